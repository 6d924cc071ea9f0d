/*
 * Ends the hide-instructions fade by removing the instruction layout once the fade-out started by
 * HideInstructionsClickListener finishes.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class FadeOutEndListener implements Animation.AnimationListener {
	final HideInstructionsClickListener parent;
	final FrameLayout layout;
	
	FadeOutEndListener(HideInstructionsClickListener parent, FrameLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Set only after the animation ends, so the fade plays fully; the layout is then no longer
		// VISIBLE, so HowButtonClickListener will show it again.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
