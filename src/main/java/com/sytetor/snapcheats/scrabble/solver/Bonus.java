/*
 * Premium kinds of board squares; DL/TL scale a letter, DW/TW a word.
 */
package com.sytetor.snapcheats.scrabble.solver;

public enum Bonus {
    START_NO_BONUS,
    NO_BONUS,
    DL_BONUS,
    TL_BONUS,
    DW_BONUS,
    TW_BONUS
}
