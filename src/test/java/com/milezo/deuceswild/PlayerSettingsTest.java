/*
 * Tests PlayerSettings' bet stepping, bet placing and state coding on bare instances, with credit,
 * bet and last bet set directly and no activity involved.
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerSettingsTest
{
	private static PlayerSettings settings(int credit, int bet, int lastBet)
	{
		PlayerSettings settings = new PlayerSettings();
		settings.playerCredit = credit;
		settings.playerBet = bet;
		settings.lastBet = lastBet;
		return settings;
	}

	@Test
	public void betSteppingWrapsAtFiveAndAtTheCredit()
	{
		PlayerSettings rich = settings(100, 5, 5);
		// At the top bet of 5, stepping up wraps to 1.
		rich.increaseBet();
		assertEquals(1, rich.playerBet);

		PlayerSettings poor = settings(3, 3, 3);
		// With 3 credits, stepping up from 3 wraps to 1, and Bet Max is capped at the credit, 3.
		poor.increaseBet();
		assertEquals(1, poor.playerBet);
		poor.betMax();
		assertEquals(3, poor.playerBet);
	}

	@Test
	public void placeBetReusesTheLastBetCappedAtTheCreditAndTakesNothingWithoutCredit()
	{
		PlayerSettings settings = settings(2, 0, 5);
		// The last bet of 5 is capped to the credit of 2: the bet becomes 2, the credit 2 − 2 = 0,
		// and lastBet is stored as 2.
		settings.placeBet();
		assertEquals(2, settings.playerBet);
		assertEquals(0, settings.playerCredit);
		assertEquals(2, settings.lastBet);

		// With no credit left, placing a bet takes nothing and the bet is 0.
		settings.placeBet();
		assertEquals(0, settings.playerBet);
		assertEquals(0, settings.playerCredit);
	}

	@Test
	public void everyStateIsSavedAsACodeAndReadBack()
	{
		PlayerSettings settings = new PlayerSettings();
		// Each state must survive the round trip through its int code; gameState is cleared in
		// between so the read-back is what sets it.
		for (GameState state : GameState.values())
		{
			settings.gameState = state;
			int code = settings.getGameStateInt();
			settings.gameState = null;
			settings.setGameStateFromInt(code);
			assertEquals(state, settings.gameState);
		}
		// An unmatched code such as 42 falls back to GAME_OVER.
		settings.setGameStateFromInt(42);
		assertEquals(GameState.GAME_OVER, settings.gameState);
	}
}
