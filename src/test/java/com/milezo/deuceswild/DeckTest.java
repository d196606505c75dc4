/*
 * Shuffles one deck 200 times and checks each time that the cards it queues are ten distinct ones,
 * compared by their description strings.
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DeckTest
{
	@Test
	public void shuffleQueuesTenDistinctCardsEveryTime()
	{
		Deck deck = new Deck();
		for (int x = 0; x < 200; x++)
		{
			deck.shuffle();
			Set<String> cards = new HashSet<String>();
			for (Card card : deck.getDeckArray())
				cards.add(card.description(GameState.GAME_DOUBLE));
			// A card queued twice would leave fewer than ten strings in the set.
			assertEquals(10, cards.size());
		}
	}
}
