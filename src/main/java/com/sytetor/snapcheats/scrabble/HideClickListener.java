package com.sytetor.snapcheats.scrabble;

import android.view.View;

class HideClickListener implements View.OnClickListener {
	
	final OverlayWindow o;

	HideClickListener(OverlayWindow o) {
		this.o = o;
	}
	
	@Override
	public void onClick(View v) {
		// Slides the banner out. The animation listener then shows the SHOW button.
		o.hideLevelLayout();
	}
}
