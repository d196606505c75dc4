/*
 * Checks PayTable's scoring of five-card hands with deuces wild, its pay amounts at bets 4 and 5,
 * and the cards it marks to hold. Hands are built from space-separated card codes, in the form
 * Card's constructor takes.
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayTableTest
{
	private final PayTable payTable = new PayTable();

	/**
	 * The array index is the card's position in the hand, which the flags from holdWinningCards
	 * line up with.
	 */
	private static Card[] hand(String cards)
	{
		String[] names = cards.split(" ");
		Card[] hand = new Card[names.length];
		for (int x = 0; x < names.length; x++)
			hand[x] = new Card(names[x]);
		return hand;
	}

	@Test
	public void checkHandScoresEveryResultWithDeucesWild()
	{
		// Each row pairs a hand with the result checkHand must return for it.
		Object[][] table = {
			{"h1 h13 h12 h11 h10", HandResult.ROYAL_FLUSH},
			{"h2 d2 s2 c2 h9", HandResult.FOUR_DEUCES},
			{"s2 s1 s13 s12 s10", HandResult.DEUCES_ROYAL},
			{"h7 d7 s7 c7 h2", HandResult.FIVE_OF_A_KIND},
			{"c5 c6 c7 c8 c9", HandResult.STRAIGHT_FLUSH},
			{"h9 d9 s9 c9 h4", HandResult.FOUR_OF_A_KIND},
			{"h3 d3 s3 c8 h8", HandResult.FULL_HOUSE},
			{"h4 d4 s8 c8 h2", HandResult.FULL_HOUSE},
			{"d3 d7 d9 d11 d13", HandResult.FLUSH},
			{"h1 h3 s4 c5 h2", HandResult.STRAIGHT},
			{"h6 d6 s6 c9 h12", HandResult.THREE_OF_A_KIND},
			{"h2 c2 s5 d9 h13", HandResult.THREE_OF_A_KIND},
			{"h1 d5 s8 c11 h13", HandResult.NO_WIN},
			// an ace with three cards below ten is no ace-high straight
			{"h1 c2 d9 d10 d12", HandResult.NO_WIN},
			{"h1 h2 h9 h10 h12", HandResult.FLUSH},
			// three deuces with two cards 1 to 4 apart, and with an ace and a ten
			{"h2 d2 s2 c5 c7", HandResult.STRAIGHT_FLUSH},
			{"h2 d2 s2 c1 c10", HandResult.DEUCES_ROYAL},
		};
		for (Object[] row : table)
			assertEquals((String) row[0], row[1], payTable.checkHand(hand((String) row[0])));
	}

	@Test
	public void royalFlushPaysTheBonusAtBetFive()
	{
		// Bet 4 pays 2000, which is 500 per credit, so a plain five-credit payout would be 2500.
		// Bet 5 pays 4000 instead.
		assertEquals(4000, payTable.getWinAmount(HandResult.ROYAL_FLUSH, 5));
		assertEquals(2000, payTable.getWinAmount(HandResult.ROYAL_FLUSH, 4));
	}

	@Test
	public void holdWinningCardsKeepsTheCardsThatMakeTheHand()
	{
		Card[] flush = hand("d3 d7 d9 d11 d13");
		assertArrayEquals(new boolean[] {true, true, true, true, true},
				payTable.holdWinningCards(HandResult.FLUSH, flush));
		Card[] trips = hand("h2 s5 c9 d9 h13");
		// The deuce and the two nines make the three of a kind and are held, while the other two
		// cards are let go.
		assertArrayEquals(new boolean[] {true, false, true, true, false},
				payTable.holdWinningCards(HandResult.THREE_OF_A_KIND, trips));
		// A losing hand holds nothing: new boolean[5] is all false.
		assertArrayEquals(new boolean[5], payTable.holdWinningCards(HandResult.NO_WIN, hand("h1 d5 s8 c11 h13")));
	}
}
