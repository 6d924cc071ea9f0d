/*
 * Runs when an overlay animation ends and flips the overlay between its full-width level view and
 * a narrow hidden tab. It reads owner.visible as the state before the flip and swaps the layouts'
 * visibility. It then rebuilds the window parameters for the new width and side, and starts the
 * slide-in on the layout now shown. Finally it applies the parameters with updateViewLayout, and
 * only then inverts owner.visible.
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
import android.widget.FrameLayout;

/**
 * Animation listener for the screenshot overlay.  When the animation ends,
 * switches between the level layout and the hidden layout and updates the
 * overlay window's layout to match.
 */

class ScreenshotOverlayAnimationListener implements Animation.AnimationListener {

    final ScreenshotOverlayController owner;

    ScreenshotOverlayAnimationListener(ScreenshotOverlayController owner) {
        this.owner = owner;
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        ViewGroup levelLayout = (ViewGroup)owner.overlayView.findViewById(R.id.overlay_level_layout);
        ViewGroup hiddenLayout = (ViewGroup)owner.overlayView.findViewById(R.id.overlay_hidden_layout);
        FrameLayout instructLayout = (FrameLayout)owner.overlayView.findViewById(R.id.layout_screenshot_instructions);

        int baseGravity;
        WindowManager windowManager = (WindowManager)owner.service.getSystemService(Context.WINDOW_SERVICE);
        // Extra-large screens align the overlay to the top, all others to the bottom.
        boolean usingTopAligned = (owner.service.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // Example: an extra-large screen gets TOP | LEFT when collapsed and TOP | FILL_HORIZONTAL
        // when expanded; any other size uses BOTTOM.
        baseGravity = usingTopAligned ? Gravity.TOP : Gravity.BOTTOM;

        WindowManager.LayoutParams params;
        // Hide it
        if (owner.visible) {
            levelLayout.setVisibility(View.GONE);
            hiddenLayout.setVisibility(View.VISIBLE);
            instructLayout.setVisibility(View.GONE);

            // Shrink the window to the width of the hidden layout
            int width = hiddenLayout.getWidth();
            // SYSTEM_ALERT draws over other apps. NOT_TOUCH_MODAL passes touches outside the
            // window to the app below, and NOT_FOCUSABLE leaves key input with that app.
            params = new WindowManager.LayoutParams(width,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN),
                    PixelFormat.TRANSLUCENT);
            // LEFT pins the narrow tab to the screen's left edge.
            params.gravity = baseGravity | Gravity.LEFT;

            hiddenLayout.startAnimation(owner.slideInAnimation);
        }
        else {
            // Stretch the window across the full width
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN),
                    PixelFormat.TRANSLUCENT);

            hiddenLayout.setVisibility(View.INVISIBLE);
            levelLayout.setVisibility(View.VISIBLE);

            params.gravity = baseGravity | Gravity.FILL_HORIZONTAL;
            // Animate level in
            levelLayout.startAnimation(owner.slideInAnimation);
        }
        windowManager.updateViewLayout(owner.overlayView, params);

        // Flipped last, so both branches above read the state from before this animation.
        owner.visible = !owner.visible;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
