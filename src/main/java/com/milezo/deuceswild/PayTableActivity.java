/*
 * Shows the pay table scaled by the player's saved bet and highlights the row for the saved hand
 * result. onCreate reads the bet and a hand-result code from the game preferences and turns the
 * code into a HandResult through PayTable. updatePayTable then fills ten rows of amounts from
 * PayTable.getWinAmount and colours the matching label and amount green. The activity finishes
 * itself when paused or when the back button is clicked, so each visit runs onCreate again and
 * rereads the saved values.
 */
package com.milezo.deuceswild;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PayTableActivity extends Activity
{
	/**
	 * Result of the last hand; it only decides which row of the table is highlighted.
	 */
	private HandResult currentWin;
	/**
	 * Multiplier source for every amount shown; it is read once in onCreate.
	 */
	private int playerBet;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.paytable);
		
		// Load game saved data from preferences
		SharedPreferences mGameSettings = getSharedPreferences(PlayerSettings.kGamePreferences, 0); 

		// Load the paytable and update it
		PayTable payTable = new PayTable();
		// Absent keys give a bet of 1 and a hand-result code of 0; which result code 0 stands for
		// is decided by getHandResultFromInt.
		this.playerBet = mGameSettings.getInt(PlayerSettings.kPrefPlayerBet, 1);		
		this.currentWin = payTable.getHandResultFromInt(mGameSettings.getInt(PlayerSettings.kPrefCurrentHandResult, 0)); 

		// Must follow setContentView, because updatePayTable looks its views up by id, and must
		// follow the two field assignments it reads.
		updatePayTable();
	}
	
	@Override
    public void onPause()
	{
    	super.onPause();
    	// Finishing here means the screen is never kept paused in the background, so stale bet or
    	// result values cannot be shown later.
    	finish();
    }
			
	/**
	 * Row N of the layout (payAmountN and payTypeN) is tied to a fixed hand order, from
	 * ROYAL_FLUSH at 1 down to THREE_OF_A_KIND at 10, so the layout rows must follow the same
	 * order.
	 */
	private void updatePayTable()
	{		
		PayTable payTable = new PayTable();
		
		TextView pay1 =  (TextView) findViewById(R.id.payAmount1);
	    TextView pay2 =  (TextView) findViewById(R.id.payAmount2);
	    TextView pay3 =  (TextView) findViewById(R.id.payAmount3);
	    TextView pay4 =  (TextView) findViewById(R.id.payAmount4);
	    TextView pay5 =  (TextView) findViewById(R.id.payAmount5);
	    TextView pay6 =  (TextView) findViewById(R.id.payAmount6);
	    TextView pay7 =  (TextView) findViewById(R.id.payAmount7);
	    TextView pay8 =  (TextView) findViewById(R.id.payAmount8);
	    TextView pay9 =  (TextView) findViewById(R.id.payAmount9);
	    TextView pay10 =  (TextView) findViewById(R.id.payAmount10);
	    
	    // Appending "" converts the amount returned for the current bet into text for the view.
	    pay1.setText(payTable.getWinAmount(HandResult.ROYAL_FLUSH, playerBet) + "");
	    pay2.setText(payTable.getWinAmount(HandResult.FOUR_DEUCES, playerBet) + "");
	    pay3.setText(payTable.getWinAmount(HandResult.DEUCES_ROYAL, playerBet) + "");
	    pay4.setText(payTable.getWinAmount(HandResult.FIVE_OF_A_KIND, playerBet) + "");
	    pay5.setText(payTable.getWinAmount(HandResult.STRAIGHT_FLUSH, playerBet) + "");
	    pay6.setText(payTable.getWinAmount(HandResult.FOUR_OF_A_KIND, playerBet) + "");
	    pay7.setText(payTable.getWinAmount(HandResult.FULL_HOUSE, playerBet) + "");
	    pay8.setText(payTable.getWinAmount(HandResult.FLUSH, playerBet) + "");
	    pay9.setText(payTable.getWinAmount(HandResult.STRAIGHT, playerBet) + "");
	    pay10.setText(payTable.getWinAmount(HandResult.THREE_OF_A_KIND, playerBet) + "");
	    
	    // Only one row turns green; a result with no case below leaves every row in its default
	    // colour.
	    switch (this.currentWin)
	    {
	      case ROYAL_FLUSH:
	      {
	    	  TextView label =  (TextView) findViewById(R.id.payType1);
	    	  label.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  pay1.setTextColor(this.getResources().getColor(R.color.green_color));
	        break;
	      }
	      case FOUR_DEUCES:
	      {
	    	  TextView label =  (TextView) findViewById(R.id.payType2);
	    	  label.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  pay2.setTextColor(this.getResources().getColor(R.color.green_color));
	        break;
	      }
	      case DEUCES_ROYAL:
	      {
		      TextView label =  (TextView) findViewById(R.id.payType3);
		      label.setTextColor(this.getResources().getColor(R.color.green_color));
		      pay3.setTextColor(this.getResources().getColor(R.color.green_color));
	        break;
	      }
	      case FIVE_OF_A_KIND:
	      {
		      TextView label =  (TextView) findViewById(R.id.payType4);
		      label.setTextColor(this.getResources().getColor(R.color.green_color));
		      pay4.setTextColor(this.getResources().getColor(R.color.green_color));
	        break;
	      }
	      case STRAIGHT_FLUSH:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType5);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay5.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	      case FOUR_OF_A_KIND:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType6);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay6.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	      case FULL_HOUSE:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType7);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay7.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	      case FLUSH:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType8);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay8.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	      case STRAIGHT:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType9);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay9.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	      case THREE_OF_A_KIND:
	      {
	        TextView label =  (TextView) findViewById(R.id.payType10);
	        label.setTextColor(this.getResources().getColor(R.color.green_color));
	        pay10.setTextColor(this.getResources().getColor(R.color.green_color));
	    	  break;
	      }
	    }	    
	}
	
	// Handle button clicks
	public void backButtonAction(View target)
	    {
		    finish();	    
		}
}
