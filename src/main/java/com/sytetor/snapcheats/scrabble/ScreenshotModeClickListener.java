/*
 * Switches the overlay into screenshot mode: the observer is paused, then the level layout slides
 * out and HideAnimationListener hides the overlay when it ends.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ScreenshotModeClickListener implements View.OnClickListener {

	final OverlayWindow overlay;

	ScreenshotModeClickListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}
	
	@Override
	public void onClick(View v) {
		// Pause the screen observer.
		overlay.screenshotObserver.pause();

		// Hide the board previews.
		ViewGroup vg = (ViewGroup) overlay.overlayView.findViewById(R.id.overlay_level_layout);
		// A fresh animation is loaded because overlay.slideOutAnimation carries
		// OverlayAnimationListener, which would toggle layouts instead of hiding them.
		Animation slideOutAnimation = AnimationUtils.loadAnimation(
				overlay.service, R.anim.slide_top_out);
		slideOutAnimation.setAnimationListener(new HideAnimationListener(this));
		vg.startAnimation(slideOutAnimation);
	}
}
