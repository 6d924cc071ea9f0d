/*
 * On click, slides the overlay's level layout out; OverlayAnimationListener then swaps in the show
 * button.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class HideClickListener implements View.OnClickListener {
	
	final OverlayWindow overlay;

	HideClickListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(View v) {
		overlay.hideLevelLayout();
	}
}
