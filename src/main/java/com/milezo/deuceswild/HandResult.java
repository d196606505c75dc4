/*
 * Ranked hand outcomes, from no win up to a natural royal flush.
 */
package com.milezo.deuceswild;

public enum HandResult {
	NO_WIN, THREE_OF_A_KIND, STRAIGHT, FLUSH, FULL_HOUSE, FOUR_OF_A_KIND, STRAIGHT_FLUSH, FIVE_OF_A_KIND, DEUCES_ROYAL, FOUR_DEUCES, ROYAL_FLUSH
}
