/*
 * Opens the Settings screen over the title screen: the tracker is called with labels for the
 * press, then a SettingsFragment is added to the container under the tag settings_fragment.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.FragmentTransaction;
import android.view.View;

import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

class SettingsClickListener implements View.OnClickListener {

	final TitleFragment fragment;
	final w tracker;
	
	SettingsClickListener(TitleFragment fragment, w tracker) {
		this.fragment = fragment;
		this.tracker = tracker;
	}
	
	@Override
    public void onClick(View v) {
    	tracker.a(new q().
    			a("user_action").
    			b("button_press").
    			c("settings").a());

    	// Freeze the Title screen, slide Settings in
    	// over top of it.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.animator.fragment_delay, R.animator.fragment_delay,
				R.animator.fragment_delay, R.animator.fragment_delay);
		transaction.add(R.id.container, SettingsFragment.newInstance(), "settings_fragment");
		// The back-stack entry is named like the tag, so Back or popBackStack with that name
		// removes it and uncovers the title screen.
		transaction.addToBackStack("settings_fragment");
		transaction.commit();
	}
}
