package com.sytetor.snapcheats.scrabble.screenshot.international;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the seven-slot rack in a screenshot and reads each slot. Slots that come back as '?' are
 * saved as images and kept as UnknownTile entries in unknownTiles.
 */
public class RackReader {
	
	protected TileRecognizer tileRecognizer;
	protected Context context;
	protected ArrayList unknownTiles = new ArrayList();
	private int screenLayoutSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;
	private boolean isLandscape;
	
	public RackReader(Context context, TileRecognizer tileRecognizer) {
		this.context = context;
		this.tileRecognizer = tileRecognizer;
		// Only the size bits of screenLayout are kept, so the later equality checks against
		// SCREENLAYOUT_SIZE_XLARGE hold whatever the other layout bits are.
		screenLayoutSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
	}
	
	/**
	 * Always returns seven tiles. unknownTiles is cleared on each call, so it only describes the most
	 * recent read. In portrait the rack search starts just below boardBottom.
	 */
	public BoardTile[] readRack(Bitmap bitmap, int boardLeft, int boardBottom, int boardSize, ScreenLayout screenLayout, List trainingData) {
		
		isLandscape = ImageAnalyzer.isLandscape(bitmap);		
		BoardTile[] tiles = new BoardTile[7];
		float density = context.getResources().getDisplayMetrics().density;
		
		// Find the Y coordinate
		int rackY = findRackY(bitmap, boardBottom, screenLayout);		
		int rackX;
		int tileWidth;
		
		if (isLandscape) {
			
			// measureRackTile ignores the X coordinate in landscape, so we just pass 0
			tileWidth = measureRackTile(bitmap, 0, rackY);			
			// This centres seven tiles under the board. For example, boardLeft 0, boardSize 1080
			// and tileWidth 100 give 540 - 350 = 190.
			int rackTentativeStart = (int)(boardLeft + boardSize / 2 - tileWidth * 3.5);
			// The scan starts 9 dp before the estimate so that findRackX can move right onto the
			// first tile.
			rackX = findRackX(bitmap, (int)(rackTentativeStart - 9 * density), rackY);
			
		} else {
			
			// Scan from the left edge for the first rack tile
			rackX = findRackX(bitmap, 0, rackY);
			tileWidth = measureRackTile(bitmap, rackX, rackY);
		}
		
		if (PreferenceStore.getDebugMode(context)) {
			
			// Save the rack image for debugging purposes
			int debugX = rackX;
			if (debugX == 0) {
				debugX = findRackX(bitmap, 0, rackY);
			}
			
			// Make sure we don't span off the right edge of the image
			int rackWidth = Math.min(bitmap.getWidth() - debugX - 1, tileWidth * 7);
			if (rackWidth == 0) {
				debugX = 0;
				rackWidth = bitmap.getWidth();
			}
			Bitmap debugRack = Bitmap.createBitmap(bitmap, debugX, rackY, rackWidth, tileWidth);
			ScreenshotImageUtils.saveBitmap(context, debugRack, "rack_debug_bitmap.png");
			debugRack.recycle();
	    }
		
		unknownTiles.clear();
		
		int tileNumber = 0;
        int unknownTileNumber = 0;
        for (int slot = 0; slot < 7; slot++) {
            // A slot that would run past the right edge is filled as empty instead of cropping out
            // of bounds.
            if (rackX + tileWidth > bitmap.getWidth()) {
            	tiles[slot] = new BoardTile();
            	tiles[slot].blank = false;
            	tiles[slot].letter = ' ';
            } else {
	            Bitmap tileBitmap = Bitmap.createBitmap(bitmap, rackX, rackY, tileWidth, tileWidth);
	            Bitmap resizedTileBitmap = ScreenshotImageUtils.scaleBitmap(tileBitmap, 32, 32);
	            tileBitmap.recycle();
	            try {
	            	tiles[slot] = tileRecognizer.recognize(resizedTileBitmap, bitmap.getWidth(), trainingData);
	            } catch (Exception e) {
	            	tiles[slot] = new BoardTile('?', false);
	            }
	            if (tiles[slot].letter == '?') {
	                // The numbering counts only unknown rack tiles, so the files are
	                // 0URackTile.png, 1URackTile.png and so on.
	                String fileName = Integer.toString(unknownTileNumber) + "URackTile.png";
	                Bitmap fullSizeImage = Bitmap.createBitmap(bitmap, rackX, rackY, tileWidth, tileWidth);
	                ScreenshotImageUtils.saveNamedPng(context, fileName, fullSizeImage);                
	                fullSizeImage.recycle();
	                unknownTileNumber++;
	
	                // The flag holds hasNoRedMarker, so the value passed on is true when a red
	                // marker was found.
	                boolean hasShadow = ImageAnalyzer.hasNoRedMarker(resizedTileBitmap);
	                UnknownTile unknownTile = new UnknownTile(fileName, 0, slot, false, !hasShadow, false);
	                unknownTiles.add(unknownTile);
	            }
	            
	            // The next scan starts 3 pixels past this tile to clear the gap. findRackX then
	            // moves right to the next tile.
	            rackX = findRackX(bitmap, rackX + tileWidth + 3, rackY);
	            resizedTileBitmap.recycle();
	            tileNumber++;
            }
        }
		
		return tiles;
		
	}
	
	// Returns the unknown tiles encountered during the last rack read
	public ArrayList getUnknownTiles() {
		return unknownTiles;
	}

	/**
	 * In landscape the width is a fixed 54 dp on xlarge screens and 34 dp otherwise, and rackX is
	 * ignored. In portrait it scans right from 3 dp inside the tile while red stays above 100.
	 */
	private int measureRackTile(Bitmap bitmap, int rackX, int rackY) {

		float density = context.getResources().getDisplayMetrics().density;
		int tileWidth;
		
		if (isLandscape) {
			
			if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				tileWidth = (int)(54*density);
			} else {
				tileWidth = (int)(34*density);
			}
						
		} else {
			
			int rackWidth = bitmap.getWidth();
			int i = rackX + (int)(3 * density);
			int firstTileRackY = rackY + (int)(2.5 * density);
			// A start at or past the last column splits the width evenly, for example 1080 / 7 =
			// 154.
			if (i >= rackWidth - 1) {
				// Fall back to an even split of the width
				tileWidth = rackWidth / 7;
			} else {
				
		        int color = bitmap.getPixel(i, firstTileRackY);
		        while (i < rackWidth - 1 && Color.red(color) > 100) {
		            i++;
		            color = bitmap.getPixel(i, firstTileRackY);
		        }
		        
		        // The width is measured from rackX, so it includes the 3 dp inset.
		        tileWidth = i - rackX;
			}            
		}		
		return tileWidth;		
		
	}

	/**
	 * Scans right along the row 5 dp below rackY until blue reaches 100 or the second-to-last
	 * column is reached. It returns startX unchanged if that pixel already qualifies; a startX past
	 * the last column starts at the last column.
	 */
	private int findRackX(Bitmap bitmap, int startX, int rackY) {
		
		float density = context.getResources().getDisplayMetrics().density;
		int rackWidth = bitmap.getWidth();
        int i = Math.min(startX, rackWidth - 1);
        int rackYOffset = (int) (5 * density);
        int color = bitmap.getPixel(i, rackY + rackYOffset);
        while (i < rackWidth - 1 && Color.blue(color) < 100) {
            i++;
            color = bitmap.getPixel(i, rackY + rackYOffset);			
		}
        
        return i;
	}

	/**
	 * Landscape uses a fixed offset up from the bottom edge. Portrait walks down column 0 from
	 * boardBottom + 1 while green is above 120 or blue is above 90, stopping at the last row.
	 */
	private int findRackY(Bitmap bitmap, int boardBottom, ScreenLayout screenLayout) {
		
		float density = context.getResources().getDisplayMetrics().density;
		int rackWidth = bitmap.getWidth();
		int rackY = boardBottom + 1;
		
		if (isLandscape) {
			
			int rackHeight = bitmap.getHeight() - 1;
			
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// On SDK levels below 19 the measured distance to the edge is taken off the usable
				// height first.
				rackHeight -= ScreenshotImageUtils.getDistanceToEdge(bitmap, screenLayout);
			}
        	
        	if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        		// For example, height 1600 and density 2 on xlarge give 1599 - 128 + 4 = 1475.
        		return (int)(rackHeight - 64 * density) + (int)(2 * density);
        	} else {
        		return (int)(rackHeight - 48 * density) + 1;
        	}
			
		} else {
			
			int color = bitmap.getPixel(0, rackY);
	        while (rackY < bitmap.getHeight() - 1 && (Color.green(color) > 120 || Color.blue(color) > 90)) {
	            rackY++;
	            color = bitmap.getPixel(0, rackY);
	        }
	        
	        // Move a few pixels into the rack
	        return rackY + (int)(3 * density);			
			
		}
		
	}

}
