package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ScreenshotModeClickListener implements View.OnClickListener {

	final OverlayWindow o;

	ScreenshotModeClickListener(OverlayWindow o) {
		this.o = o;
	}
	
	@Override
	public void onClick(View v) {
		// Pause the screen observer.
		o.screenshotObserver.pause();

		// Hide the board previews.
		ViewGroup vg = (ViewGroup) o.overlayView.findViewById(R.id.overlay_level_layout);
		// A fresh animation with its own listener, so this path skips OverlayAnimationListener and
		// leaves levelShowing unchanged.
		Animation slideOutAnimation2 = AnimationUtils.loadAnimation(
				o.service, R.anim.slide_top_out);
		slideOutAnimation2.setAnimationListener(new HideAnimationListener(this));
		vg.startAnimation(slideOutAnimation2);
	}
}
