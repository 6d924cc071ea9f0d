/*
 * Runs whenever the overlay's shared slide-out animation ends and flips the overlay between two
 * states by levelShowing. If the level layout was showing, only the show button stays, pinned left
 * at its own width; otherwise the level layout and board return at full width. The window's layout
 * parameters are then replaced and levelShowing is toggled.
 */
package com.sytetor.snapcheats.scrabble;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

class OverlayAnimationListener implements Animation.AnimationListener {

	final OverlayWindow overlay;

	OverlayAnimationListener(OverlayWindow overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Locate the child views.
		ViewGroup scaleView = (ViewGroup) overlay.overlayView.findViewById(R.id.overlay_level_layout);
		ViewGroup showView = (ViewGroup) overlay.overlayView.findViewById(R.id.overlay_hidden_layout);
		WindowManager windowManager = (WindowManager)
				overlay.service.getSystemService(Context.WINDOW_SERVICE);

		// Get the screen size. We'll use it to place the banner.
		int placement;
		// The mask keeps only the size bits of screenLayout; only XLARGE screens put the window at
		// the top, so a LARGE screen gets BOTTOM.
		int screenSize = overlay.service.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// Tablet. Place view at top.
			placement = Gravity.TOP;
		} else {
			placement = Gravity.BOTTOM;
		}

		// Animation just ended. Tell the ViewManager to hide
		// the unnecessary child layout.
		WindowManager.LayoutParams wp;
		if (overlay.levelShowing) {

			// This will push the SHOW ImageButton to the edges of the
			// screen. We have to manually set the width.
			scaleView.setVisibility(View.GONE);
			showView.setVisibility(View.VISIBLE);
			overlay.boardLayout.setVisibility(View.GONE);
			// getWidth gives the last laid-out width; the other branch leaves showView INVISIBLE,
			// not GONE, so it keeps a width for this branch.
			int width = showView.getWidth();
			// TYPE_SYSTEM_ALERT floats over other apps, FLAG_NOT_TOUCH_MODAL sends touches outside
			// the window to what lies behind, and FLAG_NOT_FOCUSABLE keeps key input away from it.
			wp = new WindowManager.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			wp.gravity = placement | Gravity.LEFT;
			showView.startAnimation(overlay.slideInAnimation);
		} else {
			wp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			showView.setVisibility(View.INVISIBLE);
			scaleView.setVisibility(View.VISIBLE);
			overlay.boardLayout.setVisibility(View.VISIBLE);
			wp.gravity = placement | Gravity.FILL_HORIZONTAL;
			scaleView.startAnimation(overlay.slideInAnimation);
			overlay.boardLayout.startAnimation(overlay.slideInAnimation);
		}
		windowManager.updateViewLayout(overlay.overlayView, wp);
		// Toggled only after the update, so levelShowing names the state whose layout the next
		// slide-out will remove.
		overlay.levelShowing = !overlay.levelShowing;
	}

	@Override public void onAnimationRepeat(Animation animation) { }
	@Override public void onAnimationStart(Animation animation) { }
}
