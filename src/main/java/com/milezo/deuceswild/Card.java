package com.milezo.deuceswild;

public class Card implements Comparable<Card> {
	
	private Suit suit;
	private int value;
	
	// Returns the image name for a card
	public String description(GameState state){
		String cardDesc = "";
		
		// Normal hand -- image will say the suit and value, or h2_wild, etc.
		if (state != GameState.GAME_DOUBLE_CARD_PICKED && state != GameState.GAME_DOUBLE && state != GameState.GAME_DOUBLE_OVER) {
			switch(suit){
			case HEARTS:
				if (value == 2)
					cardDesc = "h2_wild";
				else
					cardDesc = "h" + value;
				break;
			case DIAMONDS: 
				if (value == 2)
					cardDesc = "d2_wild";
				else
					cardDesc = "d" + value;
				break;
			case SPADES:
				if (value == 2)
					cardDesc = "s2_wild";
				else
					cardDesc = "s" + value;
				break;
			case CLUBS:
				if (value == 2)
					cardDesc = "c2_wild";
				else
					cardDesc = "c" + value;
				break;
			default:
				cardDesc = "NOCARD";
			} 
			
		// Else its a card from the double image deck -- image will say the suit and value
		} else { 
			// The double deck images carry no wild variant, so a deuce here is just "h2", "d2" and
			// so on.
			switch(suit){
			case HEARTS:
				cardDesc = "h" + value;
				break;
			case DIAMONDS: 
				cardDesc = "d" + value;
				break;
			case SPADES:
				cardDesc = "s" + value;
				break;
			case CLUBS:
				cardDesc = "c" + value;
				break;
			default:
				cardDesc = "NOCARD";
			} 
		}
		return cardDesc;
	}
	
	public Suit getSuit(){
		return suit;
	}
	
	public int getValue(){
		return value;
	}
	
	/**
	 * Value is stored as given, with no range check.
	 */
	public Card(int aValue, Suit aSuit){
		value = aValue;
		suit = aSuit;
	}
	
	// This constructor takes a string full of the suit & value for a hard-coded deck
	public Card(String desc){
		// Suit is first char
		char tempSuit = desc.charAt(0);
		// The first character must be h, d, s or c; any other leaves suit null.
		switch(tempSuit){
		case 'h':
			suit = Suit.HEARTS;
			break;
		case 'd':
			suit = Suit.DIAMONDS;
			break;
		case 's':
			suit = Suit.SPADES;
			break;
		case 'c':
			suit = Suit.CLUBS;
			break;
		}
		
		// Rest of string is value
		value = Integer.parseInt(desc.substring(1));
	}
	
	/* 
	 * 
	 * Orders cards by value, then by suit
	 * 
	 */
	public int compareTo(Card anotherCard){
		if (value != anotherCard.value)
			return value - anotherCard.value;
		return suit.compareTo(anotherCard.suit);
	}

}
