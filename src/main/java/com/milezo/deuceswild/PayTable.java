/*
 * Scores a five-card hand in which value 2 is wild and value 1 is the ace. checkHand counts the
 * deuces and passes the hand to one evaluator per deuce count, and each evaluator sets flags and
 * then resolves them into one HandResult. getWinAmount turns that result into a payout from the
 * bet, and holdWinningCards marks the cards that make it up. getHandResultInteger and
 * getHandResultFromInt convert a result to and from the codes 0 to 10. No state is kept between
 * calls, and the card methods read indices 0 to 4 only.
 */
package com.milezo.deuceswild;

public class PayTable {

	/**
	 * Four deuces give FOUR_DEUCES whatever the fifth card is, and a count of five falls through
	 * to NO_WIN.
	 */
	public HandResult checkHand(Card[] cards) {
		int deuces = 0;
		HandResult result;
		
		for (int count = 0; count < 5; count++) {
			if (cards[count].getValue() == 2) {
				deuces++;
			}
		}
		
		switch (deuces) {
		case 0: result = checkHandNoDeuces(cards); 
				break;
		case 1: result = checkHandOneDeuce(cards);
				break;
		case 2: result = checkHandTwoDeuces(cards);
				break;
		case 3: result = checkHandThreeDeuces(cards);
				break;
		case 4: result = HandResult.FOUR_DEUCES;
				break;
			default: result = HandResult.NO_WIN;
				
		}
		
		return result;
	}




	private HandResult checkHandNoDeuces(Card[] cards) {

		/*
		 * First step determine if full house, flush, three of a kind, etc.
		 * Second determine straight flush, royal flush with numeric value difference
		 */
	
		int pairCount = 0;
		// low starts above the highest value (13) and high starts below the lowest, so the first
		// card sets both.
		int low = 14;
		int high = 0;
		HandResult tempResult = HandResult.NO_WIN;
		boolean flush = false;
		boolean straight = false;
		boolean threeofakind = false;
		boolean fourofakind = false;
		boolean acestraight = false;
		
		if (cards[0].getSuit() == cards[1].getSuit() &&	cards[0].getSuit() == cards[2].getSuit() &&
			cards[0].getSuit() == cards[3].getSuit() &&	cards[0].getSuit() == cards[4].getSuit()) {
			flush = true;
		}
		
		// Counts every value from 1 to 13. A pair sets no flag but raises pairCount, which rules
		// out a straight and, together with a triple, makes a full house.
		for (int count = 1; count < 14; count++) {
			int valueCount = 0;
			for (int temp = 0; temp < 5; temp++) {
				if (cards[temp].getValue() == count)  {
					valueCount++;
				}
			}
			if (valueCount == 3) threeofakind = true;
			if (valueCount == 4) fourofakind = true;
			if (valueCount == 2) pairCount++;
		}
		
		for (int count = 0; count < 5; count++) {  //Check Low and High Value
			if (cards[count].getValue() < low) {
				low = cards[count].getValue();
			}
			if (cards[count].getValue() > high) {
				high = cards[count].getValue();
			}
		}
		
		// Five distinct values spanning exactly 4 make a straight, e.g. 5,6,7,8,9 gives 9-5=4.
		if ((high - low == 4) && (threeofakind == false) && (fourofakind == false) && (pairCount == 0)) {
				straight = true;
		}
		
		// A span of 12 means an ace (1) and a king (13) are both there. Recomputing low without
		// the aces tests for 10-J-Q-K-A, where the other cards run from 10 to 13, a span of 3.
		if ((high - low) == 12) {  // Probably means there is an Ace. Need to determine for sure
			low = 14;
			high = 0;
			for (int count = 0; count < 5; count++) {  // Ignore Aces for this check
				if ((cards[count].getValue() < low) && (cards[count].getValue() > 1)) {
					low = cards[count].getValue();
				}
				if (cards[count].getValue() > high) {
					high = cards[count].getValue();
				}
			}
			if ((high - low == 3) && (threeofakind == false) && (fourofakind == false) && (pairCount == 0)) {
				straight = true;
				acestraight = true;
			} 
		}
		
		// The flags are applied in rising rank, so each later assignment overrides the ones before
		// it.
		if (flush) tempResult = HandResult.FLUSH;
		if (straight) tempResult = HandResult.STRAIGHT;
		if (threeofakind) tempResult = HandResult.THREE_OF_A_KIND;
		if (fourofakind) tempResult = HandResult.FOUR_OF_A_KIND;
		if (flush && straight) {
			if (acestraight) {
				tempResult = HandResult.ROYAL_FLUSH;
			}
			else tempResult = HandResult.STRAIGHT_FLUSH;
		}
		// Full house is checked last so that it replaces the THREE_OF_A_KIND set above.
		if (threeofakind && (pairCount == 1)) {
			tempResult = HandResult.FULL_HOUSE;
		}
		
		return tempResult;
	}	
	
	private HandResult checkHandOneDeuce(Card[] cards) {

		/*
		 * First step determine if full house, flush, five of a kind, etc.
		 * Second determine straight flush, royal flush with numeric value difference
		 */
	
		
		int pairCount = 0;
		int low = 14;
		int high = 0;
		HandResult tempResult = HandResult.NO_WIN;
		boolean flush = false;
		boolean straight = false;
		boolean threeofakind = false;
		boolean fourofakind = false;
		boolean fiveofakind = false;
		boolean acestraight = false;
		
		// A deuce matches any suit. When card 0 is the deuce, its suit is ignored and cards 1 to 4
		// must share one suit.
		if (cards[0].getValue() != 2) {  //First card is not a Deuce
			if (((cards[0].getSuit() == cards[1].getSuit()) || (cards[1].getValue() == 2)) && 
				((cards[0].getSuit() == cards[2].getSuit()) || (cards[2].getValue() == 2)) &&
				((cards[0].getSuit() == cards[3].getSuit()) || (cards[3].getValue() == 2)) &&
				((cards[0].getSuit() == cards[4].getSuit()) || (cards[4].getValue() == 2))) {
				flush = true;
			}
		}
		else { //First Card is a Deuce
			if ((cards[1].getSuit() == cards[2].getSuit() &&	cards[1].getSuit() == cards[3].getSuit()) &&	
				cards[1].getSuit() == cards[4].getSuit()) {
				flush = true;
			}
		}
				
		for (int count = 1; count < 14; count++) {
			int valueCount = 0;
			for (int temp = 0; temp < 5; temp++) {
				if (cards[temp].getValue() == count)  {
					valueCount++;
				}
			}
			// The deuce adds one to whatever value it joins, so each natural count is read one
			// rank higher: a natural pair counts as three of a kind and a natural triple as four.
			if (valueCount == 3) fourofakind = true;
			if (valueCount == 4) fiveofakind = true;
			if (valueCount == 2) {
				threeofakind = true;
				pairCount++;
			}
		}
		
		// Value 2 is left out, so low and high cover the four natural cards only.
		for (int count = 0; count < 5; count++) {  //Check Low and High Value, ignoring the Deuce
			if ((cards[count].getValue() < low) && ((cards[count].getValue() != 2))) {
				low = cards[count].getValue();
			}
			if ((cards[count].getValue() > high) && ((cards[count].getValue() != 2))) {
				high = cards[count].getValue();
			}
		}
		
		// Four distinct naturals spanning 3 or 4 leave a gap or an end for the deuce to fill, e.g.
		// 5,6,8,9 (span 4, deuce as 7) or 5,6,7,8 (span 3, deuce as 4 or 9).
		if (((high - low == 4) || (high - low == 3)) && (!threeofakind) && (!fourofakind) && (pairCount == 0)) {
				straight = true;
		}
		
		// A span of 12 or 11 means an ace together with a king or queen. A span of 3 with low at
		// least 10 is 10-J-Q-K, which the deuce can complete as an ace-high straight.
		if ((high - low) == 12 || (high - low) == 11 || ((high - low) == 3 && low >= 10)) {  // Probably means there is an Ace. Need to determine for sure
			low = 14;
			high = 0;
			for (int count = 0; count < 5; count++) {  // Ignore Aces and the Deuce for this check
				if ((cards[count].getValue() < low) && (cards[count].getValue() > 2)) {
					low = cards[count].getValue();
				}
				if (cards[count].getValue() > high && (cards[count].getValue() != 2)) {
					high = cards[count].getValue();
				}
			}
			// With the aces and the deuce set aside, the remaining cards must all lie from 10 to
			// 13, e.g. A,J,Q,K gives 13-11=2.
			if (((high - low == 3) || (high - low == 2)) && (!threeofakind) && (!fourofakind) && (pairCount == 0) && (low >= 10)) {
				straight = true;
				acestraight = true;
			} 
		}
		
		if (flush) tempResult = HandResult.FLUSH;
		if (straight) tempResult = HandResult.STRAIGHT;
		if (threeofakind) tempResult = HandResult.THREE_OF_A_KIND;
		if (fourofakind) tempResult = HandResult.FOUR_OF_A_KIND;
		if (fiveofakind) tempResult = HandResult.FIVE_OF_A_KIND;
		// Two natural pairs plus the deuce make a full house, and this replaces the
		// THREE_OF_A_KIND that the pairs set.
		if (pairCount == 2) tempResult = HandResult.FULL_HOUSE;
		if (flush && straight) {
			if (acestraight) {
				// Any straight flush that uses the deuce as part of an ace-high run gives
				// DEUCES_ROYAL, not ROYAL_FLUSH.
				tempResult = HandResult.DEUCES_ROYAL;
			}
			else tempResult = HandResult.STRAIGHT_FLUSH;
		}
		
		return tempResult;
	}

	
	private HandResult checkHandTwoDeuces(Card[] cards) {

		// Collect the three non-deuce cards
		Card[] handArray = new Card[3];
		int arrayCount = 0;
		for (int count = 0; count < 5; count++) {
			if (cards[count].getValue() != 2) {
				handArray[arrayCount] = cards[count];
				arrayCount++;
			}
		}		
		
		int low = 14;
		int high = 0;
		// Two deuces plus any third card already make three of a kind, so that is the starting
		// result.
		HandResult tempResult = HandResult.THREE_OF_A_KIND;
		boolean flush = false;
		boolean straight = false;
		boolean fourofakind = false;
		boolean fiveofakind = false;
		boolean acestraight = false;
		
		if (handArray[0].getSuit() == handArray[1].getSuit() &&	handArray[0].getSuit() == handArray[2].getSuit()) {
			flush = true;
		}
						
		for (int count = 1; count < 14; count++) {
			int valueCount = 0;
			for (int temp = 0; temp < 3; temp++) {
				if (handArray[temp].getValue() == count)  {
					valueCount++;
				}
			}
			// Among the three naturals, a pair gives four of a kind with the two deuces and a
			// triple gives five of a kind.
			if (valueCount == 2) fourofakind = true;
			if (valueCount == 3) fiveofakind = true;
		}
		
		for (int count = 0; count < 3; count++) {  //Check Low and High Value
			if ((handArray[count].getValue() < low)) {
				low = handArray[count].getValue();
			}
			if (handArray[count].getValue() > high) {
				high = handArray[count].getValue();
			}
		}

		
		// Three distinct naturals spanning 2 to 4 can be filled in by the two deuces, e.g. 6,8,10
		// has span 4 with the deuces as 7 and 9.
		if (((high - low) >= 2) && ((high - low) <= 4) && (!fourofakind) && (!fiveofakind)) {
				straight = true;
		}
		
		// A span of 10 or more means an ace next to a high card, and low at least 10 means every
		// natural is 10 to 13. Both cases are checked again with the aces skipped.
		if ((high - low) >= 10 || low >= 10) {  // Probably means there is an Ace. Need to determine for sure
			low = 14;
			high = 0;
			for (int count = 0; count < 3; count++) {  // Ignore Aces for this check
				if ((handArray[count].getValue() < low) && (handArray[count].getValue() > 1)) {
					low = handArray[count].getValue();
				}
				if (handArray[count].getValue() > high) {
					high = handArray[count].getValue();
				}
			}

			// The non-ace naturals must lie from 10 to 13 with a span of at most 3, e.g. A,Q,K
			// gives 13-12=1.
			if (((high - low) <= 3) && (!fourofakind) && (!fiveofakind) && (low >= 10)) {
				straight = true;
				acestraight = true;
			} 
		}
		
		if (flush) tempResult = HandResult.FLUSH;
		if (straight) tempResult = HandResult.STRAIGHT;
		if (fourofakind) tempResult = HandResult.FOUR_OF_A_KIND;
		if (fiveofakind) tempResult = HandResult.FIVE_OF_A_KIND;
		if (flush && straight) {
			if (acestraight) {
				tempResult = HandResult.DEUCES_ROYAL;
			}
			else tempResult = HandResult.STRAIGHT_FLUSH;
		}

		return tempResult;
	}
	
	private HandResult checkHandThreeDeuces(Card[] cards) {

		// Collect the two non-deuce cards
		Card[] handArray = new Card[2];
		
		int arrayCount = 0;
		
		for (int count = 0; count < 5; count++) {
			if (cards[count].getValue() != 2) {
				handArray[arrayCount] = cards[count];
				arrayCount++;
			}
		}		
		
		// Three deuces plus any card already make four of a kind, so only five of a kind or a
		// straight flush can raise the result.
		HandResult tempResult = HandResult.FOUR_OF_A_KIND;
		boolean flush = false;
		boolean straight = false;
		boolean fiveofakind = false;
		boolean acestraight = false;
		
		if (handArray[0].getSuit() == handArray[1].getSuit()) {
			flush = true;
		}

		if (handArray[0].getValue() == handArray[1].getValue()) {
			fiveofakind = true;
		}

		// Determine which card is higher
		int low = 0;
		int high = 0;
		if (handArray[0].getValue() > handArray[1].getValue()) {
			low = handArray[1].getValue();
			high = handArray[0].getValue();
		} else {
			low = handArray[0].getValue();
			high = handArray[1].getValue();
		}
		
		// Two different cards 1 to 4 apart are made a straight by the three deuces.
		if (((high - low) >= 1) && ((high - low) <= 4)) {
			straight = true;
		}
		
		// Check for straight with aces
		if ((high - low) >= 9 || low >= 10) {  // Probably means there is an Ace. Need to determine for sure
			low = 14;
			high = 0;
			for (int count = 0; count < 2; count++) {  // Ignore Aces for this check
				if ((handArray[count].getValue() < low) && (handArray[count].getValue() > 1)) {
					low = handArray[count].getValue();
				}
				if (handArray[count].getValue() > high) {
					high = handArray[count].getValue();
				}
			}

			// When one of the two cards is an ace, low and high both become the other card, e.g.
			// A,K gives 13-13=0 with low 13, so it counts as an ace-high straight.
			if (((high - low) <= 3) && (!fiveofakind) && (low >= 10)) {
				straight = true;
				acestraight = true;
			} 
		}
		
		// A plain straight or flush leaves the result at FOUR_OF_A_KIND, which getWinAmount pays
		// at 5 times the bet instead of 2.
		if (fiveofakind) tempResult = HandResult.FIVE_OF_A_KIND;
		if (flush && straight) {
			if (acestraight) {
				tempResult = HandResult.DEUCES_ROYAL;
			}
			else tempResult = HandResult.STRAIGHT_FLUSH;
		}

		return tempResult;
	}
	
	/**
	 * Pays a fixed multiple of betAmount for each result, e.g. FULL_HOUSE with a bet of 3 pays 12.
	 * ROYAL_FLUSH pays 500 times the bet, except at a bet of exactly 5, where it pays 4000 instead
	 * of 2500.
	 */
	public int getWinAmount(HandResult handResult, int betAmount) {
		int winAmount = 0;
		
		switch(handResult) {
			case NO_WIN: winAmount = 0; break;
			case THREE_OF_A_KIND: winAmount = 1 * betAmount; break;
			case STRAIGHT: winAmount = 2 * betAmount; break;
			case FLUSH: winAmount = 2 * betAmount; break;
			case FULL_HOUSE: winAmount = 4 * betAmount; break;
			case FOUR_OF_A_KIND: winAmount = 5 * betAmount; break;
			case STRAIGHT_FLUSH: winAmount = 12 * betAmount; break;
			case FIVE_OF_A_KIND: winAmount = 20 * betAmount; break;
			case DEUCES_ROYAL: winAmount = 25 * betAmount; break;
			case FOUR_DEUCES: winAmount = 200 * betAmount; break;
			case ROYAL_FLUSH: if (betAmount == 5) {
				winAmount = 4000;}
			else winAmount = 500 * betAmount; break;
			default: 
		}
		
		return winAmount;
	}

	/**
	 * Returns one flag per card position: every card for the results that use all five, no cards
	 * for NO_WIN, and for the other results the deuces plus each card whose value matches another
	 * card.
	 */
	public boolean[] holdWinningCards(HandResult handResult, Card[] cards) {
		
		boolean[] hold = new boolean[5];

		if (handResult == HandResult.ROYAL_FLUSH || handResult == HandResult.FULL_HOUSE) {
			for (int count = 0; count < 5; count++) {
				hold[count] = true;
			}
		}
		else if (handResult == HandResult.FLUSH || handResult == HandResult.STRAIGHT) {
			for (int count = 0; count < 5; count++) {
				hold[count] = true;
			}
		}
		else if (handResult == HandResult.STRAIGHT_FLUSH || handResult == HandResult.DEUCES_ROYAL) {
			for (int count = 0; count < 5; count++) {
				hold[count] = true;
			}
		}
		else if (handResult == HandResult.FIVE_OF_A_KIND) {
			for (int count = 0; count < 5; count++) {
				hold[count] = true;
			}
		}
		else if (handResult == HandResult.NO_WIN) {
			// Nothing to hold
		}
		else {  //Three - Four of a Kind, Four Deuces: hold deuces and matching values
			for (int count = 0; count < 5; count++) {
				if (cards[count].getValue() == 2) hold[count] = true;
			}
			// Each pair of positions is compared once, and both cards of an equal pair are marked,
			// e.g. values 7,7,2,9,2 hold positions 0, 1, 2 and 4.
			for (int compareOutside = 0; compareOutside < 4; compareOutside++) {
				for (int compareInside = (compareOutside + 1); compareInside < 5; compareInside++) {
					if (cards[compareOutside].getValue() == cards[compareInside].getValue()) {
						hold[compareOutside] = true;
						hold[compareInside] = true;
					}
				}
			}
		}
		return hold;
	}
	

	/**
	 * The codes follow the enum order, from 0 for NO_WIN up to 10 for ROYAL_FLUSH.
	 * getHandResultFromInt reverses this mapping and turns any code outside 0 to 10 into NO_WIN.
	 */
	public int getHandResultInteger (HandResult handResult) {
		int result = 0;
		switch(handResult) {
		case NO_WIN: result = 0; break;
		case THREE_OF_A_KIND: result = 1; break;
		case STRAIGHT: result = 2; break;
		case FLUSH: result = 3; break;
		case FULL_HOUSE: result = 4; break;
		case FOUR_OF_A_KIND: result = 5; break;
		case STRAIGHT_FLUSH: result = 6; break;
		case FIVE_OF_A_KIND: result = 7; break;
		case DEUCES_ROYAL: result = 8; break;
		case FOUR_DEUCES: result = 9; break;
		case ROYAL_FLUSH: result = 10; break;
		default: result = 99; 
		}
		
		return result;
	}

	public HandResult getHandResultFromInt (int value) {
		HandResult result;
		switch(value) {
		case 0: result = HandResult.NO_WIN; break;
		case 1: result = HandResult.THREE_OF_A_KIND; break;
		case 2: result = HandResult.STRAIGHT; break;
		case 3: result = HandResult.FLUSH; break;
		case 4: result = HandResult.FULL_HOUSE; break;
		case 5: result = HandResult.FOUR_OF_A_KIND; break;
		case 6: result = HandResult.STRAIGHT_FLUSH; break;
		case 7: result = HandResult.FIVE_OF_A_KIND; break;
		case 8: result = HandResult.DEUCES_ROYAL; break;
		case 9: result = HandResult.FOUR_DEUCES; break;
		case 10: result = HandResult.ROYAL_FLUSH; break;
		default: result = HandResult.NO_WIN; 
		}
		
		return result;
	}
}
