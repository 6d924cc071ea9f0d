/*
 * Changes the instruction picture when the fade-out from DidntWorkClickListener ends, then fades
 * the new picture in.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.sytetor.snapcheats.common.util.PowerKeyType;

class InstructionFadeListener implements Animation.AnimationListener {
	final DidntWorkClickListener parent;
	final PowerKeyType deviceType;
	final ImageView imageView;
	
	InstructionFadeListener(DidntWorkClickListener parent, PowerKeyType pt, ImageView view) {
		this.parent = parent;
		this.deviceType = pt;
		this.imageView = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Mirrors HowButtonClickListener. A POWER_VOLUME_DOWN device first saw
		// take_a_screenshot_01 and now gets 02; a POWER_HOME device gets the reverse; any other
		// type keeps its current image.
		if (deviceType == PowerKeyType.POWER_VOLUME_DOWN) {
			imageView.setImageResource(R.drawable.take_a_screenshot_02);
		}
		else if (deviceType == PowerKeyType.POWER_HOME) {
			imageView.setImageResource(R.drawable.take_a_screenshot_01);
		}
		// The service held by the parent's controller serves as the context for loading the
		// animation.
		Animation fadeIn = AnimationUtils.loadAnimation(parent.overlay.service, R.anim.fade_in);
		imageView.startAnimation(fadeIn);
	}

	@Override
	public void onAnimationRepeat(Animation animation) { }
}
