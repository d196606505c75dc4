/*
 * Base activity for the deuces wild game screens. On create it loads the saved player state from
 * shared preferences and builds a sound pool. On pause it writes the state back and releases the
 * pool, and on resume it builds the pool again. Handler-posted runnables animate the credit counts
 * for bet placement, the double-up offer and the payout, and they cycle the game status message;
 * they share creditCounter, so only one count should run at a time. The bet count hands control to
 * the subclass through finishDeal, while the payout count ends with gameStatusGameOver and
 * toggleButtonStates, which enables the controls for playerSettings.gameState.
 */
package com.milezo.deuceswild;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class GameBaseActivity extends Activity
{	
	protected static final int[] speed = {0, 100, 75, 50 };  // card animation speed
	protected static final int gameStatusSpeed = 2000;       // game status message display toggle speed
	/**
	 * Also used as the duration of the status fade in and fade out, so changing it alters both the
	 * bet count delay and the fades.
	 */
	protected static final int interfaceSpeed = 25;          // count down speed in milliseconds
	/**
	 * Used as the delay between the single-credit steps of the payout count; the double-up count
	 * reposts itself with a fixed 60 ms delay instead.
	 */
	protected static final int doubleSpeed = 30;             // double up count speed in milliseconds
	
	/**
	 * Filled by loadPlayerSettings in onCreate and written back in onPause; subclasses read and
	 * change its fields directly between those calls.
	 */
	protected PlayerSettings playerSettings = new PlayerSettings();  // player settings
	
	/**
	 * Null while sound is off or the activity is paused; the five sound IDs below belong to the
	 * pool that loaded them, so they are reassigned every time setUpSound builds a new pool.
	 */
	private SoundPool soundPool;
	private int soundFlip;
	private int soundHold;
	private int soundRemove;
	private int soundUp;
	private int soundDouble;
	
	// game status stuff
	protected Handler mHandler = new Handler();    
	/**
	 * Shared by betCounter, gameStatusCountDouble and gameStatusCountWon; each starter resets it,
	 * so two counts running at once would step on each other's value.
	 */
	private int creditCounter = 0;      // counter to update status message    
	/**
	 * Records whether the message view was last faded in, so a fade only runs when the visibility
	 * actually changes.
	 */
	private boolean statusVisible = true;
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Settings are loaded before the sound pool is built because setUpSound reads soundOff;
		// onResume, which follows onCreate, builds the pool again and releases this one.
		super.onCreate(savedInstanceState);
		
		// player settings
		loadPlayerSettings();
		
		// sound settings
		setUpSound();	
	}
	
    /**
     * Saving here keeps the game state whenever the activity leaves the foreground, not only when
     * it is destroyed.
     */
    protected void onPause() 
    {
        super.onPause();  // Always call the superclass method first
        
        // preferences
        savePlayerSettings();
        
        // release sound resources
 		if (soundPool != null)
 		{
 			soundPool.release();
 			// Clearing the field lets playSound skip playback and lets setUpSound see that there
 			// is no pool to release.
 			soundPool = null;
 		}
    }
    
    protected void onResume() 
    {
        super.onResume();  
        
        // set up sound again
        setUpSound();
    }
    
    protected void onDestroy() 
    {
        super.onDestroy();
        
        // stop the status message toggling, which otherwise posts itself forever
        mHandler.removeCallbacks(gameStatusToggleDisplay);
    }
    
    /**
     * The inflated menu depends on soundOff, so the volume item reflects whether sound is
     * currently on.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) 
    { 
    	MenuInflater inflater = getMenuInflater();
    	if (playerSettings.soundOff)
    		inflater.inflate(R.menu.game_menu_voff, menu);
    	else
    		inflater.inflate(R.menu.game_menu, menu);
		
		return true;
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean success = false;
		
		switch (item.getItemId()) 
		{
		case R.id.help_menu:	
			Intent intent = new Intent(this, GameHelpActivity.class);
		    startActivity(intent);
			success = true;
			break;
			
		// Flipping soundOff and then calling setUpSound either releases the pool or builds a fresh
		// one; the choice is persisted only at the next onPause.
		case R.id.volume_menu:
			if (playerSettings.soundOff)
				playerSettings.soundOff = false;
			else
				playerSettings.soundOff = true;
			setUpSound();
			success = true;
			break;
			
		default:
			success = super.onOptionsItemSelected(item);
			break;
		}
		
		return success;
	}
	
	/**
	 * Runs before the menu is shown each time; clearing and re-inflating keeps the volume item in
	 * step after volume_menu flips soundOff.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// clear old menu
    	menu.clear();
    	
    	// make new menu
    	MenuInflater inflater = getMenuInflater();
    	if (playerSettings.soundOff)
    		inflater.inflate(R.menu.game_menu_voff, menu);
    	else
    		inflater.inflate(R.menu.game_menu, menu);
		
		return true;
	}
    
	/**
	 * Every key is read with a default, so a first run gives bet 1, last bet 1, speed 1,
	 * kGameStartCredits credits, nothing won, hand result and game state from 0, no holds and
	 * sound on.
	 */
	private void loadPlayerSettings()
	{
		PayTable payTable = new PayTable();   // used to convert the hand result
		
		// set the player settings
		SharedPreferences mGameSettings = getSharedPreferences(PlayerSettings.kGamePreferences, 0);
		playerSettings.playerBet = mGameSettings.getInt(PlayerSettings.kPrefPlayerBet, 1);
		playerSettings.lastBet = mGameSettings.getInt(PlayerSettings.kPrefLastBet, 1);
		playerSettings.playerSpeed = mGameSettings.getInt(PlayerSettings.kPrefPlayerSpeed, 1);
		playerSettings.playerCredit = mGameSettings.getInt(PlayerSettings.kPrefPlayerCredit, PlayerSettings.kGameStartCredits);
		playerSettings.currentCreditsWon = mGameSettings.getInt(PlayerSettings.kPrefCurrentCreditsWon, 0);
		// The hand result and game state are stored as ints; these conversions must stay the
		// inverse of the ones in savePlayerSettings.
		playerSettings.currentHandResult = payTable.getHandResultFromInt(mGameSettings.getInt(PlayerSettings.kPrefCurrentHandResult, 0));
		playerSettings.setGameStateFromInt(mGameSettings.getInt(PlayerSettings.kPrefGameState, 0));
		playerSettings.card1Hold = mGameSettings.getBoolean(PlayerSettings.kPrefCard1Hold, false);
		playerSettings.card2Hold = mGameSettings.getBoolean(PlayerSettings.kPrefCard2Hold, false);
		playerSettings.card3Hold = mGameSettings.getBoolean(PlayerSettings.kPrefCard3Hold, false);
		playerSettings.card4Hold = mGameSettings.getBoolean(PlayerSettings.kPrefCard4Hold, false);
		playerSettings.card5Hold = mGameSettings.getBoolean(PlayerSettings.kPrefCard5Hold, false);
		playerSettings.soundOff = mGameSettings.getBoolean(PlayerSettings.kPrefSoundOff, false);
		
		// get the current cards
		if (mGameSettings.getString(PlayerSettings.kPrefCard1, "NOCARD").compareTo("NOCARD") != 0)
			playerSettings.card1 = new Card(mGameSettings.getString(PlayerSettings.kPrefCard1, "NOCARD"));
		if (mGameSettings.getString(PlayerSettings.kPrefCard2, "NOCARD").compareTo("NOCARD") != 0)
			playerSettings.card2 = new Card(mGameSettings.getString(PlayerSettings.kPrefCard2, "NOCARD"));
		if (mGameSettings.getString(PlayerSettings.kPrefCard3, "NOCARD").compareTo("NOCARD") != 0)
			playerSettings.card3 = new Card(mGameSettings.getString(PlayerSettings.kPrefCard3, "NOCARD"));
		if (mGameSettings.getString(PlayerSettings.kPrefCard4, "NOCARD").compareTo("NOCARD") != 0)
			playerSettings.card4 = new Card(mGameSettings.getString(PlayerSettings.kPrefCard4, "NOCARD"));	
		if (mGameSettings.getString(PlayerSettings.kPrefCard5, "NOCARD").compareTo("NOCARD") != 0)
			playerSettings.card5 = new Card(mGameSettings.getString(PlayerSettings.kPrefCard5, "NOCARD"));
		
		// reset the deck to the last state
		String[] tempDeck = new String[10];
		// All ten deck slots are read, and unused slots come back as "NOCARD"; setDeck receives
		// the full array with those markers in place.
		for (int x = 0; x < 10; x++)
		{
			tempDeck[x] = mGameSettings.getString(PlayerSettings.kPrefDeckBase + x, "NOCARD");
		}
		playerSettings.deck.setDeck(tempDeck);
	}
	
	/**
	 * Mirror of loadPlayerSettings: every key, default and encoding used here must match that
	 * method, or a restart restores the wrong state.
	 */
	private void savePlayerSettings()
    {			
		PayTable payTable = new PayTable();   // used to convert the hand result
		
		// save all the objects in the game playerSettings
		SharedPreferences mGameSettings = getSharedPreferences(PlayerSettings.kGamePreferences, 0);
		SharedPreferences.Editor editor = mGameSettings.edit();
		editor.putInt(PlayerSettings.kPrefPlayerBet, playerSettings.playerBet);
		editor.putInt(PlayerSettings.kPrefLastBet, playerSettings.lastBet);
		editor.putInt(PlayerSettings.kPrefPlayerSpeed, playerSettings.playerSpeed);
		editor.putInt(PlayerSettings.kPrefPlayerCredit, playerSettings.playerCredit);
		editor.putInt(PlayerSettings.kPrefCurrentCreditsWon, playerSettings.currentCreditsWon);
		editor.putInt(PlayerSettings.kPrefCurrentHandResult, payTable.getHandResultInteger(playerSettings.currentHandResult));
		editor.putInt(PlayerSettings.kPrefGameState, playerSettings.getGameStateInt());
		editor.putBoolean(PlayerSettings.kPrefCard1Hold, playerSettings.card1Hold);
		editor.putBoolean(PlayerSettings.kPrefCard2Hold, playerSettings.card2Hold);
		editor.putBoolean(PlayerSettings.kPrefCard3Hold, playerSettings.card3Hold);
		editor.putBoolean(PlayerSettings.kPrefCard4Hold, playerSettings.card4Hold);
		editor.putBoolean(PlayerSettings.kPrefCard5Hold, playerSettings.card5Hold);
		editor.putBoolean(PlayerSettings.kPrefSoundOff, playerSettings.soundOff);
		
		// save the cards and deck
		// cards
		if (playerSettings.card1 != null)
			editor.putString(PlayerSettings.kPrefCard1, playerSettings.card1.description(GameState.GAME_DOUBLE));
		else
			editor.putString(PlayerSettings.kPrefCard1, "NOCARD");
		if (playerSettings.card2 != null)
			editor.putString(PlayerSettings.kPrefCard2, playerSettings.card2.description(GameState.GAME_DOUBLE));
		else
			editor.putString(PlayerSettings.kPrefCard2, "NOCARD");
		if (playerSettings.card3 != null)
			editor.putString(PlayerSettings.kPrefCard3, playerSettings.card3.description(GameState.GAME_DOUBLE));
		else
			editor.putString(PlayerSettings.kPrefCard3, "NOCARD");
		if (playerSettings.card4 != null)
			editor.putString(PlayerSettings.kPrefCard4, playerSettings.card4.description(GameState.GAME_DOUBLE));
		else
			editor.putString(PlayerSettings.kPrefCard4, "NOCARD");
		if (playerSettings.card5 != null)
			editor.putString(PlayerSettings.kPrefCard5, playerSettings.card5.description(GameState.GAME_DOUBLE));
		else
			editor.putString(PlayerSettings.kPrefCard5, "NOCARD");
		
		// deck
		Card[] tempDeck = playerSettings.deck.getDeckArray();
		int deckCount;
		// Deck cards fill the first slots and the loop below writes "NOCARD" over the rest up to
		// ten, so stale cards from a larger earlier deck are overwritten; e.g. 7 cards give slots
		// 0 to 6 as cards and 7 to 9 as "NOCARD".
		for (deckCount = 0; deckCount < tempDeck.length; deckCount++)
		{
			editor.putString(PlayerSettings.kPrefDeckBase + deckCount, tempDeck[deckCount].description(GameState.GAME_DOUBLE));
		}
		for (int x = deckCount; x < 10; x++)
		{
			editor.putString(PlayerSettings.kPrefDeckBase + x, "NOCARD");
		}
		
		// apply all the preferences
		editor.commit(); 
    }
	
	// ------------ sound methods -------------

	protected void setUpSound()
	{
		// Called from onCreate, onResume and the volume menu, so it must tolerate both an existing
		// pool and none.
		if (playerSettings.soundOff)
		{
			if (soundPool != null)
			{
				soundPool.release();
				soundPool = null;
			}
		}
		else
		{
			// A new pool is built on every call, after releasing the last one; each of the five
			// sounds is loaded once and at most five streams play at a time.
			if (soundPool != null)
			{
				soundPool.release();
			}
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			
			// set up the sound pool play card and credit sounds
			soundFlip = soundPool.load(getApplicationContext(), R.raw.card_sound_flip, 1);
	        // SoundPool loads asynchronously, so playing an ID before its load has finished
	        // produces no sound.
	        soundHold = soundPool.load(getApplicationContext(), R.raw.card_sound_hold, 1);
	        soundRemove = soundPool.load(getApplicationContext(), R.raw.card_sound_remove, 1);
	        soundDouble = soundPool.load(getApplicationContext(), R.raw.credit_sound_double, 1);
	        soundUp = soundPool.load(getApplicationContext(), R.raw.credit_sound_up, 1);
		}
	}
	
    protected void playSound(GameSound newGameSound) 
    {
    	// the pool is released while paused, but queued counters may still call here
    	if (!playerSettings.soundOff && soundPool != null)
    	{
	    	// Each sound plays at full left and right volume, priority 0, no loop and normal rate.
	    	switch (newGameSound)
			{
	    		case SOUND_HOLD: soundPool.play(soundHold, 1, 1, 0, 0, 1);
	    			break;
	    		case SOUND_FLIP: soundPool.play(soundFlip, 1, 1, 0, 0, 1);
	    			break;
	    		case SOUND_REMOVE: soundPool.play(soundRemove, 1, 1, 0, 0, 1);
	    			break;
	    		case SOUND_UP: soundPool.play(soundUp, 1, 1, 0, 0, 1);
	    			break;
	    		case SOUND_DOUBLE: soundPool.play(soundDouble, 1, 1, 0, 0, 1);
	    			break;
	    		default: break;
			}
    	}
	}
    
    /**
     * The display math in betCounter assumes playerCredit has already had the bet taken off before
     * this is called.
     */
    protected void removeBetCredits()
    {
    	creditCounter = 0;
		mHandler.post(betCounter);
    }
    
    // Move the credits onto the bet one by one until the whole bet is placed
  	private Runnable betCounter = new Runnable() 
  	{
  		public void run() 
  		{
  			// credit sound
  			playSound(GameSound.SOUND_UP);
  			
  			creditCounter = creditCounter + 1;
  				
  			TextView credits = (TextView) findViewById(R.id.creditsTextView);
  			TextView bet = (TextView) findViewById(R.id.betTextView);
  			bet.setText("" + creditCounter);
  			// Shows the credits as if the bet were still being removed; e.g. credit 95 and bet 5
  			// give 99, 98, 97, 96 and 95 on the five ticks, while the bet climbs from 1 to 5.
  			credits.setText("" + (playerSettings.playerCredit + playerSettings.playerBet - creditCounter));   			

  			// finishDeal runs once, on the tick where the counter reaches the bet; until then the
  			// runnable reposts itself every interfaceSpeed ms.
  			if (creditCounter == playerSettings.playerBet)
  			{
	   			// finish deal
  				finishDeal(); 				
  			}
	   		else
	   		{
	   			// continue removing bet credits 
	   			mHandler.postDelayed(betCounter, interfaceSpeed);
	   		} 			
  		}
  	};
  	
  	// override me
  	protected void finishDeal()
  	{
  		
  	}
	
	// ---------- game status view stuff -----------
  	
  	protected void gameStatusStartNewGame()
  	{
  		// Stop the status message toggling
		mHandler.removeCallbacks(gameStatusToggleDisplay);
  		// The toggling is cancelled first so that a pending tick cannot replace this text with
  		// "Game Over".
  		TextView statusView = (TextView) findViewById(R.id.messageView);
  		statusView.setText("Starting a New Game with 100 Credits");
  	}
  	
	/**
	 * Only the visibility is changed; the text stays in place under the fade, and statusVisible
	 * becomes false so the next fade in will run.
	 */
	protected void gameStatusViewOff()
	{
		// Set no message
		if (statusVisible)
		{
			// fade the status message out
			Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
			fadeOut.setDuration(interfaceSpeed);
			TextView statusView = (TextView) findViewById(R.id.messageView);
			statusView.startAnimation(fadeOut);
			statusVisible = false;
		}
		
		// stop the status message toggling
  		mHandler.removeCallbacks(gameStatusToggleDisplay);
	}
	
	/**
	 * When the message is already visible its text is left as it is, and only the toggling
	 * restarts after gameStatusSpeed ms.
	 */
	protected void gameStatusGameOver()
	{
		// Display "Game Over"		
		if (!statusVisible)
		{
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeIn.setDuration(interfaceSpeed);
			TextView statusView = (TextView) findViewById(R.id.messageView);
			statusView.setText("Game Over");
			statusView.startAnimation(fadeIn);
			statusVisible = true;
		}
		
		// start the status message toggling
  		mHandler.postDelayed(gameStatusToggleDisplay, gameStatusSpeed);
	}
	
  	// Toggle between "Game Over" and the amount paid or the bet hint
  	private Runnable gameStatusToggleDisplay = new Runnable() 
  	{
  		public void run() 
  		{			
  			TextView statusView = (TextView) findViewById(R.id.messageView);
  			// The pattern has no special characters, so this matches only the exact text "Game
  			// Over"; any other text is replaced with "Game Over" on the next tick.
  			if (statusView.getText().toString().matches("Game Over"))
  			{
  				// The second message is "Player Paid" with the amount when credits were won in the
  				// last hand, otherwise the bet hint.
  				if (playerSettings.currentCreditsWon > 0)
	  	  			statusView.setText("Player Paid " + playerSettings.currentCreditsWon);
	  	  		else
	  	  			statusView.setText("Play 1 to 5 Credits");
  			}
  	  		else
  	  		{
  	  			statusView.setText("Game Over");
  	  		}
  	  			
  	  		// wait a few seconds then do this again
	  		mHandler.postDelayed(this, gameStatusSpeed);
  		}
  	};
 
	/**
	 * The text starts at zero and the count runs up to currentCreditsWon, doubling the offered
	 * figure as it goes.
	 */
	protected void gameStatusDoubleStart()
	{
		// start counting the won credits for doubling
		creditCounter = 0;
		TextView statusView = (TextView) findViewById(R.id.messageView);
		statusView.setText("Won 0, Double Up to 0?");
		if (!statusVisible)
		{
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeIn.setDuration(interfaceSpeed);
			statusView.startAnimation(fadeIn);
			statusVisible = true;
		}
		
		// count up the won credits
		mHandler.postDelayed(gameStatusCountDouble, interfaceSpeed);
	}
	
	// Count up the won credits offered for the double up
	protected Runnable gameStatusCountDouble = new Runnable() 
	{
  		public void run() 
  		{
  			// Stops without reposting once the counter reaches the credits won, so a win of 0
  			// leaves the starting text unchanged.
  			if (creditCounter < playerSettings.currentCreditsWon)
  			{
  				// The step is a twentieth of the win, at least 1, and clamped on the last tick;
  				// e.g. 45 won gives a step of 2, so the 23rd tick reaches 46 and is cut back to
  				// 45, while 10 won gives a step of 1 and takes ten ticks.
  				int incrementAmount = playerSettings.currentCreditsWon / 20;
  				if (incrementAmount == 0)
  					incrementAmount = 1;
  				playSound(GameSound.SOUND_DOUBLE);
  				creditCounter = creditCounter + incrementAmount;
  				if (creditCounter > playerSettings.currentCreditsWon)
  					creditCounter = playerSettings.currentCreditsWon;
  				TextView statusView = (TextView) findViewById(R.id.messageView);
  		  		statusView.setText("Won " + creditCounter + ", Double Up to " + creditCounter * 2 + "?");
  			
  		  		// count in steps of a twentieth of the won credits
		   		mHandler.postDelayed(this, 60);
		   	} 	
  		}
  	};
	
	/**
	 * Starts the counter at credit minus the win, so playerCredit must already include the
	 * winnings; e.g. credit 120 with 20 won starts at 100.
	 */
	protected void gameStatusPlayerPaid()
	{
		// start counting won credits
		creditCounter = playerSettings.playerCredit - playerSettings.currentCreditsWon;
		TextView statusView = (TextView) findViewById(R.id.messageView);
		statusView.setText("Player Paid 0");
		if (!statusVisible)
		{
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			fadeIn.setDuration(interfaceSpeed);
			statusView.startAnimation(fadeIn);
			statusVisible = true;
		}
		
		// pay the won credits one by one
		mHandler.postDelayed(gameStatusCountWon, doubleSpeed);
	}
	
	// Pays the won credits one by one, then ends the game
	private Runnable gameStatusCountWon = new Runnable() 
	{
  		public void run() 
  		{
  			if (creditCounter < playerSettings.playerCredit)
  			{		
  				playSound(GameSound.SOUND_UP);
  				creditCounter = creditCounter + 1;
  	  			TextView statusView = (TextView) findViewById(R.id.messageView);
  		  		TextView creditsTextView = (TextView) findViewById(R.id.creditsTextView);
  		  		creditsTextView.setText("" + creditCounter);
  		  		// The paid figure is the count so far; in the example it shows 1 up to 20 while
  		  		// the credits field shows 101 up to 120.
  		  		statusView.setText("Player Paid " + (creditCounter - playerSettings.playerCredit +
  		  									   		   playerSettings.currentCreditsWon));
  			
  		  		// count by 1
		   		mHandler.postDelayed(this, doubleSpeed);
		   	}
		   	else
		   	{   		   		 
		   		// After the last credit the status switches to game over, and the controls are set
		   		// from the gameState that is current at that moment.
		   		gameStatusGameOver();
		   		toggleButtonStates();
		   	}
  		}
  	};
	
	/**
	 * Shows the stored values at once, with no counting animation.
	 */
	protected void updateScore()
	{
	    // update the scoreboard
	    TextView creditsTextView = (TextView) findViewById(R.id.creditsTextView);
	    TextView betTextView = (TextView) findViewById(R.id.betTextView);
	    creditsTextView.setText("" + playerSettings.playerCredit);
	    betTextView.setText("" + playerSettings.playerBet);
	}
	
	/**
	 * Views are looked up on each call; a gameState not listed in the switch leaves every control
	 * as it was.
	 */
	protected void toggleButtonStates()
	{
		ImageButton speedButton = (ImageButton) findViewById(R.id.speedButton);
		ImageButton dealButton = (ImageButton) findViewById(R.id.dealButton);
		ImageButton betOneButton = (ImageButton) findViewById(R.id.betOneButton);
		ImageButton betMaxButton = (ImageButton) findViewById(R.id.betMaxButton);
		ImageButton yesButton = (ImageButton) findViewById(R.id.yesButton);
		ImageButton noButton = (ImageButton) findViewById(R.id.noButton);
		ImageView card1 = (ImageView) findViewById(R.id.card1);
		ImageView card2 = (ImageView) findViewById(R.id.card2);
		ImageView card3 = (ImageView) findViewById(R.id.card3);
		ImageView card4 = (ImageView) findViewById(R.id.card4);
		ImageView card5 = (ImageView) findViewById(R.id.card5);
		
		
    	// set the controls for the current game state
    	switch (playerSettings.gameState)
    	{
    	// Betting, speed and dealing are open, while the cards and the yes and no buttons are
    	// locked; the deal button shows the deal image.
    	case GAME_OVER:
	    	// turn off cards and double up
	    	card1.setEnabled(false);
	    	card2.setEnabled(false);
	    	card3.setEnabled(false);
	    	card4.setEnabled(false);
	    	card5.setEnabled(false);
	    	yesButton.setEnabled(false);
	    	noButton.setEnabled(false);  	    	
	    	yesButton.setClickable(false);
	    	noButton.setClickable(false);
	    	
	    	// turn on buttons
	    	speedButton.setEnabled(true);
	    	speedButton.setClickable(true);
	    	dealButton.setEnabled(true);
	    	dealButton.setClickable(true);
	    	betOneButton.setEnabled(true);
	    	betMaxButton.setEnabled(true);
	    	
	    	dealButton.setImageResource(R.drawable.deal_button);
	    	break;
    	// The cards are enabled for holding and the same deal button now shows the draw image,
    	// while betting and speed are locked.
    	case GAME_DRAW:
	    	// turn on cards
	    	card1.setEnabled(true);
	    	card2.setEnabled(true);
	    	card3.setEnabled(true);
	    	card4.setEnabled(true);
	    	card5.setEnabled(true);
	    	
	    	// turn off double up
	    	yesButton.setEnabled(false);
	    	noButton.setEnabled(false);	  
	    	yesButton.setClickable(false);
	    	noButton.setClickable(false);
	    	
	    	// turn off buttons
	    	speedButton.setEnabled(false);
	    	speedButton.setClickable(false);
	    	dealButton.setEnabled(true);
	    	dealButton.setClickable(true);
	    	betOneButton.setEnabled(false);
	    	betMaxButton.setEnabled(false);
	    	
	    	dealButton.setImageResource(R.drawable.draw_button);
	   
	    	break;
    	// Only the yes and no buttons respond here; the deal button keeps whatever image it had
    	// before.
    	case GAME_DOUBLE_START:
    		// turn cards off
    		card1.setEnabled(false);
	    	card2.setEnabled(false);
	    	card3.setEnabled(false);
	    	card4.setEnabled(false);
	    	card5.setEnabled(false);
	    	
	    	// turn double up buttons on
	    	yesButton.setEnabled(true);
	    	noButton.setEnabled(true);
	    	yesButton.setClickable(true);
	    	noButton.setClickable(true);
	    	
	    	// turn all other buttons off
	    	speedButton.setEnabled(false);
	    	speedButton.setClickable(false);
	    	dealButton.setEnabled(false);
	    	dealButton.setClickable(false);
	    	betOneButton.setEnabled(false);
	    	betMaxButton.setEnabled(false);
	    	
    		break;
    	// The first card stays disabled while cards 2 to 5 are enabled, and every button is
    	// disabled.
    	case GAME_DOUBLE:
    		card1.setEnabled(false);
	    	card2.setEnabled(true);
	    	card3.setEnabled(true);
	    	card4.setEnabled(true);
	    	card5.setEnabled(true);
	    	
	    	// turn double up buttons off
	    	yesButton.setEnabled(false);
	    	noButton.setEnabled(false);
	    	yesButton.setClickable(false);
	    	noButton.setClickable(false);
	    	
	    	// keep all other buttons off
	    	speedButton.setEnabled(false);
	    	dealButton.setEnabled(false);
	    	betOneButton.setEnabled(false);
	    	betMaxButton.setEnabled(false);
	    	break;
    	default:
    		break;
    	}
	}
}
