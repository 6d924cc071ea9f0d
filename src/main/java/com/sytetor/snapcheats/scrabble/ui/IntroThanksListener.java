/*
 * Handles the intro dialog's thanks button: it refreshes the dialog's listener once, clears it and
 * dismisses the dialog.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.view.View;

class IntroThanksListener implements View.OnClickListener {
		final OverlayIntroDialog dialog;

		IntroThanksListener(OverlayIntroDialog dialog) {
			this.dialog = dialog;
		}

		public void onClick(View v) {
			if (dialog.listener != null) {
				dialog.listener.refresh();
				dialog.listener = null;
			}
			dialog.dismiss();
		}
}
