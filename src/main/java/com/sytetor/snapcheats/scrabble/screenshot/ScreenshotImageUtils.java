/*
 * Bitmap steps for reading screenshots: decoding, grey conversion, scaling and reducing an image
 * to grid scores. Also loads and saves LetterTemplate lists. Templates come from asset files or
 * from the app-private training file, which saveTrainingEntry grows one line at a time and
 * deleteTrainingFile clears. Both sources are parsed by readTemplates.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap helpers for the screenshot readers, and the letter templates they match tiles against.
 * A template file holds one letter a line: the letter, then its grid scores, separated by spaces.
 * The shipped files in the assets and the user's training file share that format.
 */
public class ScreenshotImageUtils {
	/** App-private file of the letters the user taught the app. */
	static final String TRAINING_FILE = "user_training.txt";

	public static Bitmap loadBitmapFromUri(Uri uri, Context context) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// ARGB_8888 keeps full colour for each pixel, so later getPixel reads are exact;
			// decodeStream returns null for data it cannot decode.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** The size of the display area the app may use. */
	public static Point getDisplaySize(Activity activity) {
		Point size = new Point();
		// getSize leaves out the system bars, while getRealSize below includes them.
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size;
	}

	/** The whole screen, system bars included, in its current orientation. */
	public static Point getRealDisplaySize(Activity activity) {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getRealSize(size);
		return size;
	}

	public static boolean isLandscape(Bitmap bitmap) {
		return bitmap.getWidth() > bitmap.getHeight();
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// filter true smooths with bilinear filtering instead of picking the nearest pixels.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		return scaleBitmap(bitmap, width, height);
	}

	public static Bitmap toGrayscale(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// The weights are 30, 59 and 11 percent of red, green and blue; pure red 255 gives 255
			// * 30 / 100 = 76. Alpha is kept.
			int grey = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
			pixels[i] = Color.argb(Color.alpha(p), grey, grey, grey);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Splits a black and white image into gridSize x gridSize cells and gives, for each cell row by
	 * row, the percentage of its pixels that are black.
	 */
	public static int[] getGridScores(Bitmap bitmap, int gridSize) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] scores = new int[gridSize * gridSize];
		for (int cellY = 0; cellY < gridSize; cellY++) {
			for (int cellX = 0; cellX < gridSize; cellX++) {
				int dark = 0;
				int total = 0;
				// Integer division sets the cell edges, so the cells cover the image with no gaps.
				// Width 10 and gridSize 3 give columns 0-2, 3-5 and 6-9.
				for (int y = cellY * height / gridSize; y < (cellY + 1) * height / gridSize; y++) {
					for (int x = cellX * width / gridSize; x < (cellX + 1) * width / gridSize; x++) {
						// Only the red channel is read, which is enough for grey or black and
						// white input; a value below 128 counts as black.
						if (Color.red(bitmap.getPixel(x, y)) < 128) {
							dark++;
						}
						total++;
					}
				}
				// A cell has no pixels when the image is smaller than the grid; it then scores 0
				// instead of dividing by zero.
				scores[cellY * gridSize + cellX] = total == 0 ? 0 : dark * 100 / total;
			}
		}
		return scores;
	}

	public static void saveNamedPng(Context context, String name, Bitmap bitmap) {
		try {
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			// PNG is lossless, so the quality value is ignored; write errors are dropped silently.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException ignore) {
		}
	}

	public static void saveBitmap(Context context, Bitmap bitmap, String name) {
		saveNamedPng(context, name, bitmap);
	}

	/** The templates of an asset file, in a list the caller may add to. */
	public static List loadTrainingFromAssets(Context context, String fileName) {
		try {
			return readTemplates(context.getAssets().open(fileName));
		} catch (IOException e) {
			// A missing or unreadable asset gives an empty list instead of an error.
			return new ArrayList();
		}
	}

	/** The letters the user taught the app; none before the first answer. */
	public static List loadUserTraining(Context context) {
		try {
			return readTemplates(context.openFileInput(TRAINING_FILE));
		} catch (IOException e) {
			return new ArrayList();
		}
	}

	public static void saveTrainingEntry(Context context, char letter, int[] scores) {
		// Example: letter E with scores 0, 12 and 55 is written as "E 0 12 55".
		StringBuilder line = new StringBuilder().append(letter);
		for (int score : scores) {
			line.append(' ').append(score);
		}
		line.append('\n');
		try {
			// MODE_APPEND keeps earlier answers; each call adds one line.
			FileOutputStream out = context.openFileOutput(TRAINING_FILE, Context.MODE_APPEND);
			out.write(line.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException ignore) {
		}
	}

	/** True when there was a training file and it was deleted. */
	public static boolean deleteTrainingFile(Context context) {
		return context.deleteFile(TRAINING_FILE);
	}

	/**
	 * How far the bottom of the visible screen lies above the screenshot's bottom edge, as on
	 * devices whose navigation bar shows below the app; 0 when the bar is at the right.
	 */
	public static int getDistanceToEdge(Bitmap bitmap, ScreenLayout screenLayout) {
		// Example: a 1080 x 1920 screenshot with a layout reaching right 1080 and bottom 1794
		// gives 126. A layout whose right edge is under 1080 means the bar sits at the side, which
		// gives 0.
		if (screenLayout == null || screenLayout.getRight() < bitmap.getWidth()) {
			return 0;
		}
		return Math.max(0, bitmap.getHeight() - screenLayout.getBottom());
	}

	private static List readTemplates(InputStream in) throws IOException {
		List templates = new ArrayList();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			String[] parts = line.trim().split("\\s+");
			// Blank lines split into one part and are skipped, as are lines whose first token is
			// not exactly one character. A non-numeric score throws NumberFormatException out of
			// the loaders.
			if (parts.length < 2 || parts[0].length() != 1) {
				continue;
			}
			int[] scores = new int[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				scores[i - 1] = Integer.parseInt(parts[i]);
			}
			templates.add(new LetterTemplate(parts[0].charAt(0), scores));
		}
		reader.close();
		return templates;
	}
}
