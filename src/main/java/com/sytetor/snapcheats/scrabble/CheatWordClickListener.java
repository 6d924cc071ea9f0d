/*
 * Previews a selected result on the board: each selection clears the BoardView preview, then shows
 * the Word at that position in the CheatActivity's results list.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

import us.feras.ecogallery.h;
import us.feras.ecogallery.n;

class CheatWordClickListener implements n {

    final CheatActivity activity;
    final BoardView boardView;

    CheatWordClickListener(CheatActivity activity, BoardView boardView) {
        this.activity = activity;
        this.boardView = boardView;
    }

    @Override
    public void a(h adapterView, View view, int position, long id) {
        // Clear preview word
        boardView.clearPreview();

        // Get word
        if (activity.results != null && activity.results.size() > 0) {
            // The preview is cleared before this check, so a position past the end of the list, or
            // an empty list, leaves the board with no preview.
            if (position < activity.results.size()) {
                Word word = (Word) activity.results.get(position);
                boardView.setPreviewWord(word);
            }
        }
    }

    @Override
    public void a(h adapterView) {
    }
}
