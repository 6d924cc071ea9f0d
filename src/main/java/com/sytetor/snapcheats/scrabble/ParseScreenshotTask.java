/*
 * Converts the screenshot at the activity's screenshotUri into board data off the UI thread.
 * onPreExecute shows the progress layout. doInBackground creates a fresh parser, loads the bitmap,
 * crops or scales it to the display, scans it, and records any failure in errorState.
 * onPostExecute then does one of three things: builds the BoardState and runs the solver, asks the
 * handler to resolve unknown tiles, or shows the error. Results reach the UI only through
 * CheatActivity fields and handler messages with codes 1 to 3.
 */
package com.sytetor.snapcheats.scrabble;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.common.util.ScreenshotUtil;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotScanner;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

class ParseScreenshotTask extends AsyncTask<Void, Void, Void> {
	final CheatActivity activity;
	// 1: parsed, 2: the screenshot could not be read
	private int errorState = 1;
	
	ParseScreenshotTask(CheatActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return parseScreenshot(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showParsedResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.findViewById(R.id.layout_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.result_gallery).setVisibility(View.GONE);
		((TextView)activity.findViewById(R.id.progress_textview)).setText(R.string.parsing_screenshot_progress);
	}
	
	/**
	 * Loads the screenshot and scans it into the activity's screenshot scanner.
	 * Any failure sets the error state.
	 */
	protected Void parseScreenshot(Void... params) {
	
		// Replaced on every run, so showParsedResult always reads the parser this run used, even
		// after a failure.
		activity.parser = ScreenshotScanner.createParser(activity);
	
		// A null URI skips loading entirely and is reported as error state 2.
		if (activity.screenshotUri != null) {
			try {
				Bitmap bitmap = ScreenshotImageUtils.loadBitmapFromUri(activity.screenshotUri, activity);
				if (bitmap != null) {

					// Fit the screenshot to the display
					Point displaySize = ScreenshotImageUtils.getDisplaySize(activity);
					int portraitWidth = displaySize.x;
					Point realDisplaySize = ScreenshotImageUtils.getRealDisplaySize(activity);
					int width = realDisplaySize.x;
					// A portrait shot is cropped when the usable width is below the real width.
					// For example, with 1080 usable of 1200 real, the left 1080 columns are kept
					// at full height. If the bitmap is narrower than portraitWidth, createBitmap
					// throws and the outer catch sets error state 2.
					if (!ScreenshotImageUtils.isLandscape(bitmap) && portraitWidth < width) {
						// Crop the image in Portrait mode
						Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, portraitWidth, bitmap.getHeight());
						// The source bitmap is recycled right after copying, because only the
						// cropped copy is used from here on.
						bitmap.recycle();
						bitmap = cropped;
					}
					else if (!ScreenshotImageUtils.isLandscape(bitmap) && realDisplaySize.x < bitmap.getWidth() && realDisplaySize.y < bitmap.getHeight()) {
						// Scale the image in Portrait mode
						Bitmap scaled = Bitmap.createScaledBitmap(bitmap, realDisplaySize.x, realDisplaySize.y, false);
						// Reached only when no crop happened and the portrait shot is larger than
						// the real display in both dimensions. For example, a 1440x2560 shot on a
						// 1080x1920 display is scaled to 1080x1920 without filtering, and then the
						// original is recycled.
						bitmap.recycle();
						bitmap = scaled;
					}
					
					try {
						// The scan results stay in activity.parser, where showParsedResult reads
						// them.
						activity.parser.scan( bitmap, ScreenLayout.getInstance() );
					}
					catch( Exception e ) {
						// Any scan exception becomes error state 2; the finally block still
						// recycles the bitmap, since nothing uses it after scanning.
						errorState = 2;
					}
					finally {
						bitmap.recycle();
					}

				}
				else {
					errorState = 2;
				}
			}
			catch (Exception e) {
				// Covers failures during loading, cropping or scaling, before the scan starts.
				errorState = 2;
			}
				
		}
		else {
			errorState = 2;
		} 
	
		// Always null; the outcome is carried by errorState and by the activity's fields.
		return null;
	}
	
	
	/**
	 * Runs on the UI thread after parsing and picks one of three outcomes: solve, resolve unknown
	 * tiles, or show an error.
	 */
	protected void showParsedResult(Void result)
	{
		// Success needs error state 1 and fewer than 31 unknown tiles. For example, 30 unknown
		// tiles go on to the resolve path, while 31 are treated as a failed parse.
		if (errorState == 1 && activity.parser.getUnknownTiles().size() < 31) {

			BoardView boardView = (BoardView) activity.findViewById(R.id.board_view);

			// In debug mode, send the scanned letters to the handler
			if (PreferenceStore.getDebugMode(activity) && !activity.isFinishing()) {
				// Joins every tile's letter in array order and sends the result under
				// rack_letters_key with message code 3; this is skipped once the activity is
				// finishing.
				StringBuilder sb = new StringBuilder();
				BoardTile[] tiles = activity.parser.getTiles();
				for (BoardTile tile : tiles) {
					sb.append(tile.letter);
				}
				
				Message debugMessage = new Message();
				debugMessage.what = 3;
				Bundle data = new Bundle();
				data.putString("rack_letters_key", sb.toString());
				debugMessage.setData(data);
				activity.handler.sendMessage(debugMessage);
			}

			// Zero unknown tiles means the board is complete, so solving starts at once.
			if (activity.parser.getUnknownTiles().size() == 0) {

				// Parsing completed normal, not in need of user assist
				boardView.setLetters(activity.parser.getLetters());

				// Both branches build the same BoardState from the parser's tiles and letters;
				// SolveWordsTask solves activity.boardState, so it must be assigned before
				// solving.
				activity.boardState = new BoardState(""
						, activity.parser.getTiles()
						, activity.parser.getLetters()
						, false
						);
				
				// Delete the Screenshot file if the user prefers it.
				if (PreferenceStore.getDeleteScreenshots(activity)) {
					// Runs only on this fully parsed path; when unknown tiles remain, the
					// screenshot is kept.
					ScreenshotUtil.deleteScreenshot(activity, activity.screenshotUri, true);
				}

				// Called last, after boardState and the board letters are set.
				activity.runSolver();
			}
			else {

				// Unknown tiles remain and have to be resolved.
				TextView textview = ((TextView)activity.findViewById(R.id.progress_textview));
				textview.setText(R.string.resolve_unknown_progress);
				
				activity.boardState = new BoardState(""
						, activity.parser.getTiles()
						, activity.parser.getLetters()
						, false
						);
				
				Message showMessage = new Message();
				showMessage.what = 2;
				// Code 2 asks the handler to start unknown-tile resolution, while the progress
				// text stays on screen.
				activity.handler.sendMessage(showMessage);
			}
		}
		else {
			
			// The screenshot could not be parsed.
			ProgressBar progressbar = ((ProgressBar) activity.findViewById(R.id.progress_pb));
			TextView textview = ((TextView)activity.findViewById(R.id.progress_textview));

			// INVISIBLE keeps the bar's space, so the error text does not shift.
			progressbar.setVisibility(View.INVISIBLE);
			textview.setText(R.string.screenshot_error_progress);
			
			Message msg = new Message();
			msg.what = 1;
			// Code 1 tells the handler the screenshot could not be parsed.
			activity.handler.sendMessage(msg);
			
			// results is null until a solve has filled it.
			if (activity.results != null) {
				// Ensure that the results list is clear if we're going to show the error message
				activity.results.clear();
			}
		}
	}

}
