/*
 * Callback that starts the Intent it receives from the feedback dialog fragment with request code
 * 0, so any result returns to that fragment.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.content.Intent;

import com.google.android.gms.plus.b;

class FeedbackPlusOneListener implements b
{
	final FeedbackDialog dialog;

	FeedbackPlusOneListener(FeedbackDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void a(Intent data) {
		dialog.startActivityForResult(data, 0);
    }
}
