/*
 * Applies each letter the user supplies for an unknown tile to the activity's board state, then,
 * once all are resolved, closes the unknown-tile dialog, optionally deletes the screenshot, and
 * runs the solver.
 */
package com.sytetor.snapcheats.scrabble;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.common.util.ScreenshotUtil;
import com.sytetor.snapcheats.scrabble.screenshot.TileListener;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTileDialog;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

class UnknownTileListener implements TileListener {
	
	final BoardView boardView;
	final CheatActivity activity;
	
	UnknownTileListener(CheatActivity activity, BoardView v) {
		this.activity = activity;
		this.boardView = v;
	}

	@Override
    public void onTileResolved(UnknownTile unknownTile, char newLetter, boolean isBlank) {
  		// For board tiles, row and column index the grid; for rack tiles, row is the slot index in
  		// the rack.
  		if (unknownTile.onBoard) {
  			// User is allowed to set new blank tiles on the board.
  			BoardTile[][] board = activity.boardState.getBoard();
  			// The array is written back through setBoard, which keeps this correct whether
  			// getBoard returns the stored array or a copy.
  			board[unknownTile.row][unknownTile.column] =
  					new BoardTile(newLetter, isBlank);
  			activity.boardState.setBoard(board);
  			// Set views.
  			boardView.setLetters(board);
  		} else {
  			BoardTile[] rack = activity.boardState.getRack();
  			// Rack tiles are always stored with isBlank false; only board tiles keep the flag.
  			rack[unknownTile.row] = new BoardTile(newLetter, false);
  			activity.boardState.setRack(rack);
  		}
	}

	@Override
    public void onAllTilesResolved() {
  		// Hide this dialog and run the solver.
        UnknownTileDialog dialog =
        		(UnknownTileDialog) activity.getFragmentManager().findFragmentByTag(
        				"unknown_tile_dialog_key");
        if (dialog != null) {
            dialog.dismiss();
        }

		// Possibly delete the screenshot file.
		if (PreferenceStore.getDeleteScreenshots(activity)) {
			ScreenshotUtil.deleteScreenshot(activity, activity.screenshotUri, true);
		}
  		
  		activity.runSolver();
	}
}
