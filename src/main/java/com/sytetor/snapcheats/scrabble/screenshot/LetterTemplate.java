/*
 * A letter paired with a grid-score vector; a smaller distanceTo result means a closer match.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

/**
 * The grid scores of one letter, as ScreenshotImageUtils.getGridScores gives them.
 */
public class LetterTemplate {
	private final char letter;
	private final int[] scores;

	public LetterTemplate(char letter, int[] scores) {
		this.letter = letter;
		this.scores = scores;
	}

	public char getLetter() {
		return letter;
	}

	/** The sum of the squared differences of the grid scores; 0 for the same picture. */
	public int distanceTo(int[] other) {
		int distance = 0;
		// other must have at least as many scores as this template. Example: {10, 50} against {20,
		// 40} gives 100 + 100 = 200.
		for (int i = 0; i < scores.length; i++) {
			int difference = scores[i] - other[i];
			distance += difference * difference;
		}
		return distance;
	}
}
