/*
 * Starts importing a saved screenshot: the import button is disabled, the tracker is called with
 * labels for the press, the screen layout for this display is stored, and a picker for any image
 * is opened.
 */
package com.sytetor.snapcheats.scrabble;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

class ImportClickListener implements View.OnClickListener {

	final TitleFragment fragment;
	final TextView importButton;
	final w tracker;
	
	ImportClickListener(TitleFragment fragment, TextView importButton, w tracker) {
		this.fragment = fragment;
		this.importButton = importButton;
		this.tracker = tracker;
	}
	
	@Override
    public void onClick(View v) {
    	// Disable the button. It will be re-enabled when
    	// the picker closes.
    	importButton.setEnabled(false);

    	tracker.a(new q().
    			a("user_action").
    			b("button_press").
    			c("import_screenshot").a());

		// Set the screen layout for this display.
		ScreenLayout.setInstance(ScreenLayout.fromActivity(fragment.getActivity()));

		// Launch the picker.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// TitleFragment.onActivityResult re-enables the button only for this request code, so both
		// must use CHOOSESCREENSHOT or the button stays disabled.
		fragment.startActivityForResult(intent, TitleFragment.CHOOSESCREENSHOT);
	}
}
