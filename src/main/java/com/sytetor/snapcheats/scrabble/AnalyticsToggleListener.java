/*
 * Handles changes to the analytics checkbox in the legal dialog. It saves the new checked state,
 * then passes the inverse of that state to the analytics library.
 */
package com.sytetor.snapcheats.scrabble;

import android.widget.CompoundButton;

import com.google.android.gms.analytics.l;

class AnalyticsToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LegalDialogFragment fragment;
	
	AnalyticsToggleListener(LegalDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saved through the application context inside PreferenceStore, so getAnalyticsEnabled
		// returns this value the next time the dialog builds its checkbox.
		PreferenceStore.setAnalyticsEnabled(fragment.getActivity(), isChecked);
		
		// Pass the choice on to Google Analytics
		l.a(fragment.getActivity().getApplicationContext()).b(!isChecked);
	}
}
