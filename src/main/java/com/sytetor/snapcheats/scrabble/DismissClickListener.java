/*
 * Dismisses the PopupWindow it was built with whenever the view it is attached to is clicked,
 * whichever view that is.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	 
	final CheatActivity activity;
	final PopupWindow pw;
	
	DismissClickListener(CheatActivity activity, PopupWindow pw) {
		this.activity = activity;
		this.pw = pw;
	}
	
	@Override
	public void onClick(View v) {
		// Dismiss this popup.
		pw.dismiss();
	}
}
