/*
 * Stops the service that owns the overlay when clicked, instead of only hiding the overlay as
 * HideClickListener does.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final OverlayWindow overlay;

	ExitClickListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(View v) {
		overlay.service.stopSelf();
	}
}
