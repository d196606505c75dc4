package com.milezo.deuceswild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Deck {
private Queue<Card> deckCards = new LinkedList<Card>();

	public void shuffle() {
		// Make a card array with cards in ordered suits hearts, diamonds, spades, clubs
		Card[] tempDeck = new Card[52];
		for (int suitCount = 0; suitCount <= 3; suitCount ++){
			for (int value = 1; value <= 13; value++){ 
				// Maps suit and value to a slot 0..51, e.g. spades (2) value 5 gives 2*13 + 5 - 1
				// = 30.
				int index = (suitCount * 13) + value - 1;
				Card tempCard;
				
				switch(suitCount){
				case 0:
					tempCard = new Card(value, Suit.HEARTS);
					break;
				case 1:
					tempCard = new Card(value, Suit.DIAMONDS);
					break;
				case 2:
					tempCard = new Card(value, Suit.SPADES);
					break;
				case 3:
					tempCard = new Card(value, Suit.CLUBS);
					break;
				default:
					tempCard = null;
				}
				tempDeck[index] = tempCard;
			}
		}
		
		// Shuffle the array in place to mix the cards
		Collections.shuffle(Arrays.asList(tempDeck));
		
		if (!deckCards.isEmpty())
			deckCards.removeAll(deckCards);
		
		// Place the first 10 cards (shuffled above) as the top 10 cards on a linked list
		for (int x = 0; x<10; x++){
			deckCards.add(tempDeck[x]);
		}
	}
	
	/**
	 * Entries equal to "NOCARD" are skipped, so the deck can hold fewer cards than the array.
	 */
	public void setDeck(String[] tempDeck){
		// IF another deck existed we will remove it
		if (!deckCards.isEmpty())
			deckCards.removeAll(deckCards);
		// Iterate through list of strings and create cards representing the suits and values
		for (int x = 0; x < tempDeck.length; x++) 
			if (tempDeck[x].compareTo("NOCARD") != 0)
				deckCards.add(new Card(tempDeck[x]));
	}
	
	public Card[] getDeckArray() {
		// The array is in queue order, with the next card to be drawn at index 0.
		List<Card> tempDeck = new ArrayList<Card>(deckCards);
		Card[] tempCardArray = new Card[tempDeck.size()];
		
		for (int x = 0; x<tempDeck.size(); x++)
			tempCardArray[x] = tempDeck.get(x);
		
		return tempCardArray;
	}
	
	/**
	 * Returns null instead of throwing when the deck is empty.
	 */
	public Card draw() {
		Card tempCard;

		if (!deckCards.isEmpty())
			tempCard = deckCards.remove();
		else 
			tempCard = null;
		
		return tempCard;
	}
}
