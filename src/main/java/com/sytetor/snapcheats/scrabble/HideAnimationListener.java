/*
 * Ends the screenshot-mode switch begun by ScreenshotModeClickListener: when its slide-out
 * animation finishes, the overlay view and the separate board layout are both hidden and the
 * service's showOverlay is called with false.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final ScreenshotModeClickListener parent;
	
	HideAnimationListener(ScreenshotModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override public void onAnimationStart(Animation animation) { }

	@Override public void onAnimationEnd(Animation animation) {
		// Animation is done. We can remove the
		// overlay graphics.
		parent.overlay.overlayView.setVisibility(View.GONE);
		parent.overlay.boardLayout.setVisibility(View.GONE);
		parent.overlay.service.showOverlay(false, null);
	}

	@Override public void onAnimationRepeat(Animation animation) { }
}
