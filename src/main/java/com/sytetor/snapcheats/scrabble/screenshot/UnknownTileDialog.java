/*
 * Shows unrecognised tiles one at a time above an A-Z keyboard so the user can name each one. The
 * tile list comes from the fragment arguments, and an index that is saved across recreation
 * selects the current tile. Each key's TileClickListener reads that index and advances it.
 * showTile displays the tile at the index, or tells the listener that all tiles are resolved once
 * the index reaches the list size. The dialog can't be cancelled.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.ui.SquareButton;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.SnapCheatsScrabbleApplication;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UnknownTileDialog extends DialogFragment {
	ArrayList tiles;
	TileListener listener;
	int index = 0;

	public static UnknownTileDialog newInstance(ArrayList unknownTiles) {
		UnknownTileDialog dialog = new UnknownTileDialog();

		Bundle args = new Bundle();
		// The arguments are restored along with a recreated fragment, so onCreate can always read
		// the list back from them.
		args.putParcelableArrayList("unknown_tiles_key", unknownTiles);
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme);
		setCancelable(false);

		tiles = getArguments().getParcelableArrayList("unknown_tiles_key");
		// A recreated dialog goes on from the tile it showed.
		if (savedInstanceState != null) {
			index = savedInstanceState.getInt("unknown_tile_index_key");
		}

		// Every creation, including a recreation, logs the screen view and the tile total again.
		w tracker = ((SnapCheatsScrabbleApplication) getActivity().getApplication()).getTracker();
		tracker.a("UnknownTileDialogFragment");
		tracker.a(new p().a());

		// Record how many unknown tiles we encountered.
		tracker.a(new q()
			.a("unknown_tile")
			.b("total")
			.c(String.format("%d", tiles.size()))
			.a());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.dialog_unknown_tile, container, false);

		TableLayout table = (TableLayout) rootView.findViewById(R.id.layout_unknown_tile_keyboard);

		// Create a row for every six letters.
		char keys[] = {
      'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
      'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
		};

		// keyIndex only advances in the inner loop, so the 26 letters make four rows of six and a
		// fifth row of two.
		for (int keyIndex = 0; keyIndex < keys.length;) {
			TableRow tableRow = new TableRow(getActivity());
			tableRow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			for (int col = 0; col < 6 && keyIndex < keys.length; col++, keyIndex++) {
				SquareButton button = new SquareButton(getActivity());
				button.setBackgroundResource(R.drawable.button_generic);
				button.setText(String.valueOf(keys[keyIndex]));
				button.setTextColor(Color.BLACK);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getActivity().getResources().getDimensionPixelSize(R.dimen.medium_font_size));
				button.setGravity(Gravity.CENTER);
				// Each key has its own listener, but all of them share this dialog and rootView,
				// so any key resolves the current tile.
				button.setOnClickListener(new TileClickListener(this, rootView));

				int buttonSize = (int) getActivity().getResources().getDimension(R.dimen.unknown_tile_size);
				TableRow.LayoutParams params = new TableRow.LayoutParams(buttonSize, buttonSize);
				int margin = (int) getActivity().getResources().getDimension(R.dimen.touch_of_margin);
				params.setMargins(margin, margin, margin, margin);
				tableRow.addView(button, params);
			}

			table.addView(tableRow);
		}

		showTile(rootView);

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the index lets a recreated dialog skip tiles that were already resolved, whose
		// files have been deleted.
		outState.putInt("unknown_tile_index_key", index);
	}

	/**
	 * The listener isn't kept in the saved bundle, so after recreation it stays null until it is
	 * set again, and presses then skip training and reporting.
	 */
	public void setListener(TileListener listener) {
		this.listener = listener;
	}

	void showTile(View rootView) {
		// With an empty list, index 0 already equals the size, so the first call reports all tiles
		// as resolved straight away.
		if (index >= tiles.size()) {
			// We're done!
			if (listener != null) {
				listener.onAllTilesResolved();
			}
			return;
		}

		// Otherwise, continue looping through the unknown tiles
		TextView textCounter = (TextView) rootView.findViewById(R.id.textview_unknown_tile_counter);
		// The counter is 1-based: index 2 of 5 tiles shows "3/5".
		textCounter.setText(String.format("%d/%d", index + 1, tiles.size()));

		ImageView image = (ImageView) rootView.findViewById(R.id.imageview_unknown_tile);
		// If the read fails, the previous image stays, but the counter and fade-in still run.
		try {
			FileInputStream fis = getActivity().openFileInput(
				((UnknownTile) tiles.get(index)).filename);
			Bitmap resultImage = BitmapFactory.decodeStream(fis);
			fis.close();
			image.setImageBitmap(resultImage);
		} catch (IOException e) {
			e.printStackTrace();
		}

		RelativeLayout layoutAnimated = (RelativeLayout)
			rootView.findViewById(R.id.layout_unknown_animated);
		// This fade-in matches the fade-out that TileClickListener starts after each answer.
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		layoutAnimated.startAnimation(animation);
	}
}
