/*
 * Waits a fixed time and then fades out the overlay's board view; FadeOutListener hides the view
 * when the fade ends, and ticks are ignored.
 */
package com.sytetor.snapcheats.scrabble;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FadeOutTimer extends CountDownTimer {
    
	final OverlayWindow overlay;
	
	FadeOutTimer(OverlayWindow overlay, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.overlay = overlay;
	}

	@Override public void onFinish() {
        Animation fadeOut = AnimationUtils.loadAnimation(overlay.service, R.anim.fade_out);
        
        // Add a listener.
        fadeOut.setAnimationListener(new FadeOutListener(this));
        // The listener is attached before the animation starts so its end event reaches
        // FadeOutListener.
        overlay.boardView.startAnimation(fadeOut);
	}
	
	@Override public void onTick(long millisUntilFinished) { }
}
