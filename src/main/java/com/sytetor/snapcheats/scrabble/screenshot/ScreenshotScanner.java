/*
 * Chooses the ScreenshotParser subclass for reading screenshots: the tiles-package reader when
 * DeviceUtils reports the alternate layout, otherwise DictionaryBoardReader.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.content.Context;

import com.sytetor.snapcheats.scrabble.screenshot.international.DictionaryBoardReader;
import com.sytetor.snapcheats.scrabble.util.DeviceUtils;

/**
 * Picks the reader for the installed game's layout.
 */
public class ScreenshotScanner {
	public static ScreenshotParser createParser(Context context) {
		if (DeviceUtils.isAlternateLayout(context)) {
			// Fully qualified because its simple name clashes with this package's
			// ScreenshotParser.
			return new com.sytetor.snapcheats.scrabble.screenshot.tiles.ScreenshotParser(context);
		}
		return new DictionaryBoardReader(context);
	}
}
