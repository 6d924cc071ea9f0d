/*
 * A checked exception with a fixed message that keeps the failing parser, which code in the same
 * package can read.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

/**
 * Thrown when a reader found no board or rack in the screenshot.
 */
public class BoardParseException extends Exception {
	final ScreenshotParser parser;

	public BoardParseException(ScreenshotParser parser) {
		super("The screenshot could not be read");
		this.parser = parser;
	}
}
