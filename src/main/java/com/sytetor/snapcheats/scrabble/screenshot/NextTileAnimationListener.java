/*
 * An animation listener that, only when the animation ends, calls showTile on the click listener's
 * dialog with the click listener's view; start and repeat do nothing.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.view.animation.Animation;

/**
 * Shows the dialog's next tile once the current one has faded out.
 */
class NextTileAnimationListener implements Animation.AnimationListener {
	final TileClickListener listener;

	NextTileAnimationListener(TileClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.dialog.showTile(listener.view);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
