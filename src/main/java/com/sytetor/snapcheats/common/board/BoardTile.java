/*
 * A mutable tile with public fields. The letter is kept as given and cased when read: lower case
 * for dictionary lookups, upper case for display.
 */
package com.sytetor.snapcheats.common.board;

/**
 * One board square or rack slot. letter ' ' is an empty square, '.' a blank on the rack and '?' a
 * tile that could not be read; blank marks a blank tile played as letter.
 */
public class BoardTile {
    public char letter;
    public boolean blank;

    public BoardTile() {
        this(' ', false);
    }

    public BoardTile(char letter, boolean blank) {
        this.letter = letter;
        this.blank = blank;
    }

    /** The letter in the lower case the dictionary holds. */
    public char getLetter() {
        return Character.toLowerCase(letter);
    }

    public char getDisplayLetter() {
        return Character.toUpperCase(letter);
    }

    public boolean isEmpty() {
        // Only ' ' counts as empty, so '.' and '?' tiles count as occupied.
        return letter == ' ';
    }

    /**
     * True for a square where a tile may still be placed: the screenshot shows through it and a
     * preview word may cover it.
     */
    public boolean isPlaced() {
        // Same test as isEmpty.
        return isEmpty();
    }
}
