/*
 * Shows a dialog that cannot be cancelled, stating how many overlay uses remain as read from
 * PreferenceStore.getProCounter, with upgrade and thanks buttons. The host sets a Refreshable
 * through setListener before showing it. The button listeners in this package read and clear that
 * field directly: thanks refreshes it once, and upgrade drops it without refreshing.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.Refreshable;

/**
 * Intro dialog to tell users how many uses remain.
 * 
 */
public class OverlayIntroDialog extends DialogFragment {

	/**
	 * Package-visible so that IntroThanksListener and IntroUpgradeListener can call refresh on it
	 * and set it to null.
	 */
	Refreshable listener = null;

	public static OverlayIntroDialog newInstance() {
		OverlayIntroDialog f = new OverlayIntroDialog();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
		// Back presses and touches outside cannot close the dialog, so one of the two buttons must
		// be used.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/*
		 * Upgrade button starts the title activity with the upgrade flag.
		 */
		View v = inflater.inflate(R.layout.dialog_overlay_intro, container,
				false);
		TextView uses = (TextView) v.findViewById(R.id.overlay_intro_uses_remaining_msg);
		// The counter is substituted into the string resource as its format argument.
		uses.setText(String.format(getString(R.string.overlay_intro_uses_remaining_msg, PreferenceStore.getProCounter(this.getActivity()))));
		Button upgrade = (Button) v.findViewById(R.id.button_upgrade);
		upgrade.setOnClickListener(new IntroUpgradeListener(this));

		/*
		 * Thanks button just closes dialog and refreshes the listener.
		 */
		Button thanks = (Button) v.findViewById(R.id.button_thanks);
		thanks.setOnClickListener(new IntroThanksListener(this));
		return v;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}
}
