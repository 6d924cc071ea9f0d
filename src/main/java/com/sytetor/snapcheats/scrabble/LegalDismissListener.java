/*
 * Closes the legal dialog when its OK button is clicked; this is the only dismissal path because
 * the dialog is not cancelable.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class LegalDismissListener implements View.OnClickListener {
	final LegalDialogFragment fragment;
	
	LegalDismissListener(LegalDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
	
}
