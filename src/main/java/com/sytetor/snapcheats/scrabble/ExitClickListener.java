package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final OverlayWindow o;

	ExitClickListener(OverlayWindow o) {
		this.o = o;
	}
	
	@Override
	public void onClick(View v) {
		// Stopping the service is the whole action of this button.
		o.service.stopSelf();
	}
}
