/*
 * Closes the rack debug dialog on click, which runs its onDismiss image release.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.view.View;

class RackDebugOkListener implements View.OnClickListener {
	final RackDebugDialog dialog;

	RackDebugOkListener(RackDebugDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
