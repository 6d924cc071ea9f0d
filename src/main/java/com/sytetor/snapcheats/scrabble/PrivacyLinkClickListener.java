/*
 * A click listener that holds the legal dialog fragment and opens the privacy URL through an
 * ACTION_VIEW intent.
 */
package com.sytetor.snapcheats.scrabble;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the privacy policy page in a browser.
 */
class PrivacyLinkClickListener implements View.OnClickListener {
	final LegalDialogFragment fragment;

	PrivacyLinkClickListener(LegalDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Fragment.getString needs the fragment attached to an activity, so the click must arrive
		// while the dialog is shown.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(fragment.getString(R.string.privacy_url))));
	}
}
