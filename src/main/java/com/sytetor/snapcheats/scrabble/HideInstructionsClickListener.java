/*
 * Starts a fade-out of the screenshot instructions layout and gives the layout to
 * FadeOutEndListener, which hides it when the animation completes.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

class HideInstructionsClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;

	HideInstructionsClickListener(ScreenshotOverlayController overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onClick(View v) {
		final FrameLayout layout = (FrameLayout) overlay.overlayView.findViewById(R.id.layout_screenshot_instructions);
		Animation fadeOut = AnimationUtils.loadAnimation(overlay.service, R.anim.fade_out);
		// The layout stays VISIBLE while fading; hiding it here instead would cut the animation
		// off.
		fadeOut.setAnimationListener(new FadeOutEndListener(this, layout));
		layout.startAnimation(fadeOut);
	}
}
