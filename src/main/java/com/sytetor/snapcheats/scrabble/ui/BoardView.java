/*
 * Draws a 15 by 15 board as a square grid of TileView children, with an optional word overlaid on
 * it. initTiles creates all 225 tiles once at construction, and they are reused for the life of
 * the view. Letters reach the tiles through setLetters (only in debug mode) or resetLetters.
 * setPreviewWord paints a word overlay and clearPreview removes it. onMeasure makes the board and
 * every tile square, and onLayout places tiles[row][col] down by row and across by column,
 * centring the board horizontally.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.solver.Word;

/**
 * Board view shows the tiles on the board and any overlaid word.
 * 
 */
public class BoardView extends ViewGroup {

	private Context context;
	/**
	 * Board contents, indexed [row][column]. After resetLetters, or setLetters in debug mode, the
	 * TileViews hold these same BoardTile objects, so letter changes made through a tile show up
	 * here.
	 */
	private BoardTile[][] letters = new BoardTile[15][15];
	private final TileView[][] tiles = new TileView[15][15];
	/**
	 * Controls whether setLetters pushes the new letters into the tiles.
	 */
	private boolean debugMode = false;

	public BoardView(Context context) {
		super(context);
		this.context = context;
		initTiles();
	}

	public BoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initTiles();
	}

	private void initTiles() {
		for (int h = 0; h < 15; ++h) {
			for (int w = 0; w < 15; ++w) {
				// Each tile starts with its own default BoardTile, so TileView always has a
				// non-null tile to draw.
				tiles[h][w] = new TileView(context, new BoardTile());
				tiles[h][w].setFocusable(false);
				tiles[h][w].setEnabled(false);
				addView(tiles[h][w]);
			}
		}
		// A ViewGroup skips its own draw pass by default, and this turns it back on.
		setWillNotDraw(false);
		setBackgroundColor(Color.GRAY);
	}

	/**
	 * Reset every tile and clear the background.
	 */
	public void clearBoard() {
		for (int y = 0; y < 15; ++y) {
			for (int x = 0; x < 15; ++x) {
				tiles[y][x].reset();
			}
		}
		setBackgroundColor(Color.TRANSPARENT);
	}

	public void setDebugMode(boolean enabled) {
		debugMode = enabled;
	}

	public BoardTile[][] getLetters() {
		return letters;
	}

	public void setLetters(BoardTile[][] letters) {
		// Stores the caller's array by reference, so later edits on either side are shared.
		// Outside debug mode the tiles keep showing what they held before.
		this.letters = letters;
		if (debugMode) {
			for (int y = 0; y < 15; ++y) {
				for (int x = 0; x < 15; ++x) {
					// In debug mode the array must be a full 15 by 15 with non-null entries,
					// because TileView reads each entry's letter.
					tiles[y][x].setLetter(this.letters[y][x]);
				}
			}
		}
	}

	public void resetLetters() {
		for (int y = 0; y < 15; ++y) {
			for (int x = 0; x < 15; ++x) {
				// Writes fresh tiles into the current letters array, which is the caller's array
				// if setLetters was used. The same objects are handed to the tiles.
				letters[y][x] = new BoardTile();
				tiles[y][x].setLetter(letters[y][x]);
			}
		}
	}

	public void setPreviewWord(Word word) {
		String letters = word.letters;
		// A reversed word runs down the board: row startIndex + i, in the fixed column endIndex.
		// Otherwise it runs across row startIndex from column endIndex. For "CAT" across with
		// startIndex 7 and endIndex 5, cells [7][5], [7][6] and [7][7] get Start, Middle and End.
		if (word.reversed) {
			for (int i = 0; i < letters.length(); ++i) {
				// The flag is true when i appears in the word's placed positions.
				BoardTile wordTile = new BoardTile(letters.charAt(i), word
						.getPlacedPositions().indexOf(i) != -1);
				WordPosition p = WordPosition.WordPositionMiddle;
				// A one-letter word gets Start and never End, because the i == 0 test comes first.
				if (i == 0)
					p = WordPosition.WordPositionStart;
				else if (i == letters.length() - 1)
					p = WordPosition.WordPositionEnd;
				// Every cell the word covers must be within indices 0 to 14, or the array access
				// fails.
				tiles[word.startIndex + i][word.endIndex].setWordTile(wordTile, p,
						WordDirection.WordDirectionVertical);
			}
		} else {
			for (int i = 0; i < letters.length(); ++i) {
				BoardTile wordTile = new BoardTile(letters.charAt(i), word
						.getPlacedPositions().indexOf(i) != -1);
				WordPosition p = WordPosition.WordPositionMiddle;
				if (i == 0)
					p = WordPosition.WordPositionStart;
				else if (i == letters.length() - 1)
					p = WordPosition.WordPositionEnd;
				tiles[word.startIndex][word.endIndex + i].setWordTile(wordTile, p,
						WordDirection.WordDirectionHorizontal);
			}
		}
	}

	public void clearPreview() {
		for (int y = 0; y < 15; ++y) {
			for (int x = 0; x < 15; ++x) {
				tiles[y][x].clearWordTile();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int w = right - left;
		int h = bottom - top;
		// The board is the largest square that fits. For a 1500 by 1080 area, s is 1080, offset is
		// 210 and each tile is 72 pixels.
		int s = Math.min(w, h);
		int offset = (w - s) / 2;
		float tileSize = (float) s / 15;
		for (int y = 0; y < 15; ++y) {
			for (int x = 0; x < 15; ++x) {
				// Here x is the row and y the column, so tiles[row][col] lands at left offset +
				// col*tileSize and top row*tileSize. The board is pinned to the top.
				View tile = tiles[x][y];
				int tileLeft = (int) (offset + y * tileSize);
				int tileTop = (int) (x * tileSize);
				tile.layout(tileLeft, tileTop, (int) (tileLeft + tileSize), (int) (tileTop + tileSize));
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		int s = Math.min(w, h);
		final int childCount = getChildCount();
		// Children are measured exactly at s / 15 using integer division, so 1080 gives 72.
		int tileMeasureSpec = MeasureSpec.makeMeasureSpec(s / 15,
				MeasureSpec.EXACTLY);
		for (int i = 0; i < childCount; ++i) {
			getChildAt(i).measure(tileMeasureSpec, tileMeasureSpec);
		}
		setMeasuredDimension(s, s);
	}

}
