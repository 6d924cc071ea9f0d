/*
 * Shows the rack letters passed in, together with the rack image saved in the app's private files,
 * and an OK button that dismisses the dialog. newInstance stores the rack string in the fragment
 * arguments, and onCreateView reads it back from there. onDismiss releases the image once the
 * dialog closes.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytetor.snapcheats.scrabble.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Dialog used to display image used to debug rack recognition.
 */

public class RackDebugDialog extends DialogFragment {

	public static RackDebugDialog newInstance(String rack) {
		RackDebugDialog f = new RackDebugDialog();
		Bundle args = new Bundle();
		// Fragment arguments survive recreation, so the rack text is still available if the dialog
		// is rebuilt.
		args.putString("rack_key", rack);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppDialogTheme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/*
		 * Debug dialog includes the saved rack image along with text showing
		 * the rack letters.
		 */
		View v = inflater.inflate(R.layout.dialog_rack_debug, container, false);
		// A rack of "AEIRST" shows the rack_letters label with AEIRST on the next line. A missing
		// key appends the text null.
		String text = getString(R.string.rack_letters) + "\n"
				+ getArguments().getString("rack_key");
		TextView rackText = (TextView) v.findViewById(R.id.rack_textview);
		rackText.setText(text);
		ImageView rackImage = (ImageView) v
				.findViewById(R.id.rack_imageview);
		try {
			// If the file is absent, the exception is ignored and the image view stays empty.
			FileInputStream in = getActivity().openFileInput(
					"rack_debug_bitmap.png");
			// decodeStream returns null for data it cannot decode, which also leaves the image
			// empty.
			Bitmap b = BitmapFactory.decodeStream(in);
			rackImage.setImageBitmap(b);
			in.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		Button ok = (Button) v.findViewById(R.id.ok_button);
		ok.setOnClickListener(new RackDebugOkListener(this));

		return v;
	}

	@Override
	public void onDismiss(DialogInterface iface) {
		/*
		 * Release the rack image when the dialog is dismissed.
		 */
		View v = this.getView();
		if (v != null) {
			ImageView rackImage = (ImageView) v
					.findViewById(R.id.rack_imageview);
			// Dropping the drawable lets the bitmap be reclaimed. getView is null when no view was
			// ever created.
			rackImage.setImageDrawable(null);
		}
		super.onDismiss(iface);
	}
}
