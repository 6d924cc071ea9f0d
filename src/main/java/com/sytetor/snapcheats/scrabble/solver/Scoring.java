/*
 * Scores candidate words using tile values and a fixed 15-by-15 board of bonus squares.
 * letterScore finds a letter's points by looking it up, ignoring case, in the value groups, and
 * gives 0 to anything not listed. wordScore walks a word's letters and takes each position's
 * square from the word itself. It applies letter multipliers to each letter and builds up word
 * multipliers across the whole word. It then multiplies the sum and adds a flat bonus when seven
 * or more tiles were used. All members are static, so the class is used without instances.
 */
package com.sytetor.snapcheats.scrabble.solver;

public class Scoring {
    static public int[] tileCounts = { 9, 2, 2, 4, 12, 2, 3, 2, 9, 1, 1, 4, 2, 6, 8, 2, 1, 6, 4, 6, 4, 2, 2, 1, 2, 1, 2 };

    /**
     * Letter groups by point value. letterScore checks them in the order 1, 2, 3, 4, 5, 8, 10, so
     * a letter listed in two groups would get the earlier value. Entries are lowercase, which is
     * why letterScore lowercases its input first.
     */
    static private char[] oneLetters = {'a', 'e', 'i', 'l', 'n', 'o', 'r', 's', 't', 'u'};
    static private char[] twoLetters = {'d', 'g'};
    static private char[] threeLetters = {'b', 'c', 'm', 'p'};
    static private char[] fourLetters = {'f', 'h', 'v', 'w', 'y'};
    static private char[] fiveLetters = {'k'};
    static private char[] eightLetters = {'j', 'x'};
    static private char[] tenLetters = {'q', 'z'};

    /**
     * Added after the word multipliers are applied, so it is never doubled or tripled.
     */
    static private int BINGO_BONUS = 50;

    /**
     * Board layout indexed as [row][col], 0-based, 15 by 15, while the row comments count from 1.
     * The centre square [7][7] is START_NO_BONUS, which wordScore doubles like a double-word
     * square.
     */
    static public Bonus[][] bonusGrid = {
            // row 1
            {
                    Bonus.TW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TW_BONUS
            },
            // row 2
            {
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS
            },
            // row 3
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 4
            {
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS
            },
            // row 5
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 6
            {
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS
            },
            // row 7
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 8
            {
                    Bonus.TW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.START_NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TW_BONUS
            },
            // row 9
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 10
            {
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS
            },
            // row 11
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 12
            {
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS
            },
            // row 13
            {
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS
            },
            // row 14
            {
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DW_BONUS,
                    Bonus.NO_BONUS
            },
            // row 15
            {
                    Bonus.TW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TW_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.DL_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.NO_BONUS,
                    Bonus.TW_BONUS
            },
    };

    /**
     * Reads the grid with no bounds check, so a row or col outside 0..14 throws
     * ArrayIndexOutOfBoundsException.
     */
    static public Bonus bonusAt(int row, int col) {
        return bonusGrid[row][col];
    }

    /**
     * Returns the letter's point value. For example, 'Q' is lowercased to 'q', found in tenLetters
     * and scores 10. A character in no group, such as the '?' wildcard, scores 0.
     */
    static public int letterScore(char letter) {
        int score = 0;
        letter = Character.toLowerCase(letter);
        if (isInGroup(letter, oneLetters)) {
            score = 1;
        } else if (isInGroup(letter, twoLetters)) {
            score = 2;
        } else if (isInGroup(letter, threeLetters)) {
            score = 3;
        } else if (isInGroup(letter, fourLetters)) {
            score = 4;
        } else if (isInGroup(letter, fiveLetters)) {
            score = 5;
        } else if (isInGroup(letter, eightLetters)) {
            score = 8;
        } else if (isInGroup(letter, tenLetters)) {
            score = 10;
        }
        return score;
    }

    /**
     * Relies on the word carrying a bonus for every index of its letters. Example: "cat" with DL
     * on index 0, DW on index 2 and no placed positions gives c 3*2=6, a 1, t 1. That sums to 8,
     * and times 2 gives 16. With tilesUsed 7 the score would be 16+50 = 66.
     */
    static public int wordScore(Word word) {
        String letters = word.letters.toLowerCase();
        int score = 0;
        int multiplier = 1;
        Bonus bonus;
        int letterMultiplier;
        // Word multipliers compound across the loop: two TW squares multiply the word by 9, and a
        // DW plus a TW multiply it by 6.
        for (int i = 0; i < letters.length(); i++) {
            letterMultiplier = 1;
            bonus = word.getBonus(i);
            if (bonus == Bonus.DL_BONUS) {
                letterMultiplier = 2;
            } else if (bonus == Bonus.TL_BONUS) {
                letterMultiplier = 3;
            } else if (bonus == Bonus.DW_BONUS || bonus == Bonus.START_NO_BONUS) {
                multiplier = multiplier * 2;
            } else if (bonus == Bonus.TW_BONUS) {
                multiplier = multiplier * 3;
            }
            // Indices in the placed positions add no letter points, yet any word multiplier on
            // their square has already been applied above.
            if (!word.getPlacedPositions().contains(i)) {
                score = score + letterMultiplier * letterScore(letters.charAt(i));
            }
        }
        // Applied once, after the loop, to the summed letter points. A DL on a 3-point letter in a
        // DW word therefore gives 12.
        score = score * multiplier;
        // Seven or more tiles earns the bonus exactly once.
        if (word.tilesUsed >= 7) {
            score = score + BINGO_BONUS;
        }
        return score;
    }

    /**
     * Linear scan that keeps going after a match; the result is true if any entry equals the
     * letter.
     */
    static private boolean isInGroup(char letter, char[] group) {
        boolean result = false;
        for (int i = 0; i < group.length; i++) {
            if (letter == group[i]) result = true;
        }
        return result;
    }

}
