/*
 * Dispatches queued messages by their what code to dialog and popup methods on the CheatActivity
 * given to setActivity; codes 1 to 5 each call one method, and any other code is ignored.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.Message;

import com.sytetor.snapcheats.common.ui.PausableHandler;

/**
 * The message handler for CheatActivity.
 */
class CheatActivityHandler extends PausableHandler {

	protected CheatActivity activity;

	final void setActivity(CheatActivity activity) {
		this.activity = activity;
	}

	// Always queue messages.
	@Override
	protected boolean shouldQueue(Message msg) {
		return true;
	}

	@Override
	protected void processMessage(Message msg) {

		switch(msg.what) {

		case 1:
			activity.showScreenshotErrorDialog();
			break;

		case 2:
			activity.showUnknownTileDialog();
			break;

		case 3:
			// A missing key gives null, which is passed on to showRackLettersDialog as is.
			String letters = msg.getData().getString("rack_letters_key");
			activity.showRackLettersDialog(letters);
			break;

		case 4:
			activity.showOpenAppPopup();
			break;

		case 5:
			activity.showNoMovesDialog();
			break;

		default:
			// Do nothing.
		}
	}
}
