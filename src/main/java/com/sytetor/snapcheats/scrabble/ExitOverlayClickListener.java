/*
 * A click listener that stops the service held by the given ScreenshotOverlayController.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ExitOverlayClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;

	ExitOverlayClickListener(ScreenshotOverlayController overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.service.stopSelf();
	}
}
