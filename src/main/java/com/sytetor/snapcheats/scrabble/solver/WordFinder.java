/*
 * Collects scored candidate words for a rack by searching a trie along each board row and then
 * along each column, using anchors and cross checks. findWords drives it. createSquare turns each
 * position of a line into a Square, marking anchors and listing the letters the perpendicular word
 * allows. findWordsInLine starts a search at each anchor: extendLeft builds the part of the word
 * left of the anchor from the rack, and extendWord grows it rightward across empty and occupied
 * squares. The rack list is changed in place and restored after each recursive step, and each
 * finished word is appended to the shared words list, which every findWords call clears first.
 */
package com.sytetor.snapcheats.scrabble.solver;

import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.board.BoardTile;

import java.util.ArrayList;

public class WordFinder {
    private Trie dictionary;
    /**
     * Results of the latest findWords call; the same list is returned and is cleared and refilled
     * by the next call.
     */
    ArrayList words;

    public WordFinder(Trie dictionary) {
        this.dictionary = dictionary;
        this.words = new ArrayList();
    }

    public ArrayList findWords(BoardState boardState) {
        this.words.clear();
        BoardTile[][] board = boardState.getBoard();
        BoardTile[][] transposed = new BoardTile[board.length][board[0].length];
        int size = board.length;

        // On an empty board only the middle row is searched, left to right, with its center square
        // as the single anchor.
        if (boardState.isFirstMove()) {
            // Integer division already truncates, so Math.ceil receives an int and changes
            // nothing; a 15-line board gives startX 7, the center.
            int startX = (int) Math.ceil(board.length / 2);
            ArrayList letters = new ArrayList();
            ArrayList gridRow = new ArrayList();
            for (int i = 0; i < boardState.getRack().length; i++) {
                letters.add(Character.valueOf(boardState.getRack()[i].getLetter()));
            }
            for (int i = 0; i < board[startX].length; i++) {
                gridRow.add(createSquare(startX, i, board, false));
            }
            ((Square) gridRow.get(startX)).anchor = true;
            // limit startX - 1 caps how many letters the left part may take, 6 on a 15-line board.
            extendLeft(new Word(""), letters, gridRow, this.dictionary.root, startX, startX, startX, false, startX - 1);
            return this.words;
        }

        // Horizontal pass: each row is read left to right in original coordinates.
        for (int i = 0; i < size; i++) {
            findWordsInLine(i, board, boardState.getRack(), false);
        }
        // Rotates the board so that board column j becomes row size - 1 - j, read top to bottom;
        // with size 15, board[3][14] lands at transposed[0][3]. Vertical words then become row
        // words, and the transposed flag tells createSquare and extendWord how to map positions
        // back.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                transposed[(size - j) - 1][i] = board[i][j];
            }
        }
        // Going from the last transposed row down visits board columns from left to right.
        for (int i = size - 1; i >= 0; i--) {
            findWordsInLine(i, transposed, boardState.getRack(), true);
        }
        return this.words;
    }

    /**
     * Lines with no tile in themselves or in their neighbouring lines have no anchors, so they are
     * skipped.
     */
    private void findWordsInLine(int lineIndex, BoardTile[][] board, BoardTile[] rack, boolean transposed) {
        if (!hasAdjacentTile(lineIndex, board)) {
            return;
        }

        // Each call gets its own list of rack letters, which the search consumes and restores; '.'
        // entries act as blanks that can stand for any letter.
        ArrayList letters = new ArrayList();
        ArrayList gridRow = new ArrayList();
        for (int i = 0; i < rack.length; i++) {
            letters.add(Character.valueOf(rack[i].getLetter()));
        }
        int i;
        for (i = 0; i < board[lineIndex].length; i++) {
            gridRow.add(createSquare(lineIndex, i, board, transposed));
        }

        // lastAnchor bounds each left part to the squares after the previous anchor, so left parts
        // do not reach back over it.
        int lastAnchor = -1;
        Word partialWord;
        for (i = 0; i < board[lineIndex].length; i++) {
            if (((Square) gridRow.get(i)).anchor) {
                // Tiles already left of the anchor fix the word's prefix, so no left part is
                // generated; the prefix is read back to the first gap.
                if (i > 0 && !((Square) gridRow.get(i - 1)).tile.isEmpty()) {
                    partialWord = new Word("");
                    for (int j = i - 1; j >= 0 && !((Square) gridRow.get(j)).tile.isEmpty(); j--) {
                        // Prepending while walking left keeps the letters in reading order, e.g.
                        // tiles C then A left of the anchor give "CA".
                        partialWord.letters = ((Square) gridRow.get(j)).tile.getLetter() + partialWord.letters;
                    }
                    // Board tiles played as blanks are recorded by their offset in the prefix; a
                    // blank at i - 1 in a two-letter prefix gives offset 1.
                    for (int j = i - partialWord.letters.length(); j < i; j++) {
                        if (((Square) gridRow.get(j)).tile.blank) {
                            partialWord.addPlacedPosition(j - (i - partialWord.letters.length()));
                        }
                    }
                    // If no dictionary word begins with these tiles, nothing can extend them, so
                    // this anchor is skipped.
                    if (this.dictionary.hasPrefix(partialWord.letters)) {
                        // beforeApling true stops the bare board prefix from being recorded as a
                        // word before anything is placed on the anchor.
                        extendWord(partialWord, letters, gridRow, this.dictionary.findNode(partialWord.letters), lineIndex, i, true, 0, transposed);
                    }
                } else {
                    // (i - lastAnchor) - 1 is the number of squares strictly between the two
                    // anchors; a first anchor at 4 gives 4, since lastAnchor starts at -1.
                    extendLeft(new Word(""), letters, gridRow, this.dictionary.root, i, lineIndex, i, transposed, (i - lastAnchor) - 1);
                }
                lastAnchor = i;
            }
        }
    }

    /**
     * True when the line itself, or the line directly before or after it, holds a tile.
     */
    private boolean hasAdjacentTile(int index, BoardTile[][] board) {
        if (index > 0) {
            for (int j = 0; j < board[index - 1].length; j++) {
                if (!board[index - 1][j].isEmpty()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < board[index].length; i++) {
            if (!board[index][i].isEmpty()) {
                return true;
            }
        }
        if (index < board[index].length - 1) {
            for (int j = 0; j < board[index + 1].length; j++) {
                if (!board[index + 1][j].isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the tile and its bonus, and for an empty square sets anchor and crossChecked and
     * lists each letter whose perpendicular word is in the dictionary.
     */
    private Square createSquare(int lineIndex, int index, BoardTile[][] board, boolean transposed) {
        Square newSquare = new Square(this);
        newSquare.tile = board[lineIndex][index];
        boolean prevTile = false;
        boolean nextTile = false;
        String beforeTiles = "";
        String afterTiles = "";
        int beforeTileScore = 0;
        int afterTileScore = 0;
        if (transposed) {
            // In the transposed view, line lineIndex is board column board.length - 1 - lineIndex
            // and index is the board row, so the bonus is looked up in original coordinates.
            newSquare.bonus = Scoring.bonusAt(index, (board.length - lineIndex) - 1);
        } else {
            newSquare.bonus = Scoring.bonusAt(lineIndex, index);
        }

        // Occupied squares get no anchor or cross checks; the search matches their letter
        // directly.
        if (!board[lineIndex][index].isEmpty()) {
            return newSquare;
        }

        // A tile in an adjacent line forms a perpendicular word, so the square both anchors a move
        // and restricts its letter.
        if (lineIndex > 0 && !board[lineIndex - 1][index].isEmpty()) {
            prevTile = true;
            newSquare.anchor = true;
            newSquare.crossChecked = true;
        }
        if (lineIndex < board.length - 1 && !board[lineIndex + 1][index].isEmpty()) {
            nextTile = true;
            newSquare.anchor = true;
            newSquare.crossChecked = true;
        }
        // A tile beside the square along the line only makes it an anchor; the line's own word is
        // checked by the trie search.
        if (index > 0 && !board[lineIndex][index - 1].isEmpty()) {
            newSquare.anchor = true;
        } else if (index < board[lineIndex].length - 1 && !board[lineIndex][index + 1].isEmpty()) {
            newSquare.anchor = true;
        }

        // Collects the run of tiles on the lineIndex - 1 side as text in board reading order and
        // sums their points; blanks add nothing.
        if (prevTile) {
            // When transposed, lineIndex - 1 is the column to the right, so walking outward
            // already yields left-to-right order.
            if (transposed) {
                int i = lineIndex - 1;
                while (i >= 0 && !board[i][index].isEmpty()) {
                    beforeTiles = beforeTiles + board[i][index].getLetter();
                    if (!board[i][index].blank) {
                        beforeTileScore += Scoring.letterScore(board[i][index].letter);
                    }
                    i--;
                }
            } else {
                // Here lineIndex - 1 is the row above, so the top of the run is found first and
                // then read downward.
                int i = lineIndex - 1;
                while (i >= 0 && !board[i][index].isEmpty()) {
                    i--;
                }
                for (i = i + 1; i < lineIndex; i++) {
                    beforeTiles = beforeTiles + board[i][index].getLetter();
                    if (!board[i][index].blank) {
                        beforeTileScore += Scoring.letterScore(board[i][index].letter);
                    }
                }
            }
        }
        if (nextTile) {
            // When transposed, lineIndex + 1 is the column to the left, so the far end of the run
            // is found first and the letters come out left to right.
            if (transposed) {
                int i = lineIndex + 1;
                while (i < board.length && !board[i][index].isEmpty()) {
                    i++;
                }
                for (i = i - 1; i > lineIndex; i--) {
                    afterTiles = afterTiles + board[i][index].getLetter();
                    if (!board[i][index].blank) {
                        afterTileScore += Scoring.letterScore(board[i][index].letter);
                    }
                }
            } else {
                int i = lineIndex + 1;
                while (i < board.length && !board[i][index].isEmpty()) {
                    afterTiles = afterTiles + board[i][index].getLetter();
                    if (!board[i][index].blank) {
                        afterTileScore += Scoring.letterScore(board[i][index].letter);
                    }
                    i++;
                }
            }
        }

        // A square with no perpendicular neighbour keeps an empty crossChecks list; because
        // crossChecked is false, extendWord lets any letter go there.
        if (!prevTile && !nextTile) {
            return newSquare;
        }

        // Each lowercase letter is tried in the gap; with 'c' above and 't' below, 'a' passes if
        // "cat" is a word.
        char letter = 'a';
        while (letter - 'a' <= 26) {
            String testWord = "";
            // When transposed, the after run lies to the left, so it goes first to keep the cross
            // word in reading order.
            if (transposed) {
                if (nextTile) {
                    testWord = testWord + afterTiles;
                }
                testWord = testWord + letter;
                if (prevTile) {
                    testWord = testWord + beforeTiles;
                }
            } else {
                if (prevTile) {
                    testWord = testWord + beforeTiles;
                }
                testWord = testWord + letter;
                if (nextTile) {
                    testWord = testWord + afterTiles;
                }
            }
            if (this.dictionary.isWord(testWord)) {
                CrossCheck newCheck = new CrossCheck(this);
                newCheck.letter = letter;
                // crossWordScore is the cross word's value before square bonuses: tiles worth 4
                // plus a letter worth 2 give 6, with letterValue 2.
                newCheck.crossWordScore = (beforeTileScore + afterTileScore) + Scoring.letterScore(letter);
                newCheck.letterValue = Scoring.letterScore(letter);
                newSquare.crossChecks.add(newCheck);
            }
            letter = (char) (letter + 1);
        }
        return newSquare;
    }

    /**
     * Grows word to the right from index, following the trie from currentNode: empty squares take
     * rack letters the cross checks allow, and occupied squares must match the next trie letter.
     * score carries the summed cross-word points of the letters placed so far.
     */
    private void extendWord(Word word, ArrayList rack, ArrayList row, TrieNode currentNode, int lineIndex, int index, boolean beforeApling, int score, boolean transposed) {
        // A word is recorded only after at least one step from the anchor (beforeApling false), at
        // a trie word end, and where the next square is off the board or empty, so it does not run
        // into a following tile.
        if (currentNode.endOfWord && !beforeApling && (index == row.size() || (index < row.size() && ((Square) row.get(index)).tile.isEmpty()))) {
            if (word.letters.length() >= 2) {
                Word scoredWord = new Word(word);
                // The word covers row[index - length .. index - 1]; only empty squares, where new
                // tiles go, contribute their bonus, and board blanks are marked as placed
                // positions.
                for (int i = 0; i < scoredWord.letters.length(); i++) {
                    if (((Square) row.get((index - scoredWord.letters.length()) + i)).tile.isEmpty()) {
                        scoredWord.setBonus(((Square) row.get((index - scoredWord.letters.length()) + i)).bonus, i);
                    }
                    if (((Square) row.get((index - scoredWord.letters.length()) + i)).tile.blank) {
                        scoredWord.addPlacedPosition(i);
                    }
                }
                if (transposed) {
                    scoredWord.startIndex = index - scoredWord.letters.length();
                    scoredWord.endIndex = (row.size() - lineIndex) - 1;
                } else {
                    scoredWord.startIndex = lineIndex;
                    scoredWord.endIndex = index - scoredWord.letters.length();
                }
                // reversed marks a vertical word.
                scoredWord.reversed = transposed;
                // The total is the main word's score from Scoring plus the cross-word points
                // gathered on the way.
                scoredWord.score = Scoring.wordScore(scoredWord) + score;
                this.words.add(scoredWord);
            }
        }
        // Past the last square nothing more can be placed; a word ending at the edge was already
        // handled above.
        if (index >= row.size()) {
            return;
        }

        Square currentSquare = (Square) row.get(index);
        if (currentSquare.tile.isEmpty()) {
            TrieNode nextNode = currentNode.child;
            while (nextNode != null) {
                // A letter can be played from an exact rack tile or from a '.' blank.
                if (rack.contains(Character.valueOf(nextNode.letter)) || rack.contains('.')) {
                    boolean keepGoing = false;
                    int newScore = 0;
                    Bonus squareBonus;
                    // When crossChecked is set, only a cross check for this letter makes the
                    // square playable, and its score takes the square's bonus.
                    for (CrossCheck check : (ArrayList<CrossCheck>) currentSquare.crossChecks) {
                        if (check.letter == nextNode.letter) {
                            if (transposed) {
                                squareBonus = Scoring.bonusAt(index, (row.size() - lineIndex) - 1);
                            } else {
                                squareBonus = Scoring.bonusAt(lineIndex, index);
                            }
                            int crossWordScore = check.crossWordScore;
                            // A real tile gets the letter multiplier, so DL adds one more
                            // letterValue and TL two; a blank is worth nothing, so its value is
                            // taken back out. With base 6 and letterValue 2, DL gives 8, TL 10 and
                            // a blank 4.
                            if (rack.contains(Character.valueOf(nextNode.letter))) {
                                if (squareBonus == Bonus.DL_BONUS) {
                                    crossWordScore += check.letterValue;
                                } else if (squareBonus == Bonus.TL_BONUS) {
                                    crossWordScore += check.letterValue * 2;
                                }
                            } else {
                                crossWordScore -= check.letterValue;
                            }
                            // Word multipliers apply to the whole cross word, so base 6 on TW
                            // gives 18.
                            if (squareBonus == Bonus.DW_BONUS) {
                                newScore = crossWordScore * 2;
                                keepGoing = true;
                            } else if (squareBonus == Bonus.TW_BONUS) {
                                newScore = crossWordScore * 3;
                                keepGoing = true;
                            } else {
                                newScore = crossWordScore;
                                keepGoing = true;
                            }
                        }
                    }
                    // Squares without a perpendicular word accept any letter the trie allows.
                    if (keepGoing || !currentSquare.crossChecked) {
                        boolean useBlank = false;
                        // An exact tile is used before a blank, which keeps blanks for letters the
                        // rack lacks.
                        if (rack.contains(Character.valueOf(nextNode.letter))) {
                            rack.remove(rack.indexOf(Character.valueOf(nextNode.letter)));
                        } else if (rack.contains('.')) {
                            useBlank = true;
                            rack.remove(rack.indexOf('.'));
                            // Before the letter is appended, letters.length() is the index this
                            // blank letter will take.
                            word.addPlacedPosition(word.letters.length());
                        }
                        int newRunningScore = score + newScore;
                        word.letters += nextNode.letter;
                        word.tilesUsed++;
                        // Recurses one square right; beforeApling false lets the next call record
                        // a word.
                        extendWord(word, rack, row, nextNode, lineIndex, index + 1, false, newRunningScore, transposed);
                        // Undoes the step so the next sibling starts from the same letters, tile
                        // count, score and rack.
                        word.tilesUsed--;
                        word.letters = word.letters.substring(0, word.letters.length() - 1);
                        // This equals the score passed in, because newRunningScore was score +
                        // newScore.
                        score = newRunningScore - newScore;
                        if (useBlank) {
                            rack.add('.');
                            word.removePlacedPosition(word.letters.length());
                        } else {
                            // The tile is re-added at the end of the rack; order does not matter,
                            // since only contains and indexOf read it.
                            rack.add(nextNode.letter);
                        }
                    }
                }
                nextNode = nextNode.sibling;
            }
        } else {
            // An occupied square adds no tile and no score; only the trie child holding the board
            // letter continues.
            TrieNode nextNode = currentNode.child;
            while (nextNode != null) {
                if (nextNode.letter == currentSquare.tile.getLetter()) {
                    word.letters += currentSquare.tile.getLetter();
                    extendWord(word, rack, row, nextNode, lineIndex, index + 1, false, score, transposed);
                    word.letters = word.letters.substring(0, word.letters.length() - 1);
                }
                nextNode = nextNode.sibling;
            }
        }
    }

    /**
     * Builds the left part one trie step per square, with limit counting down the steps still
     * allowed and beforeApling starting at the anchor index and dropping by one each step. Before
     * each step it starts extendWord at the anchor with the letters so far.
     */
    private void extendLeft(Word word, ArrayList rack, ArrayList row, TrieNode currentNode, int index, int lineIndex, int beforeApling, boolean transposed, int limit) {
        TrieNode nextNode;
        // extendWord is started only when beforeApling is 0 or the square left of it is empty, so
        // the word does not join a tile on that side.
        if (beforeApling == 0 || ((Square) row.get(beforeApling - 1)).tile.isEmpty()) {
            extendWord(word, rack, row, currentNode, lineIndex, index, true, 0, transposed);
        }
        // At a limit of 0 or below, growth to the left stops; the call above has already tried the
        // current left part.
        if (limit <= 0) {
            return;
        }

        Square currentSquare = (Square) row.get(beforeApling);
        if (currentSquare.tile.isEmpty()) {
            nextNode = currentNode.child;
            while (nextNode != null) {
                // Left-part letters are chosen from the rack by the trie alone; the exact tile is
                // tried first, and the blank only when that letter is missing.
                if (rack.contains(Character.valueOf(nextNode.letter))) {
                    rack.remove(rack.indexOf(Character.valueOf(nextNode.letter)));
                    word.letters += nextNode.letter;
                    word.tilesUsed++;
                    extendLeft(word, rack, row, nextNode, index, lineIndex, beforeApling - 1, transposed, limit - 1);
                    word.tilesUsed--;
                    word.letters = word.letters.substring(0, word.letters.length() - 1);
                    rack.add(nextNode.letter);
                } else if (rack.contains('.')) {
                    rack.remove(rack.indexOf('.'));
                    word.letters += nextNode.letter;
                    word.tilesUsed++;
                    // The blank's offset is the index of the letter just appended.
                    word.addPlacedPosition(word.letters.length() - 1);
                    extendLeft(word, rack, row, nextNode, index, lineIndex, beforeApling - 1, transposed, limit - 1);
                    word.removePlacedPosition(word.letters.length() - 1);
                    word.tilesUsed--;
                    word.letters = word.letters.substring(0, word.letters.length() - 1);
                    rack.add('.');
                }
                nextNode = nextNode.sibling;
            }
        } else {
            // A tile already on this square joins the left part without using the rack.
            nextNode = currentNode.child;
            while (nextNode != null) {
                if (nextNode.letter == currentSquare.tile.getLetter()) {
                    word.letters += currentSquare.tile.getLetter();
                    extendLeft(word, rack, row, nextNode, index, lineIndex, beforeApling - 1, transposed, limit - 1);
                    word.letters = word.letters.substring(0, word.letters.length() - 1);
                }
                nextNode = nextNode.sibling;
            }
        }
    }
}
