package com.sytetor.snapcheats.scrabble.solver;

import com.sytetor.snapcheats.common.board.BoardTile;

import java.util.ArrayList;

class Square {
    final WordFinder finder;
    BoardTile tile;
    /**
     * Only squares with anchor set start a search in findWordsInLine.
     */
    boolean anchor;       // True if this square has a tile adjacent to it.
    boolean crossChecked;  // True if a tile is above or below this square, so a cross word is formed.
    Bonus bonus;
    /**
     * Letters that form valid cross words here. If the list is empty and crossChecked is set, the
     * square is unusable.
     */
    ArrayList crossChecks;

    Square(WordFinder finder) {
        this.finder = finder;
        this.tile = new BoardTile();
        this.anchor = false;
        this.crossChecked = false;
        this.bonus = Bonus.NO_BONUS;
        this.crossChecks = new ArrayList();
    }
}
