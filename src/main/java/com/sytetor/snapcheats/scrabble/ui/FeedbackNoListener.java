/*
 * Handles the feedback dialog's no button. It saves a preference turning feedback off, then
 * refreshes the dialog's listener at most once by clearing it after use, and dismisses the dialog.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.view.View;

import com.sytetor.snapcheats.scrabble.PreferenceStore;

class FeedbackNoListener implements View.OnClickListener {
		final FeedbackDialog dialog;

		FeedbackNoListener(FeedbackDialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View v) {
			PreferenceStore.setShowFeedback(dialog.getActivity().getApplicationContext(), false);
			if (dialog.listener != null) {
				dialog.listener.refresh();
				dialog.listener = null;
			}
			dialog.dismiss();
		}
}
