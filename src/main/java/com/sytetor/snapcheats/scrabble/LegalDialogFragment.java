/*
 * Shows a frameless, non-cancelable dialog containing the legal notices from a raw resource, a
 * clickable privacy link, an analytics checkbox and an OK button. onCreate styles the dialog and
 * reports the screen to the application's tracker. onCreateView inflates the layout and wires each
 * control to a small listener class that keeps a reference to this fragment. Because the dialog is
 * not cancelable, the OK button's LegalDismissListener is the way to close it.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.w;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Displays the legal notices, a privacy link and the analytics setting.
 */
public class LegalDialogFragment extends DialogFragment {

	public static LegalDialogFragment newInstance() {
		return new LegalDialogFragment();
	}
	
	/**
	 * Passed to the tracker in onCreate.
	 */
	private static String screenName = "Legal Dialog";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
		// Back presses and outside touches do not dismiss the dialog; LegalDismissListener calls
		// dismiss() from the OK button.
		setCancelable(false);

		// The cast requires the host activity's application to be SnapCheatsScrabbleApplication;
		// any other type throws ClassCastException here.
		w tracker = ((SnapCheatsScrabbleApplication) getActivity().getApplication()).getTracker();
		tracker.a(screenName);
		tracker.a(new p().a());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_legal, container, false);

		// Make the link colored and clickable
		TextView tvPrivacyLink = (TextView) view.findViewById(R.id.tv_privacy_link);
        // Copies the default link color onto the normal text color, so the plain TextView looks
        // like a link while the click listener handles the tap.
        ColorStateList colors = tvPrivacyLink.getLinkTextColors();
        tvPrivacyLink.setTextColor(colors.getDefaultColor());
		tvPrivacyLink.setOnClickListener(new PrivacyLinkClickListener(this));

        // Set the legal text
		TextView tvLegal = (TextView) view.findViewById(R.id.tv_legal_notices);
		tvLegal.setText(readLegalText(getActivity()));

		// Set up the analytics control
		CheckBox analyticsEnabled = (CheckBox) view.findViewById(R.id.cb_analytics_enabled);
		// Set before the listener is attached, so this initial setChecked does not trigger
		// AnalyticsToggleListener and write the preference.
		analyticsEnabled.setChecked(PreferenceStore.getAnalyticsEnabled(getActivity()));
		analyticsEnabled.setOnCheckedChangeListener(new AnalyticsToggleListener(this));

		Button ok = (Button) view.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new LegalDismissListener(this));
		
		return view;
	}
	
	
	/**
	 * Reads R.raw.legal line by line and appends a newline after each line, so the text always
	 * ends with one. If an IOException occurs, the text read so far is kept and an error line is
	 * added after it. The reader is closed in every case, and failures while closing are ignored.
	 */
	private static String readLegalText(Activity context) {
		
		InputStream inputStream = context.getResources().openRawResource(R.raw.legal);
		// With no charset given, the reader uses the platform default, which on Android is UTF-8.
		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader buffreader = new BufferedReader(inputreader);
		StringBuilder text = new StringBuilder();
		String line;
		
		try {
			while (( line = buffreader.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
		} catch (IOException e) {
			text.append("Error reading EULA File");
		} finally {
			try {
				buffreader.close();
			} catch (IOException ignore) {
			}
		}

		return text.toString();
	}

}
