/*
 * Handles the "didn't work" button on the screenshot overlay. On the first click after the
 * instructions open, it fades out the instruction image, lets InstructionFadeListener swap in the
 * other picture, and hides the button. The click count lives on ScreenshotOverlayController, and
 * HowButtonClickListener resets it to zero each time the instructions open.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.sytetor.snapcheats.common.util.PowerKeyType;

class DidntWorkClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;
	final Button didntWorkButton;
	
	DidntWorkClickListener(ScreenshotOverlayController overlay, Button buttonDidntWork) {
		this.overlay = overlay;
		this.didntWorkButton = buttonDidntWork;
	}

	@Override
	public void onClick(View v) {
		overlay.howClickCount++;
		// Only the first click acts; a count of 2 or 3 does nothing beyond incrementing.
		if (overlay.howClickCount == 1) {
			ImageView imageview = (ImageView) overlay.overlayView.findViewById(R.id.imageview_screenshot_instructions);
			final PowerKeyType pt = PowerKeyType.detect();
			Animation fadeOut = AnimationUtils.loadAnimation(overlay.service, R.anim.fade_out);
			fadeOut.setAnimationListener(new InstructionFadeListener(this, pt, imageview));
			imageview.startAnimation(fadeOut);
			// Hidden as soon as the fade starts, so a second alternate picture is never offered.
			didntWorkButton.setVisibility(View.INVISIBLE);
		}
	}
}
