package com.sytetor.snapcheats.scrabble.ui;

/**
 * Board view and Tile view use these for their display.
 * 
 */
public enum WordDirection {
	/**
	 * Horizontal selects the hori_ cap drawables, Vertical the vert_ ones.
	 */
	WordDirectionHorizontal, WordDirectionVertical
}
