/*
 * Keeps the expiration dialog's continue button enabled exactly while the checkbox is checked,
 * copying the checked state onto the button on every change.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.widget.Button;
import android.widget.CompoundButton;

class ExpirationCheckListener implements CompoundButton.OnCheckedChangeListener {
		final OverlayExpirationDialog dialog;
		final Button button;

		ExpirationCheckListener(OverlayExpirationDialog dialog, Button button) {
			this.dialog = dialog;
			this.button = button;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			button.setEnabled(isChecked);
		}
}
