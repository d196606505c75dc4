/*
 * Lists the four card suits as enum constants.
 */
package com.milezo.deuceswild;

public enum Suit
{
    HEARTS,
    DIAMONDS,
    SPADES,
    CLUBS
}
