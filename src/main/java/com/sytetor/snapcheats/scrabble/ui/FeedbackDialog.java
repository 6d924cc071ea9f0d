package com.sytetor.snapcheats.scrabble.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.scrabble.AdConfig;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.Refreshable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusOneButton;

/**
 * Dialog to request feedback on app.
 * 
 */
public class FeedbackDialog extends DialogFragment {

	/**
	 * Refreshed at most once: each button refreshes it, clears it, then dismisses.
	 */
	Refreshable listener = null;

	public static FeedbackDialog newInstance() {
		FeedbackDialog f = new FeedbackDialog();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not cancelable, so only the reminder or no button can close it.
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*
		 * The G+1 button requires Google Play services so don't give users the
		 * button if they don't have Google Play services installed on device.
		 */
		boolean googlePlayAvailable=GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())==ConnectionResult.SUCCESS;
		View v;
		if (googlePlayAvailable) {
			// Both layouts need feedback_msg, feedback_appstore, button_reminder and button_no;
			// only this one needs feedback_plus_one.
			v = inflater.inflate(R.layout.dialog_feedback, container, false);
		} else {
			v = inflater.inflate(R.layout.dialog_feedback_no_google_play, container, false);
		}
		TextView feedback = (TextView) v.findViewById(R.id.feedback_msg);
		ImageButton feedbackStoreButton = (ImageButton) v
				.findViewById(R.id.feedback_appstore);
		// Text and badge follow AdConfig.adProvider, whatever the Play services check returned.
		if (AdConfig.adProvider == AppStore.GOOGLE) {
			feedback.setText(R.string.feedback_msg_google);
			feedbackStoreButton.setImageResource(R.drawable.google_play_badge);
		} else {
			feedback.setText(R.string.feedback_msg_amazon);
			feedbackStoreButton.setImageResource(R.drawable.amazon_badge);
		}
		feedbackStoreButton.setOnClickListener(new FeedbackStoreListener(this));

		/*
		 * Only show the G+1 button if there are Google Play services and the
		 * app store is Google.
		 */
		if (googlePlayAvailable) {
			// Outside the Google store the button keeps whatever visibility the layout gives it.
			PlusOneButton plusOne = (PlusOneButton) v
					.findViewById(R.id.feedback_plus_one);
			if (AdConfig.adProvider==AppStore.GOOGLE) {
				plusOne.setVisibility(View.VISIBLE);
			}
		}
		
		/*
		 * Reminder button sets the feedback counter and closes the dialog.
		 */
		Button ok = (Button) v.findViewById(R.id.button_reminder);
		ok.setOnClickListener(new FeedbackOkListener(this));

		/*
		 * No button makes it so dialog won't appear again.
		 */
		Button no = (Button) v.findViewById(R.id.button_no);
		no.setOnClickListener(new FeedbackNoListener(this));
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		String url = "https://market.android.com/details?id="
				+ getActivity().getPackageName();
		// Checked again on every resume; it has to agree with the layout chosen in onCreateView,
		// as only that layout has feedback_plus_one.
		boolean googlePlayAvailable=GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity())==ConnectionResult.SUCCESS;
		if (googlePlayAvailable) {
			PlusOneButton plusOne = (PlusOneButton) getView().findViewById(
					R.id.feedback_plus_one);
			// Set here because getView() only exists once onCreateView has run.
			plusOne.a(url,
					new FeedbackPlusOneListener(this));
		}
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}
}
