/*
 * Holds one letter the perpendicular word allows on a square, with that word's base score and the
 * letter's own value.
 */
package com.sytetor.snapcheats.scrabble.solver;

class CrossCheck {
    final WordFinder finder;
    int crossWordScore;
    int letterValue;
    char letter;

    CrossCheck(WordFinder finder) {
        this.finder = finder;
        this.crossWordScore = 0;
        this.letterValue = 0;
        this.letter = ' ';
    }
}
