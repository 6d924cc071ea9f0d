package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ExitClickListener2 implements View.OnClickListener {
	final ScreenshotOverlayController overlay;

	ExitClickListener2(ScreenshotOverlayController overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		overlay.service.stopSelf();
	}
}
