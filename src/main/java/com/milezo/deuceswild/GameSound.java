/*
 * Names the five sounds that playSound maps to its loaded SoundPool clips.
 */
package com.milezo.deuceswild;

public enum GameSound 
{ 
	SOUND_HOLD, 
	SOUND_FLIP, 
	SOUND_REMOVE, 
	SOUND_UP, 
	SOUND_DOUBLE 
}
