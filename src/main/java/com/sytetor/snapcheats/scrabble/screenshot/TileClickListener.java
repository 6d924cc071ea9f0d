/*
 * Handles a press on one letter key of the unknown-tile dialog, working on the tile chosen by the
 * dialog's shared list and index. When a listener is set, the tile's stored image is turned into
 * grid scores and saved as a training entry for the pressed letter, the letter is sent to
 * analytics, and the listener gets the result. In every case the tile's file is then deleted, the
 * shared index is advanced and a fade-out starts, handing off to NextTileAnimationListener.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.ui.SquareButton;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.SnapCheatsScrabbleApplication;
import com.sytetor.snapcheats.scrabble.util.DeviceUtils;
import com.sytetor.snapcheats.scrabble.screenshot.international.ImageAnalyzer;
import com.sytetor.snapcheats.scrabble.screenshot.tiles.ImageUtils;

import java.io.FileInputStream;
import java.io.IOException;

class TileClickListener implements View.OnClickListener {
	final UnknownTileDialog dialog;
	final View view;

	TileClickListener(UnknownTileDialog dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onClick(View target) {
		// Once every tile is handled, index equals the list size, so any further presses stop
		// here.
		if (dialog.index >= dialog.tiles.size()) {
			return;
		}

		UnknownTile tile = (UnknownTile) dialog.tiles.get(dialog.index);

		if (dialog.listener != null) {
			// Each key's label is a single letter, so its first char is the answer.
			char c = ((SquareButton) target).getText().charAt(0);

			boolean isRed = tile.isRed;
			boolean isDuplicateUnknownTile = tile.isDuplicate;

			try {
				FileInputStream fis = dialog.getActivity().openFileInput(tile.filename);
				Bitmap tileImage = BitmapFactory.decodeStream(fis);
				fis.close();

				// Both branches scale the tile to 32x32 and save its grid scores; they differ only
				// in the binarizer. Alternate layouts use ImageUtils.binarizeRegion, and the
				// others use ImageAnalyzer.thresholdRegion, which keeps only dark shapes connected
				// to rows 18 and 19.
				if (DeviceUtils.isAlternateLayout(dialog.getActivity())) {
					// Save the tile's grid scores so we can build the training set
					if (!isDuplicateUnknownTile) {
						Bitmap scaledTileImage = ScreenshotImageUtils.scaleBitmap(
							tileImage, 32, 32);

						// Convert the tile to a binary image and grid
						Bitmap resultImage = ImageUtils.binarizeRegion(scaledTileImage,
							0, 0, 32, 32);
						int block[] = ScreenshotImageUtils.getGridScores(resultImage, 5);

						ScreenshotImageUtils.saveTrainingEntry(dialog.getActivity(), c, block);

						resultImage.recycle();
						scaledTileImage.recycle();
					}
				} else {
					// Save the tile's grid scores so we can build the training set
					if (!isDuplicateUnknownTile) {
						Bitmap scaledTileImage = ScreenshotImageUtils.scaleBitmap(
							tileImage, 32, 32);

						// Convert the tile to a binary image and grid
						Bitmap resultImage = ImageAnalyzer.thresholdRegion(scaledTileImage,
							0, 0, 32, 32);
						int block[] = ScreenshotImageUtils.getGridScores(resultImage, 5);

						ScreenshotImageUtils.saveTrainingEntry(dialog.getActivity(), c, block);

						resultImage.recycle();
						scaledTileImage.recycle();
					}
				}
				tileImage.recycle();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Record the resolved letter to Google Analytics.
			w tracker = ((SnapCheatsScrabbleApplication) dialog.getActivity().getApplication()).getTracker();
			tracker.a(new q()
				.a("unknown_tile")
				.b("resolved")
				.c(String.format("%c", c))
				.a());

			dialog.listener.onTileResolved(tile, c, isRed);
		}

		// Remove the tile from the phone's storage
		dialog.getActivity().deleteFile(tile.filename);
		// Advancing here means the dialog's index already points at the next tile when the
		// fade-out starts.
		++dialog.index;

		// Animate the next tile
		Animation animation = AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.fade_out);
		animation.setAnimationListener(new NextTileAnimationListener(this));

		RelativeLayout layoutAnimated = (RelativeLayout)
			this.view.findViewById(R.id.layout_unknown_animated);
		layoutAnimated.startAnimation(animation);
	}
}
