package com.sytetor.snapcheats.scrabble.screenshot.international;

import android.graphics.Bitmap;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.screenshot.LetterTemplate;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Turns a 32x32 rack tile into a letter. It gives ' ' for an empty slot, '.' for a blank tile, and
 * '?' when nothing matches.
 */
public class TileRecognizer {

	public BoardTile recognize(Bitmap tileBitmap, int screenshotWidth, List trainingData) {
		
		BoardTile tile = new BoardTile();
		tile.letter = '?';
		
		// Empty slots are settled first and skip both letter matching and blank detection.
		if (ImageAnalyzer.hasNoCreamSquare(tileBitmap)) {
			
			tile.letter = ' ';
			
		} else {								

			// Threshold the tile so that only the letter itself remains
	        Bitmap letterBitmap = ImageAnalyzer.thresholdRegion(tileBitmap, 0, 0, 32, 32);
	
	        // Now figure out which letter this is.  Start by checking for a blank tile.
	        if (ImageAnalyzer.isBlank(letterBitmap)) {
	            tile.letter = '.';
	        } else {
	        	// The grid scores of the thresholded letter are compared against every template.
	        	int[] scores = ScreenshotImageUtils.getGridScores(letterBitmap, 5);
	        	tile.letter = matchTile(scores, trainingData);	                            
	        }
	        letterBitmap.recycle();
			
		}				
        
        // The blank flag is only set for non-empty tiles.
        if (tile.letter != ' ') {
        	// Check whether this tile is marked as a blank
        	tile.blank = !ImageAnalyzer.hasNoRedMarker(tileBitmap);
        }
	
		return tile;
	       
	}
	
	/**
	 * The lowest distance wins, and on a tie the earlier template is kept. An empty list, or
	 * distances that are all 20000 or more, leave '?'.
	 */
	private char matchTile(int[] scores, List trainingData) {
		
		char bestLetter = '?';
    	int bestScore = 20000;
    	Iterator it = trainingData.iterator();
    	while (it.hasNext()) {
    		LetterTemplate letterScores = (LetterTemplate)it.next();
    		int score = letterScores.distanceTo(scores);
    		if (score < bestScore) {
    			bestScore = score;
    			bestLetter = letterScores.getLetter();
    		}
    	}
    	
    	return bestLetter;
	}


}
