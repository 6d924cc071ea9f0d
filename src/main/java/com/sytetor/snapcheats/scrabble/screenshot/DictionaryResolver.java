/*
 * Tries each letter A to Z in an unread square. It keeps a letter only if it is the sole one that
 * makes valid words with the runs of tiles beside it.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.solver.WordSolver;

/**
 * Guesses an unread board tile from the words it forms with its neighbours.
 */
public class DictionaryResolver {

	/**
	 * The one letter that makes every word through the tile, across and down, a dictionary word, or
	 * null when no letter or more than one does, or the tile touches no readable neighbour.
	 */
	public static BoardTile resolve(WordSolver solver, UnknownTile tile, BoardTile[][] board) {
		String[] across = line(board, tile.row, tile.column, 0, 1);
		String[] down = line(board, tile.row, tile.column, 1, 0);
		if (across == null || down == null
				|| across[0].length() + across[1].length() + down[0].length() + down[1].length() == 0) {
			return null;
		}
		// 0 means nothing found yet; it can never be a letter from A to Z. Example: with CA to the
		// left and nothing above or below, if both CAB and CAT are valid, the second match returns
		// null.
		char found = 0;
		for (char letter = 'A'; letter <= 'Z'; letter++) {
			if (fits(solver, across, letter) && fits(solver, down, letter)) {
				if (found != 0) {
					return null;
				}
				found = letter;
			}
		}
		return found == 0 ? null : new BoardTile(found, tile.isRed);
	}

	private static boolean fits(WordSolver solver, String[] parts, char letter) {
		// A direction with no neighbours forms no word and accepts every letter.
		return parts[0].length() + parts[1].length() == 0
				|| solver.isValid(parts[0] + letter + parts[1]);
	}

	/**
	 * The letters before and after (row, column) along one direction, up to the first empty
	 * square; null when one of them could not be read either.
	 */
	private static String[] line(BoardTile[][] board, int row, int column, int dRow, int dColumn) {
		StringBuilder before = new StringBuilder();
		StringBuilder after = new StringBuilder();
		for (int step = -1; step <= 1; step += 2) {
			int r = row + step * dRow;
			int c = column + step * dColumn;
			while (r >= 0 && c >= 0 && r < board.length && c < board[r].length && !board[r][c].isEmpty()) {
				char letter = board[r][c].getDisplayLetter();
				if (letter < 'A' || letter > 'Z') {
					return null;
				}
				if (step < 0) {
					// Walking left from the tile over C A reads A first, then C; inserting at the
					// front gives CA in reading order.
					before.insert(0, letter);
				} else {
					after.append(letter);
				}
				r += step * dRow;
				c += step * dColumn;
			}
		}
		return new String[] {before.toString(), after.toString()};
	}
}
