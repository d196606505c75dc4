package com.milezo.deuceswild;

/**
 * Round states of a game.
 */
public enum GameState {
	GAME_OVER, GAME_DRAW, GAME_DOUBLE_START, GAME_DOUBLE, GAME_DOUBLE_CARD_PICKED, GAME_DOUBLE_OVER
}
