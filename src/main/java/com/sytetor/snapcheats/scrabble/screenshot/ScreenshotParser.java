/*
 * Base class for screenshot readers. A caller runs scan, which empties unknownTiles and then has
 * the subclass's readScreenshot fill board, rackTiles, unknownTiles and the board's left, top and
 * size. The getters then return those same fields. prepareBoardImage just forwards to
 * cropBoardBitmap.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.sytetor.snapcheats.common.board.BoardTile;

import java.util.ArrayList;

/**
 * Reads the board and rack from a screenshot. Each reader implements readScreenshot, which fills
 * board, rackTiles, unknownTiles and the board's place, and cropBoardBitmap.
 */
public abstract class ScreenshotParser {
	protected Context context;
	/**
	 * Null until a subclass's readScreenshot assigns it; the same holds for rackTiles.
	 */
	protected BoardTile[][] board;
	protected BoardTile[] rackTiles;
	/**
	 * Created once and reused. scan clears it before each read, so it holds only the latest read's
	 * tiles.
	 */
	protected ArrayList unknownTiles = new ArrayList();
	protected int boardLeft;
	protected int boardTop;
	protected int boardSize;

	public ScreenshotParser(Context context) {
		this.context = context;
	}

	public abstract void readScreenshot(Bitmap bitmap, ScreenLayout screenLayout) throws BoardParseException;

	public abstract Bitmap cropBoardBitmap(Bitmap bitmap, ScreenLayout screenLayout);

	public void scan(Bitmap bitmap, ScreenLayout screenLayout) throws BoardParseException {
		unknownTiles.clear();
		readScreenshot(bitmap, screenLayout);
	}

	/** The board part of the screenshot, in grey, to show behind the board view. */
	public Bitmap prepareBoardImage(Bitmap bitmap, ScreenLayout screenLayout) {
		return cropBoardBitmap(bitmap, screenLayout);
	}

	/**
	 * Returns the live list, not a copy, so the next scan empties what an earlier caller holds.
	 */
	public ArrayList getUnknownTiles() {
		return unknownTiles;
	}

	public BoardTile[] getTiles() {
		return rackTiles;
	}

	public BoardTile[][] getLetters() {
		return board;
	}

	/** Where the board was found in the screenshot, which the overlay covers. */
	public int getOverlayX() {
		return boardLeft;
	}

	public int getOverlayY() {
		return boardTop;
	}

	public int getOverlaySize() {
		return boardSize;
	}
}
