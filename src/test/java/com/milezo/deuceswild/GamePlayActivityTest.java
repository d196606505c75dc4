/*
 * Exercises the main game screen under Robolectric by clicking its views, then reading back both
 * what is shown and the fields of its playerSettings. Each test opens a fresh screen, and most
 * clicks are followed by advancing the main looper's clock, so that delayed screen updates finish
 * before the asserts run. Rigged draws are made by replacing the deck's queued cards after the
 * deal. reopenGame tears the screen down and builds a new one, so tests can check what survives
 * closing. Sound and menu state are read through reflection on a private field and on the window's
 * options panel.
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class GamePlayActivityTest
{
	/**
	 * View ids of the five card slots, in the same order as card1 to card5 and the hold flags in
	 * playerSettings.
	 */
	private static final int[] CARDS = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5};

	private ActivityController<GamePlayActivity> controller;
	private GamePlayActivity game;

	@Before
	public void openGame()
	{
		// setup() takes the activity through create, start and resume, so it is in the foreground.
		controller = Robolectric.buildActivity(GamePlayActivity.class).setup();
		game = controller.get();
		idle();
	}

	private static void idle()
	{
		// Runs the main looper's tasks that fall due within the next five seconds. Tests that need
		// to stop partway through a delayed update call performClick directly and skip this step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	/** Closes the game screen, as the system does with a screen left in the background, and opens it again. */
	private void reopenGame()
	{
		// openGame replaces controller and game with a new activity, so later asserts see only
		// state that outlived the old one.
		controller.pause().stop().destroy();
		openGame();
	}

	private void click(int id)
	{
		game.findViewById(id).performClick();
		idle();
	}

	private String text(int id)
	{
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static int resId(Drawable drawable)
	{
		// Gives the resource id that a drawable was created from, or 0 when a view has no
		// drawable, so "no icon" can be asserted as 0.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private Card[] hand()
	{
		// The array holds the same Card objects as playerSettings, which lets tests use assertSame
		// on the hand.
		PlayerSettings p = game.playerSettings;
		return new Card[] {p.card1, p.card2, p.card3, p.card4, p.card5};
	}

	private boolean[] holds()
	{
		PlayerSettings p = game.playerSettings;
		return new boolean[] {p.card1Hold, p.card2Hold, p.card3Hold, p.card4Hold, p.card5Hold};
	}

	/** Deals, lets go of the cards held for the player, and queues the given draw. */
	private void dealThenDrawFrom(String... draw)
	{
		// The deal may hold winning cards for the player, so each held card is clicked to release
		// it, leaving all five free to be replaced.
		click(R.id.dealButton);
		boolean[] holds = holds();
		for (int x = 0; x < 5; x++)
			if (holds[x])
				click(CARDS[x]);
		// Queuing these after the deal makes the draw take them in order. With cards 1 and 2 held,
		// h7, s7 and c9 land in slots 3 to 5.
		game.playerSettings.deck.setDeck(draw);
	}

	@Test
	public void dealTakesTheBetShowsFiveFacesAndTogglesHolds()
	{
		click(R.id.dealButton);

		// From 100 credits at bet 1, the deal moves to the draw state and takes 1 credit, leaving
		// 99.
		assertEquals(GameState.GAME_DRAW, game.playerSettings.gameState);
		assertEquals("99", text(R.id.creditsTextView));
		Card[] hand = hand();
		for (int x = 0; x < 5; x++)
		{
			// Each slot's background must be the drawable whose resource name is the card's
			// description in the draw state.
			int face = game.getResources().getIdentifier(hand[x].description(GameState.GAME_DRAW), "drawable", game.getPackageName());
			assertEquals(face, resId(game.findViewById(CARDS[x]).getBackground()));
		}
		HandResult result = new PayTable().checkHand(hand);
		assertEquals(result, game.playerSettings.currentHandResult);
		// The deal pre-holds exactly the cards that holdWinningCards picks for the scored result.
		assertArrayEquals(new PayTable().holdWinningCards(result, hand), holds());

		ImageView card3 = (ImageView) game.findViewById(R.id.card3);
		boolean held = game.playerSettings.card3Hold;
		// The expected flag and icon are derived from the hold value before the click, so the
		// toggle is checked whichever way the deal left card 3.
		click(R.id.card3);
		assertEquals(!held, game.playerSettings.card3Hold);
		assertEquals(held ? 0 : R.drawable.card_icon_hold, resId(card3.getDrawable()));
	}

	@Test
	public void drawReplacesOnlyTheCardsNotHeldAndScoresTheHand()
	{
		dealThenDrawFrom("h7", "s7", "c9");
		Card first = game.playerSettings.card1;
		Card second = game.playerSettings.card2;
		click(R.id.card1);
		click(R.id.card2);
		click(R.id.dealButton);

		Card[] hand = hand();
		// assertSame shows that held cards are kept as the same objects, not replaced by equal new
		// ones.
		assertSame(first, hand[0]);
		assertSame(second, hand[1]);
		assertEquals("h7 s7 c9", hand[2].description(GameState.GAME_DOUBLE) + " "
				+ hand[3].description(GameState.GAME_DOUBLE) + " " + hand[4].description(GameState.GAME_DOUBLE));
		HandResult result = new PayTable().checkHand(hand);
		assertEquals(result, game.playerSettings.currentHandResult);
		// The win is what PayTable pays for the result at the default bet of 1.
		assertEquals(new PayTable().getWinAmount(result, 1), game.playerSettings.currentCreditsWon);
	}

	@Test
	public void aLosingDrawEndsTheGameAndAWinningOneOffersTheDouble()
	{
		// These are the cards PayTableTest scores as NO_WIN.
		dealThenDrawFrom("h1", "d5", "s8", "c11", "h13");
		click(R.id.dealButton);
		assertEquals(GameState.GAME_OVER, game.playerSettings.gameState);
		// The message alternates over time, so either text may be the one shown when it is read.
		assertTrue(text(R.id.messageView).matches("Game Over|Play 1 to 5 Credits"));
		// A lost bet stays taken: 100 − 1 = 99.
		assertEquals("99", text(R.id.creditsTextView));

		// A three-of-a-kind hand, like h6 d6 s6 c9 h12 in PayTableTest; the message shows it pays
		// 1 at bet 1 and offers to double that to 2.
		dealThenDrawFrom("h7", "d7", "s7", "c9", "h12");
		click(R.id.dealButton);
		// A win moves to the double-up offer instead of ending the game, with the yes button
		// enabled to take it.
		assertEquals(GameState.GAME_DOUBLE_START, game.playerSettings.gameState);
		assertEquals("Won 1, Double Up to 2?", text(R.id.messageView));
		assertTrue(game.findViewById(R.id.yesButton).isEnabled());
	}

	/** Wins 5 at bet 5, takes the double, and sets card2 above the dealer's card. */
	private void winFiveAndDoubleWithAHigherCard2()
	{
		// Bet Max raises the bet to 5, so the same hand that paid 1 at bet 1 pays 5.
		click(R.id.betMaxButton);
		dealThenDrawFrom("h7", "d7", "s7", "c9", "h12");
		click(R.id.dealButton);
		click(R.id.yesButton);
		// the double deals from a shuffled deck: the dealer card and the pick are set for a known win
		game.playerSettings.card1 = new Card("h3");
		game.playerSettings.card2 = new Card("s13");
	}

	@Test
	public void doubleUpWinsOnAHigherCardThenNoPaysTheWin()
	{
		winFiveAndDoubleWithAHigherCard2();
		assertEquals(5, game.playerSettings.currentCreditsWon);
		assertEquals(GameState.GAME_DOUBLE, game.playerSettings.gameState);
		assertEquals(R.drawable.card_icon_dealer, resId(((ImageView) game.findViewById(R.id.card1)).getDrawable()));

		click(R.id.card2);
		// A won double takes the stake from 5 to 10, marks the picked card with the win icon and
		// returns to the double-up offer.
		assertEquals(10, game.playerSettings.currentCreditsWon);
		assertEquals(R.drawable.card_icon_win, resId(((ImageView) game.findViewById(R.id.card2)).getDrawable()));
		assertEquals(GameState.GAME_DOUBLE_START, game.playerSettings.gameState);

		click(R.id.noButton);
		assertEquals(GameState.GAME_OVER, game.playerSettings.gameState);
		// Taking the win pays it in: 100 − 5 bet + 10 = 105.
		assertEquals("105", text(R.id.creditsTextView));
		assertTrue(text(R.id.messageView).matches("Game Over|Player Paid 10"));
	}

	@Test
	public void leavingMidRevealOfADoublePaysTheWinOnReturn()
	{
		winFiveAndDoubleWithAHigherCard2();
		// Calling performClick without idle leaves the reveal's delayed steps pending, so the
		// screen closes partway through the reveal.
		game.findViewById(R.id.card2).performClick();
		reopenGame();
		assertEquals(GameState.GAME_OVER, game.playerSettings.gameState);
		// On return the game is over and the 10 is already paid in: 95 + 10 = 105.
		assertEquals(105, game.playerSettings.playerCredit);
	}

	@Test
	public void leavingMidDrawOffersTheDrawnHandsWinOnReturn()
	{
		// Four deuces plus a fifth card, the FOUR_DEUCES hand of PayTableTest; the message shows
		// it pays 200 at bet 1.
		dealThenDrawFrom("h2", "d2", "s2", "c2", "h13");
		// The looper is not advanced, so the screen closes before the draw finishes. On return,
		// the drawn hand's win must still be offered.
		game.findViewById(R.id.dealButton).performClick();
		reopenGame();
		assertEquals(200, game.playerSettings.currentCreditsWon);
		assertEquals("Won 200, Double Up to 400?", text(R.id.messageView));
	}

	@Test
	public void closingTheScreenStopsTheGameOverMessageToggling()
	{
		controller.pause().stop().destroy();
		String shown = text(R.id.messageView);
		// Advances the clock by gameStatusSpeed milliseconds after destroy; a toggle still posted
		// would change the text within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameBaseActivity.gameStatusSpeed));
		assertEquals(shown, text(R.id.messageView));
	}

	@Test
	public void dealWithNoCreditsLeftStartsANewGame()
	{
		// With no credit the deal cannot take a bet. Instead it restarts with 100 credits, stays
		// in GAME_OVER and shows the new-game message.
		game.playerSettings.playerCredit = 0;
		click(R.id.dealButton);
		assertEquals(GameState.GAME_OVER, game.playerSettings.gameState);
		assertEquals("100", text(R.id.creditsTextView));
		assertEquals("Starting a New Game with 100 Credits", text(R.id.messageView));
	}

	@Test
	public void betButtonsAndSpeedButtonStepTheirValues()
	{
		// From the default of 1, Bet One steps to 2 and Bet Max jumps to 5. Bet One at 5 then
		// wraps back to 1.
		click(R.id.betOneButton);
		assertEquals("2", text(R.id.betTextView));
		click(R.id.betMaxButton);
		assertEquals("5", text(R.id.betTextView));
		click(R.id.betOneButton);
		assertEquals("1", text(R.id.betTextView));

		ImageButton speed = (ImageButton) game.findViewById(R.id.speedButton);
		// Images in the order the clicks cycle through, starting from speed 1: 2, 3, then back to
		// 1, after which playerSpeed is 1 again.
		int[] images = {R.drawable.speed2_button, R.drawable.speed3_button, R.drawable.speed1_button};
		for (int image : images)
		{
			click(R.id.speedButton);
			assertEquals(image, resId(speed.getDrawable()));
		}
		assertEquals(1, game.playerSettings.playerSpeed);
	}

	@Test
	public void aDealtHandIsRestoredWhenTheScreenOpensAgain()
	{
		// Bet 2 and a toggled hold on card 2 move the state away from the defaults, so the restore
		// is checked on values that differ from them.
		click(R.id.betOneButton);
		click(R.id.dealButton);
		click(R.id.card2);
		Card[] hand = hand();
		boolean[] holds = holds();
		// Only the deck's length is compared after reopening, not its cards.
		Card[] deck = game.playerSettings.deck.getDeckArray();
		reopenGame();
		assertEquals(GameState.GAME_DRAW, game.playerSettings.gameState);
		// The bet of 2 stays taken after reopening: 100 − 2 = 98.
		assertEquals("98", text(R.id.creditsTextView));
		assertEquals("2", text(R.id.betTextView));
		for (int x = 0; x < 5; x++)
		{
			// Cards are compared by description, not by identity.
			assertEquals(hand[x].description(GameState.GAME_DRAW), hand()[x].description(GameState.GAME_DRAW));
			assertEquals(holds[x], holds()[x]);
			assertEquals(holds[x] ? R.drawable.card_icon_hold : 0,
					resId(((ImageView) game.findViewById(CARDS[x])).getDrawable()));
		}
		assertEquals(deck.length, game.playerSettings.deck.getDeckArray().length);
	}

	@Test
	public void payTableButtonOpensTheTableForTheSavedBet()
	{
		click(R.id.betMaxButton);
		// Setting the result by hand picks the table row to highlight; for FOUR_OF_A_KIND the test
		// expects row 6 in green.
		game.playerSettings.currentHandResult = HandResult.FOUR_OF_A_KIND;
		click(R.id.paytableButton);
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Pauses the game screen, as when the table opens over it.
		controller.pause();

		PayTableActivity table = Robolectric.buildActivity(PayTableActivity.class, intent).setup().get();
		// 4000 is what getWinAmount gives a royal flush at bet 5, showing that the table was built
		// for the saved bet of 5.
		assertEquals("4000", ((TextView) table.findViewById(R.id.payAmount1)).getText().toString());
		int green = table.getResources().getColor(R.color.green_color);
		assertEquals(green, ((TextView) table.findViewById(R.id.payType6)).getCurrentTextColor());
		assertEquals(green, ((TextView) table.findViewById(R.id.payAmount6)).getCurrentTextColor());
		table.findViewById(R.id.backButton).performClick();
		assertTrue(table.isFinishing());
	}

	@Test
	public void menuButtonOpensTheMenuAndVolumeTurnsTheSoundOffAndOn()
	{
		// The menu button opens the options panel, which volumeIcon reads back from the window.
		click(R.id.menuButton);
		assertEquals(R.drawable.ic_menu_volume_on, volumeIcon());
		// While sound is on, the private soundPool exists and a Bet One click plays the hold sound
		// through it.
		SoundPool pool = ReflectionHelpers.getField(game, "soundPool");
		click(R.id.betOneButton);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.card_sound_hold));

		shadowOf(game).clickMenuItem(R.id.volume_menu);
		assertTrue(game.playerSettings.soundOff);
		// Turning sound off clears the pool field to null.
		assertNull(ReflectionHelpers.getField(game, "soundPool"));

		// soundOff survives reopening: the new screen shows the volume-off icon, and turning sound
		// back on creates a pool again.
		reopenGame();
		click(R.id.menuButton);
		assertEquals(R.drawable.ic_menu_volume_off, volumeIcon());
		shadowOf(game).clickMenuItem(R.id.volume_menu);
		assertFalse(game.playerSettings.soundOff);
		assertNotNull(ReflectionHelpers.getField(game, "soundPool"));
	}

	/** The volume item's icon in the options panel that the window shows. */
	private int volumeIcon()
	{
		// getPanelState is not public API, so it is called on the window by reflection to reach
		// the options panel.
		Object panel = ReflectionHelpers.callInstanceMethod(game.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		// The panel must be open, so the menu read here is the one on screen.
		assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		return resId(menu.findItem(R.id.volume_menu).getIcon());
	}
}
