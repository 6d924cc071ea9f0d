package com.sytetor.snapcheats.scrabble.ui;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.Refreshable;

/**
 * Dialog to indicate overlay use has expired. Upgrade or continue.
 * 
 */
public class OverlayExpirationDialog extends DialogFragment {

	/**
	 * Set before showing; continue refreshes it once, upgrade drops it without refreshing.
	 */
	Refreshable listener = null;

	public static OverlayExpirationDialog newInstance() {
		OverlayExpirationDialog f = new OverlayExpirationDialog();
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
		// Not cancelable, so only upgrade or continue can close it.
		setCancelable(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/*
		 * Upgrade button starts the title activity with the upgrade flag.
		 */
		View v = inflater.inflate(R.layout.dialog_overlay_expiration, container,
				false);
		Button upgrade = (Button) v.findViewById(R.id.button_upgrade);
		upgrade.setOnClickListener(new ExpirationUpgradeListener(this));

		/*
		 * Continue just closes dialog and refreshes the listener.
		 */
		Button later = (Button) v.findViewById(R.id.button_continue);
		later.setOnClickListener(new ExpirationContinueListener(this));

		/*
		 * Continue is enabled only while the checkbox is checked.
		 */
		CheckBox cb = (CheckBox) v.findViewById(R.id.continue_cb);
		// Continue follows the checkbox only after the first change; until then its enabled state
		// is what the layout gives it.
		cb.setOnCheckedChangeListener(new ExpirationCheckListener(this, later));

		return v;
	}

	public void setListener(Refreshable listener) {
		this.listener = listener;
	}
}
