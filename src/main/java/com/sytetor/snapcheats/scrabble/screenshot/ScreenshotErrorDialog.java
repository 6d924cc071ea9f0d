/*
 * A dialog fragment built through newInstance, which stores the screenshot Uri and the unknown
 * tile count as arguments so they survive the fragment being recreated. onCreateDialog reads them
 * back and picks the message.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.app.Dialog;
import android.app.DialogFragment;
import android.net.Uri;
import android.os.Bundle;

import com.sytetor.snapcheats.common.ui.GenericDialogBuilder;
import com.sytetor.snapcheats.scrabble.R;

/**
 * Tells the user why the screenshot could not be read: too many unreadable tiles, or no board.
 */
public class ScreenshotErrorDialog extends DialogFragment {

	public static ScreenshotErrorDialog newInstance(Uri screenshotUri, int unknownTileCount) {
		ScreenshotErrorDialog dialog = new ScreenshotErrorDialog();
		Bundle args = new Bundle();
		args.putParcelable("screenshot_uri_key", screenshotUri);
		args.putInt("unknown_tile_count_key", unknownTileCount);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Uri uri = getArguments().getParcelable("screenshot_uri_key");
		// A null Uri shows an empty name instead of failing.
		String name = uri == null ? "" : uri.getLastPathSegment();
		int unknownTileCount = getArguments().getInt("unknown_tile_count_key");
		// Example: a count of 3 uses the unknown-tiles message with 3 and the file name; a count
		// of 0 uses the plain message with just the name.
		String message = unknownTileCount > 0
				? getString(R.string.screenshot_error_unknown_tiles_msg, unknownTileCount, name)
				: getString(R.string.screenshot_error_msg, name);
		return new GenericDialogBuilder(getActivity())
				.setTitle(R.string.screenshot_error_progress)
				.setTitleImage(R.drawable.inset_error_dialog)
				.setMessage(message)
				.setNeutralButton(getString(R.string.close), null)
				.create();
	}
}
