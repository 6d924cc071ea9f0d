package com.sytetor.snapcheats.scrabble.screenshot.tiles;

import android.graphics.Bitmap;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.screenshot.LetterTemplate;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;

import java.util.List;

/**
 * Identifies the letter on a given 32×32 tile pixel array using template matching.
 *
 * Algorithm:
 *  1. If the tile has yellow pixels → ' '
 *  2. If the binarized image is blank → '.'
 *  3. Otherwise compare against every template and return the closest match.
 */
public class TileClassifier {

    /**
     * Classifies a tile bitmap and returns a BoardTile with letter and blank fields set.
     *
     * @param tileBitmap  32×32 scaled bitmap of the tile
     * @param screenshotWidth  width of the full screenshot (not used)
     * @param templates   list of LetterTemplate objects to compare against
     */
    public BoardTile classify(Bitmap tileBitmap, int screenshotWidth, List templates) {
        // '?' is kept when no template scores below the cutoff in matchLetter.
        BoardTile result = new BoardTile();
        result.letter = '?';

        // ' ' marks an empty rack slot, and such tiles are never flagged blank.
        if (!ImageUtils.hasNoYellowPixels(tileBitmap)) {
            result.letter = ' ';
        } else {
            Bitmap blackWhiteBitmap = ImageUtils.binarizeRegion(tileBitmap, 0, 0, 32, 32);
            // '.' is the rack character the solver treats as a blank tile.
            if (ImageUtils.isBlank(blackWhiteBitmap)) {
                result.letter = '.';
            } else {
                int[] grid = ScreenshotImageUtils.getGridScores(blackWhiteBitmap, 5);
                result.letter = matchLetter(grid, templates);
            }
            blackWhiteBitmap.recycle();
        }

        // Every letter except ' ' gets the blank flag, including '.' and '?'. A tile without a
        // dark top row counts as blank.
        if (result.letter != ' ') {
            result.blank = !ImageUtils.hasDarkTopRow(tileBitmap);
        }
        return result;
    }

    /** Returns the letter whose template has the smallest pixel-score distance to the given scores. */
    private char matchLetter(int[] scores, List templates) {
        int minScore = 20000;
        char result = '?';
        for (LetterTemplate template
                : (List<LetterTemplate>) templates) {
            int distance = template.distanceTo(scores);
            if (distance < minScore) {
                minScore = distance;
                result = template.getLetter();
            }
        }
        return result;
    }
}
