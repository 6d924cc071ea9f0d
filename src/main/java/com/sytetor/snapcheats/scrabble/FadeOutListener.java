/*
 * Finishes the fade started by FadeOutTimer: when the animation ends, the overlay's board view is
 * set to GONE so it stays hidden; start and repeat events are ignored.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {

	final FadeOutTimer timer;
	
	FadeOutListener(FadeOutTimer timer) {
		this.timer = timer;
	}
	
	@Override public void onAnimationEnd(Animation animation) {
        timer.overlay.boardView.setVisibility(View.GONE);
	}

	@Override public void onAnimationStart(Animation animation) { }
	@Override public void onAnimationRepeat(Animation animation) { } 
}
