/*
 * Parses a screenshot into board and rack tiles by sharing one TileClassifier between a
 * BoardReader and a RackReader. readScreenshot builds the template list from the bundled asset
 * plus the user's own training, reads the board, and tries to resolve each unreadable board cell
 * with the dictionary resolver. It then reads the rack using the board geometry the BoardReader
 * just stored, so the board read must come first. The inherited board, rackTiles, unknownTiles and
 * geometry fields carry the results; cropBoardBitmap hands off to BoardReader.cropBoard.
 */
package com.sytetor.snapcheats.scrabble.screenshot.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.SnapCheatsScrabbleApplication;
import com.sytetor.snapcheats.scrabble.screenshot.BoardParseException;
import com.sytetor.snapcheats.scrabble.screenshot.DictionaryResolver;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotParser extends com.sytetor.snapcheats.scrabble.screenshot.ScreenshotParser {

	protected TileClassifier tileClassifier = null;
	protected BoardReader boardReader = null;
	protected RackReader rackReader = null;
		
	public ScreenshotParser(Context context) {
		super(context);
		tileClassifier = new TileClassifier();
		boardReader = new BoardReader(context, tileClassifier);
		rackReader = new RackReader(context, tileClassifier);
	}

	@Override
	public void readScreenshot(Bitmap bitmap, ScreenLayout screenLayout) throws BoardParseException {
		
		// Load the training letter data from the assets		
		List trainingData = ScreenshotImageUtils.loadTrainingFromAssets(context, "scrabble_ratios.txt");
	        
        // Load the user's custom training data
		trainingData.addAll(ScreenshotImageUtils.loadUserTraining(context));
		
		board = boardReader.readBoard(bitmap, screenLayout, trainingData);
        
        // Do our best to resolve the tiles which couldn't be read
        for (UnknownTile unknownTile : (ArrayList<UnknownTile>)boardReader.getUnknownTiles()) {
        	        	
        	// The resolver gets the application's solver, the unknown tile and the partly read
        	// board; null means no letter could be inferred.
        	BoardTile boardTile = DictionaryResolver.resolve(((SnapCheatsScrabbleApplication)context.getApplicationContext()).getSolver(), unknownTile, board);
        	if (boardTile == null) {
        		// No hope -- we just don't know the letter        			
    			unknownTiles.add(unknownTile);        			
        	} else {
        		
        		// It worked.  In debug mode, log it and still report the tile as unknown
        		if (PreferenceStore.getDebugMode(context)) {
	        				
	        		// In debug mode a resolved tile is placed on the board and also reported as
	        		// unknown.
	        		Log.e("Snap Cheats Scrabble", String.format("Resolved %c using the dictionary resolver!", boardTile.letter));
	        		unknownTiles.add(unknownTile);
					 
        		}				
        		// The unknown tile's row and column index the board, which is indexed
        		// [row][column].
        		board[unknownTile.row][unknownTile.column] = boardTile;
        	}
        	
        }
        
        // The board's bottom edge, boardTop + boardSize, is passed as where the rack search
        // begins.
        rackTiles = rackReader.readRack(bitmap, boardReader.boardLeft, boardReader.boardTop + boardReader.boardSize, boardReader.boardSize, screenLayout, trainingData);
        unknownTiles.addAll(rackReader.getUnknownTiles());
        
        // Copied after the rack read so the inherited geometry matches the board that was just
        // parsed.
        boardLeft = boardReader.boardLeft;
        boardTop = boardReader.boardTop;
        boardSize = boardReader.boardSize;
        
        // Check if we couldn't read anything
        if (board == null || rackTiles == null) {
        	throw new BoardParseException(this);
        }
	}

	@Override
	public Bitmap cropBoardBitmap(Bitmap bitmap, ScreenLayout screenLayout) {
		return boardReader.cropBoard(bitmap, screenLayout);
	}


}
