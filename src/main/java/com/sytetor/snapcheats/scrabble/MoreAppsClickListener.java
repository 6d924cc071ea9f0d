/*
 * Opens the More Apps screen over the title screen: the tracker is called with labels for the
 * press, then a transaction adds a MoreAppsFragment built for AdConfig.adProvider to the
 * container.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.FragmentTransaction;
import android.view.View;

import com.sytetor.snapcheats.common.ui.MoreAppsFragment;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

class MoreAppsClickListener implements View.OnClickListener {

	final TitleFragment fragment;
	final w tracker;
	
	MoreAppsClickListener(TitleFragment fragment, w tracker) {
		this.fragment = fragment;
		this.tracker = tracker;
	}
	
	@Override
    public void onClick(View v) {
    	tracker.a(new q().
    			a("user_action").
    			b("button_press").
    			c("more_apps").a());

    	// Freeze the Title screen, slide More Apps in
    	// over top of it.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.animator.fragment_delay, R.animator.fragment_delay,
				R.animator.fragment_delay, R.animator.fragment_delay);
		// Using add, not replace, keeps TitleFragment in the container under the new fragment.
		transaction.add(R.id.container, MoreAppsFragment.newInstance(
				AdConfig.adProvider), "moreapps_fragment");
		// With a null name, Back pops this transaction and uncovers the title screen.
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
