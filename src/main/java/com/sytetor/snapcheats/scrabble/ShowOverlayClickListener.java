/*
 * Sends a click on the show button to hideHiddenLayout, which slides the hidden layout out.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ShowOverlayClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;

	ShowOverlayClickListener(ScreenshotOverlayController overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.hideHiddenLayout();
	}
}
