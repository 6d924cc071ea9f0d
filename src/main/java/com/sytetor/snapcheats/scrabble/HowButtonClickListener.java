/*
 * Opens the screenshot instructions when the How button is clicked. It resets the shared click
 * counter, chooses the instruction picture for the detected PowerKeyType, fades the layout in and
 * shows the "didn't work" button.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sytetor.snapcheats.common.util.PowerKeyType;

class HowButtonClickListener implements View.OnClickListener {
	final ScreenshotOverlayController overlay;
	/**
	 * The controller passes the didn't-work button here, so this is the button made visible below.
	 */
	final Button howButton;
	
	HowButtonClickListener(ScreenshotOverlayController overlay, Button buttonHow) {
		this.overlay = overlay;
		this.howButton = buttonHow;
	}

	@Override
	public void onClick(View v) {
		FrameLayout layout = (FrameLayout) overlay.overlayView.findViewById(R.id.layout_screenshot_instructions);
		// Clicks while the instructions already show do nothing, so the counter and picture are
		// not reset mid-view.
		if (layout.getVisibility() != View.VISIBLE) {
			overlay.howClickCount = 0;
			ImageView imageview = (ImageView) overlay.overlayView.findViewById(R.id.imageview_screenshot_instructions);
			PowerKeyType pt = PowerKeyType.detect();
			// For any other PowerKeyType, the image keeps whatever resource it last had.
			if (pt == PowerKeyType.POWER_VOLUME_DOWN) {
				imageview.setImageResource(R.drawable.take_a_screenshot_01);
			}
			else if (pt == PowerKeyType.POWER_HOME) {
				imageview.setImageResource(R.drawable.take_a_screenshot_02);
			}
			Animation fadeIn = AnimationUtils.loadAnimation(overlay.service, R.anim.fade_in);
			// Made visible before the fade-in starts, so the animation is drawn.
			layout.setVisibility(View.VISIBLE);
			layout.startAnimation(fadeIn);
			howButton.setVisibility(View.VISIBLE);
		}
	}
}
