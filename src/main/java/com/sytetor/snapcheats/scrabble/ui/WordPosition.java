package com.sytetor.snapcheats.scrabble.ui;

/**
 * Board view and Tile view use these for their display.
 * 
 */
public enum WordPosition {
	/**
	 * Start, middle and end select the 01, 02 and 03 cap drawables.
	 */
	WordPositionStart, WordPositionMiddle, WordPositionEnd
}
