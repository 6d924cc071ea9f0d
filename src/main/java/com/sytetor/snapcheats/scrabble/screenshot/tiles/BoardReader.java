/*
 * Finds a square 15x15 board in a screenshot by scanning pixel colours, then cuts it into 225
 * cells, scales each to 32x32 and has TileClassifier name the letter. readBoard sets isLandscape
 * first, then boardTop, then boardLeft (which needs the top in landscape), then boardSize (which
 * reads the boardLeft field in landscape), so that order has to be kept. The results stay in the
 * protected geometry fields for callers to read afterwards. Cells that come back as '?' are saved
 * as PNGs and recorded in unknownTiles, which is cleared on each read. cropBoard repeats the same
 * geometry search and returns a grayscale crop of the board.
 */
package com.sytetor.snapcheats.scrabble.screenshot.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.AdConfig;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;

import java.util.ArrayList;
import java.util.List;

public class BoardReader {
	
	protected TileClassifier tileClassifier;
	protected Context context;
	protected ArrayList unknownTiles = new ArrayList();
	private int screenLayoutSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
	/**
	 * Set at the start of readBoard and cropBoard; every find method branches on it, so it must be
	 * set before any of them is called.
	 */
	private boolean isLandscape;
	/**
	 * Geometry from the last readBoard, in screenshot pixels; ScreenshotParser copies these and
	 * uses boardTop + boardSize as the bottom edge when it reads the rack. boardEnd holds the same
	 * bottom edge.
	 */
	protected int boardLeft;
	protected int boardTop;
	protected int boardSize;
	protected int boardEnd;
		
	public BoardReader(Context context, TileClassifier tileClassifier) {
		this.context = context;
		this.tileClassifier = tileClassifier;
		screenLayoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
	
	public BoardTile[][] readBoard(Bitmap bitmap, ScreenLayout screenLayout, List trainingData) {

		isLandscape = ImageUtils.isLandscape(bitmap);
		boardTop = findBoardTop(bitmap);
        boardLeft = findBoardLeft(bitmap, boardTop);
        boardSize = findBoardSize(bitmap, boardTop);
		boardEnd = boardTop + boardSize;
		
        // Each tile spans a fifteenth of the board
        float tileSizeX = boardSize / 15.0F;
        float tileSizeY = boardSize / 15.0F;
        
		int tileNumber = 0;
        int unknownTileNumber = 0;
        
        BoardTile[][] boardTiles = new BoardTile[15][15];
        // The unknown tiles are cleared on every read.
        unknownTiles.clear();
        for (int y = 0; y < 15; y++) {
        	for (int x = 0; x < 15; x++) {
        		Bitmap tileBitmap = Bitmap.createBitmap(bitmap, boardLeft + (int)(tileSizeX * x), boardTop + (int)(tileSizeY * y), (int)tileSizeX, (int)tileSizeY);
        		Bitmap resizedTileBitmap = ScreenshotImageUtils.resizeBitmap(tileBitmap, 32, 32);
        		try {
        			// The screenshot width goes to the classifier along with the 32x32 cell; any
        			// exception while classifying turns the cell into an unknown '?' tile, not a
        			// failed read.
        			boardTiles[y][x] = tileClassifier.classify(resizedTileBitmap, bitmap.getWidth(), trainingData);
        		} catch (Exception e) {
        			boardTiles[y][x] = new BoardTile('?', false);
        		}
        		if (boardTiles[y][x].letter == '?') {
	                String fileName = Integer.toString(unknownTileNumber) + "UBoardTile.png";
	                // The full-size crop is saved, not the 32x32 copy, and the counter restarts at
	                // 0 on each read, so file names repeat between reads.
	                ScreenshotImageUtils.saveNamedPng(context, fileName, tileBitmap);
	                unknownTileNumber++;
	
	                // isTransparent is true when row 16 of the scaled cell has no pixel with red
	                // below 100; isBonus comes from the red or blue marker test in the left third.
	                boolean isTransparent = !ImageUtils.hasDarkTopRow(resizedTileBitmap);
	                boolean isBonus = ImageUtils.hasRedPixels(resizedTileBitmap);
	                UnknownTile unknownTile = new UnknownTile(fileName, x, y, true, isTransparent, isBonus);
	                unknownTiles.add(unknownTile);
	            }
                tileNumber++;
                // Recycled only after the unknown-tile branch, because that branch saves this
                // bitmap.
                tileBitmap.recycle();
                resizedTileBitmap.recycle();
        	}    
        }
        
        return boardTiles;
	}

	/**
	 * boardLeft is written to the field because findBoardSize reads that field in landscape; top
	 * and size stay local, so the stored geometry keeps the values from the last readBoard.
	 */
	public Bitmap cropBoard(Bitmap bitmap, ScreenLayout screenLayout) {
		isLandscape = ImageUtils.isLandscape(bitmap);
		int boardTop = findBoardTop(bitmap);
        boardLeft = findBoardLeft(bitmap, boardTop);
        int boardSize = findBoardSize(bitmap, boardTop);
        Bitmap boardOnly = Bitmap.createBitmap(bitmap, boardLeft, boardTop, boardSize, boardSize);
        Bitmap monochromeBoardImage = ScreenshotImageUtils.toGrayscale(boardOnly);
        boardOnly.recycle();
        return monochromeBoardImage;
	}

	// Returns the UnknownTile arraylist from the most-recent board read operation
	public ArrayList getUnknownTiles() {
		return unknownTiles;
	}

	protected int findBoardTop(Bitmap bitmap) {
		
		float density = context.getResources().getDisplayMetrics().density;
		int boardTop;		
		
		// Landscape walks up from mid-height along a column at the right edge (25 dp in from it
		// under one ad-provider setting) while green and blue both stay above 100, then steps 4 dp
		// down past the edge it found.
		if (isLandscape) {
			int boardTopX;
			if (AdConfig.adProvider == AppStore.AMAZON) {
				boardTopX = bitmap.getWidth() - (int)(25 * density);
			} else {
				boardTopX = bitmap.getWidth() - 1;
			}
			int boardTopY = bitmap.getHeight() / 2;
			int color = bitmap.getPixel(boardTopX, boardTopY);
			while (Color.green(color) > 100 && Color.blue(color) > 100) {
				boardTopY--;
				color = bitmap.getPixel(boardTopX, boardTopY);
			} 
			
			// The edge found, plus a padding amount
			boardTop = boardTopY + (int)(4 * density);
			
		} else {
			
	        int boardTopLeft = findBoardEdge(bitmap, 0);
	        int boardTopRight = findBoardEdge(bitmap, bitmap.getWidth() - 1);
	        // The smaller of the two edges found from the left and right columns is used as the
	        // top.
	        boardTop = Math.min(boardTopLeft, boardTopRight);
		}
		
		return boardTop;
	}

	/**
	 * startingX only affects the first phase: walk up from mid-height while all channels are above
	 * 180. The second phase runs down the middle column and returns the first row whose blue is
	 * 240 or less.
	 */
	protected int findBoardEdge(Bitmap bitmap, int startingX) {
		
		float density = context.getResources().getDisplayMetrics().density;
		
        int boardTopX = startingX;
        int boardTopY = bitmap.getHeight() / 2;
        int color = bitmap.getPixel(boardTopX, boardTopY);
        while (Color.red(color) > 180 && Color.green(color) > 180 && Color.blue(color) > 180) {
        	boardTopY--;
        	color = bitmap.getPixel(boardTopX, boardTopY);
        }
        
        // Just below the last non-light pixel
        int boardTopPre = boardTopY + 1;        
        
        // Then move down through the blue area in the middle column
        boardTopX = bitmap.getWidth() / 2;
        // Starts one density step below the light area, so the scan down the blue band begins
        // inside it.
        boardTopY = boardTopPre + (int)(density);
        color = bitmap.getPixel(boardTopX, boardTopY);

        while (Color.blue(color) > 240) {
        	boardTopY++;
        	color = bitmap.getPixel(boardTopX, boardTopY);
        }				
		return boardTopY;		
	}

	protected int findBoardLeft(Bitmap bitmap, int boardTop) {
		int boardLeft;
		float density = context.getResources().getDisplayMetrics().density;
		
		if (isLandscape) {
            int x = 0;
            int y = boardTop;
            int color = bitmap.getPixel(x, y);
            while (Color.blue(color) < 220) {
                x++;
                color = bitmap.getPixel(x, y);
            }
            // After reaching the first pixel with blue of 220 or more on row boardTop, the scan
            // drops 5 dp and keeps going right while blue stays above 200; boardLeft is the first
            // column past that band.
            y += (int)(5 * density);
            while (Color.blue(color) > 200) {
                x++;
                color = bitmap.getPixel(x, y);
            }

            boardLeft = x;
            
		} else {

	        int x = 0;
	        int y = bitmap.getHeight() / 2;
	        int color = bitmap.getPixel(x, y);
	        // Portrait: boardLeft is the first column at mid-height whose blue is 240 or less.
	        while (Color.blue(color) > 240) {
	            x++;
	            color = bitmap.getPixel(x, y);
	        }               
	        boardLeft = x;
		}
        
        return boardLeft;
	}

	private int findBoardSize(Bitmap bitmap, int boardTop) {
		int boardSize;
		float density = context.getResources().getDisplayMetrics().density;
		
		if (isLandscape) {
            int boardRightX = bitmap.getWidth() - 1;
            int boardRightY = boardTop;
            int numberOfEdgeColumns = 0;
            // Landscape counts the bluish columns (blue above 200) at the right edge, 5 dp below
            // the top, and removes them from the width; for width 1920, boardLeft 700 and 20 edge
            // columns the size is 1200.
            boardRightY += (int)(5 * density);
            int color = bitmap.getPixel(boardRightX, boardRightY);
            while (Color.blue(color) > 200) {                
                boardRightX--;
                numberOfEdgeColumns++;
                color = bitmap.getPixel(boardRightX, boardRightY);
            }
            boardSize = (bitmap.getWidth() - boardLeft - numberOfEdgeColumns);
		} else {
			// Portrait assumes equal margins on both sides; for width 1080 and boardLeft 20 the
			// size is 1040, giving 69.33 px cells.
			boardSize = bitmap.getWidth() - (2 * boardLeft);
		}
		return boardSize;
	}

}
