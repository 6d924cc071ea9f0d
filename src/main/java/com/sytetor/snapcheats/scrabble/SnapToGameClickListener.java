/*
 * Handles the switch-to-game button: the tracker is called with labels for the press, a
 * ScreenLayout built from the current activity is stored as the shared instance, and the game is
 * launched through DeviceUtils.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.util.DeviceUtils;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

class SnapToGameClickListener implements View.OnClickListener {

	final TitleFragment fragment;
	final w tracker;
	
	SnapToGameClickListener(TitleFragment fragment, w tracker) {
		this.fragment = fragment;
		this.tracker = tracker;
	}
	
	@Override
    public void onClick(View v) {
    	tracker.a(new q().
    			a("user_action").
    			b("button_press").
    			c("snap_to_game").a());

    	// Set the screen layout for this display, then
    	// launch the game.
		ScreenLayout.setInstance(ScreenLayout.fromActivity(fragment.getActivity()));
		DeviceUtils.launchGame(fragment.getActivity(), null);
	}
}
