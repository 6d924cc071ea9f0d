/*
 * Unit tests for WordFinder on tiny hand-made dictionaries. trie() builds the TrieNode child and
 * sibling links directly, and solve() runs findWords and sorts the result so that the expected
 * order is fixed. The tests check placement, cross words, blank scoring and the seven-tile bonus
 * on boards from SolveTest. emptyBoard resets squares [7][6] to [7][8] of boardWithCat, and
 * describe flattens the results for a single string comparison.
 */
package com.sytetor.snapcheats.scrabble.solver;

import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.board.BoardTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.sytetor.snapcheats.scrabble.SolveTest.boardWithCat;
import static com.sytetor.snapcheats.scrabble.SolveTest.rack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The solver's rules, on small dictionaries. */
@RunWith(RobolectricTestRunner.class)
public class WordFinderTest {

    /** A trie of the given lower-case words, linked as Trie.load links the dictionary's nodes. */
    static Trie trie(String... words) {
        // A node's children form a singly linked list through sibling, and a new child is pushed
        // on the front, so siblings end up in reverse order of insertion. Words that share a
        // prefix share nodes: "cat" and then "cats" add only an 's' node, with both the 't' and
        // the 's' marked endOfWord. Letters are compared exactly as given, so the words must be
        // lower case.
        Trie trie = new Trie();
        for (String word : words) {
            TrieNode node = trie.root;
            for (char c : word.toCharArray()) {
                TrieNode child = node.child;
                while (child != null && child.letter != c) {
                    child = child.sibling;
                }
                if (child == null) {
                    child = new TrieNode();
                    child.letter = c;
                    child.sibling = node.child;
                    node.child = child;
                }
                node = child;
            }
            node.endOfWord = true;
        }
        return trie;
    }

    static List<Word> solve(BoardState state, String... words) {
        List<Word> found = new ArrayList<Word>(new WordFinder(trie(words)).findWords(state));
        // Uses Word's own ordering; the expected list in crossWordsMustBeWordsAndAddTheirScore
        // runs 8, 6, 6, 3, 2, highest score first.
        Collections.sort(found);
        return found;
    }

    static BoardTile[][] emptyBoard() {
        BoardTile[][] board = boardWithCat();
        board[7][6] = new BoardTile();
        board[7][7] = new BoardTile();
        board[7][8] = new BoardTile();
        return board;
    }

    @Test
    public void firstMoveCrossesTheCentreSquareWhichDoublesTheWord() {
        List<Word> words = solve(new BoardState("", rack("CATX"), emptyBoard(), false), "cat", "act", "xi");
        assertTrue(words.size() > 0);
        for (Word word : words) {
            assertEquals(7, word.startIndex);
            // endIndex is the first square of the word along its line, so the word covers square
            // 7: "cat" from 5 covers 5, 6 and 7. Its score is (C 3 + A 1 + T 1) doubled = 10, and
            // the same holds for "act"; "xi" cannot be made because the rack has no I.
            assertTrue(word.endIndex <= 7 && 7 < word.endIndex + word.letters.length());
            assertEquals(10, word.score);
        }
    }

    static String describe(List<Word> words) {
        StringBuilder sb = new StringBuilder();
        for (Word w : words) {
            // Each entry is letters, score, startIndex,endIndex, and "down" when reversed is set,
            // otherwise "across".
            sb.append(w.letters).append(' ').append(w.score).append(' ').append(w.startIndex)
                    .append(',').append(w.endIndex).append(w.reversed ? " down; " : " across; ");
        }
        return sb.toString();
    }

    @Test
    public void crossWordsMustBeWordsAndAddTheirScore() {
        List<Word> words = solve(new BoardState("", rack("AS"), boardWithCat(), false), "cat", "cats", "as", "ta");
        // "as" down onto the end of CAT adds CATS (6); "as" across under the T adds "ta" with
        // the A on a double letter (3 + 3); no S under the C ("cs") nor A under an A ("aa").
        assertEquals("as 8 6,9 down; cats 6 7,6 across; as 6 8,8 across; ta 3 7,8 down; as 2 7,7 down; ",
                describe(words));
    }

    @Test
    public void aBlankScoresNothing() {
        List<Word> words = solve(new BoardState("", rack("A."), emptyBoard(), false), "at");
        assertTrue(words.size() > 0);
        for (Word word : words) {
            assertEquals("at", word.letters);
            // Only the tile at position 1 is listed as placed, and the score is 2: A scores 1, the
            // blank scores 0, and the centre doubles the sum.
            assertEquals(Collections.singletonList(1), word.getPlacedPositions());
            assertEquals(2, word.score);
        }
    }

    @Test
    public void sevenTilesEarnTheBingoBonus() {
        List<Word> words = solve(new BoardState("", rack("CABBAGE"), emptyBoard(), false), "cabbage");
        // From column 1 or 3 a B or the C lands on a double letter: (14 + 3) * 2 + 50.
        assertEquals(84, words.get(0).score);
        // All seven rack tiles are used, which is what earns the 50.
        assertEquals(7, words.get(0).tilesUsed);
    }
}
