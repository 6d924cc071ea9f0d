/*
 * Callbacks for each resolved unreadable tile, and for when all are resolved.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

/**
 * Receives the user's answers from UnknownTileDialog.
 */
public interface TileListener {
	void onTileResolved(UnknownTile unknownTile, char newLetter, boolean isBlank);

	void onAllTilesResolved();
}
