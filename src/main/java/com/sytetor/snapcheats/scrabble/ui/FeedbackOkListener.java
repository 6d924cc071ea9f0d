/*
 * Handles the feedback dialog's reminder button by writing a new feedback counter value,
 * refreshing the dialog's listener once and dismissing the dialog.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.view.View;

import com.sytetor.snapcheats.scrabble.PreferenceStore;

class FeedbackOkListener implements View.OnClickListener {
		final FeedbackDialog dialog;

		FeedbackOkListener(FeedbackDialog dialog) {
			this.dialog = dialog;
		}

		
		/*
		 * Sets the feedback counter to 8 before closing the dialog.
		 */
		public void onClick(View v) {
			PreferenceStore.setFeedbackCounter(dialog.getActivity().getApplicationContext(), 8);
			if (dialog.listener != null) {
				dialog.listener.refresh();
				// Clearing the listener means a second click cannot refresh the host again.
				dialog.listener = null;
			}
			dialog.dismiss();
		}
}
