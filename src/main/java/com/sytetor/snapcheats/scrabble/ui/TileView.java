/*
 * Draws one board cell: a large letter near the bottom centre and its letter score at the top
 * right, both taken from a BoardTile through setText. The board tile's isPlaced flag chooses
 * between dark text and translucent white text, and also sets the background. setWordTile lays a
 * preview over the cell, and clearWordTile restores the board tile's look. Text sizes follow the
 * view's width through onSizeChanged and setSize.
 */
package com.sytetor.snapcheats.scrabble.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.view.View;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.solver.Scoring;

/**
 * Tile view is an individual tile in the view, with various states based on
 * whether a word has been placed or a preview is overlaid.
 * 
 */

public class TileView extends View {

	/**
	 * The board cell's tile. setLetter(BoardTile) shares the caller's object rather than copying
	 * it.
	 */
	private BoardTile tile;
	/**
	 * Overlay tile from setWordTile. It is null while no preview is shown, which makes
	 * clearWordTile do nothing.
	 */
	private BoardTile wordTile = null;
	private int size = 0;
	private String mainText = "";
	private String sideText = "";
	private Paint darkCenterPaint;
	private Paint darkRightPaint;
	private Paint lightCenterPaint;
	private Paint lightRightPaint;

	public TileView(Context context, BoardTile tile) {
		super(context);
		this.tile = tile;
		darkCenterPaint = new Paint();
		darkCenterPaint.setColor(Color.BLACK);
		darkCenterPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		darkCenterPaint.setTextAlign(Align.CENTER);
		darkRightPaint = new Paint();
		darkRightPaint.setColor(Color.BLACK);
		darkRightPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		darkRightPaint.setTextAlign(Align.RIGHT);

		lightCenterPaint = new Paint();
		lightCenterPaint.setColor(Color.WHITE);
		lightCenterPaint.setAlpha(160);
		lightCenterPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		lightCenterPaint.setTextAlign(Align.CENTER);
		lightRightPaint = new Paint();
		lightRightPaint.setColor(Color.WHITE);
		lightRightPaint.setAlpha(160);
		lightRightPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		lightRightPaint.setTextAlign(Align.RIGHT);
		setLetter(tile);
	}

	public void reset() {

	}

	// Draw tiles with main letter bottom center and side number top right
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = this.getResources().getDisplayMetrics().density;
		if (tile.isPlaced()) {
			// Baselines sit at 75% and 30% of the height. With size 72 and density 2, the letter
			// centres on x 36 at y 54, and the score right-aligns at x 66, y 21.6.
			canvas.drawText(mainText, size / 2.0f, size * .75f, darkCenterPaint);
			canvas.drawText(sideText, size - 3 * density, size * .30f,
					darkRightPaint);
		} else {
			canvas.drawText(mainText, size / 2.0f, size * .75f, lightCenterPaint);
			canvas.drawText(sideText, size - 3 * density, size * .30f,
					lightRightPaint);
		}
	}

	public void setSize(int size) {
		if (size != this.size) {
			// Letter text is 60% of the size and score text a quarter of it, using integer
			// division: size 72 gives 43.2 and 18.
			darkCenterPaint.setTextSize(.60f * size);
			darkRightPaint.setTextSize(size / 4);
			lightCenterPaint.setTextSize(.60f * size);
			lightRightPaint.setTextSize(size / 4);
			this.size = size;
		}
	}

	public BoardTile getLetter() {
		return tile;
	}

	public void setLetter(char letter) {
		// Changes the shared BoardTile in place, so other holders of it, such as the board's
		// letters array, see the new letter.
		tile.letter = letter;
		setText(tile);
	}

	public void setEvaluateMode(boolean mode) {
	}

	public void setWordTile(BoardTile letter, WordPosition position,
			WordDirection direction) {
		// The overlay is kept even when the cell is not placed, so a later clearWordTile still
		// restores this tile.
		wordTile = letter;
		if (tile.isPlaced()) {
			setText(wordTile);
			// Picks the _01, _02 or _03 drawable, from the horizontal or vertical set, for the
			// start, middle or end of the word.
			setBackgroundResource((direction == WordDirection.WordDirectionHorizontal) ? ((position == WordPosition.WordPositionStart) ? R.drawable.hori_01
					: ((position == WordPosition.WordPositionEnd) ? R.drawable.hori_03
							: R.drawable.hori_02))
					: ((position == WordPosition.WordPositionStart) ? R.drawable.vert_01
							: ((position == WordPosition.WordPositionEnd) ? R.drawable.vert_03
									: R.drawable.vert_02)));
			invalidate();
		}
	}

	public void clearWordTile() {
		if (wordTile != null) {
			wordTile = null;
			setText(tile);
			if (tile.isPlaced())
				setBackgroundColor(Color.TRANSPARENT);
			else
				setBackgroundResource(R.drawable.tile_debug);
			invalidate();
		}
	}

	public void setLetter(BoardTile letter) {
		setText(letter);
		tile = letter;
		if (letter.isPlaced())
			setBackgroundColor(Color.TRANSPARENT);
		else
			setBackgroundResource(R.drawable.tile_debug);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width alone drives the size. Tiles are square because BoardView measures them with the
		// same exact spec in both directions.
		if (w != size) {
			setSize(w);
		}
	}

	private void setText(BoardTile letter) {
		String main = "";
		String side = "";
		// A letter of '!' hides the cell; any other letter makes it visible again.
		if (letter.letter == '!') {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
		// Text is produced only for tiles that are not placed and whose letter is not '.'. Every
		// other tile gets both strings cleared, and blank tiles show no score.
		if (!letter.isPlaced() && letter.letter != '.') {
			main = String.valueOf(letter.getDisplayLetter());
			side = (!letter.blank) ? String.valueOf(Scoring
					.letterScore(letter.letter)) : "";
		}
		mainText = main;
		sideText = side;
		invalidate();
	}
}
