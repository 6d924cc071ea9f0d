/*
 * On click, slides out the layout holding the show button; OverlayAnimationListener then restores
 * the level layout and board.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ShowClickListener implements View.OnClickListener {
	
	final OverlayWindow overlay;

	ShowClickListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(View v) {
		overlay.hideHiddenLayout();
	}
}
