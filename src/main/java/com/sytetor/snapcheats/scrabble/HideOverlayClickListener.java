/*
 * Sends a click on the hide button to hideLevelLayout, which slides the level layout out.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;

	HideOverlayClickListener(ScreenshotOverlayController overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.hideLevelLayout();
	}
}
