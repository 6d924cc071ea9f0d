/*
 * Colour tests on tile bitmaps and a binarizer that keeps only dark strokes joined to the tile's
 * middle rows. The fixed rows 16, 17 and 29 suit the 32x32 cells BoardReader makes. Every test
 * uses fixed RGB thresholds and returns as soon as a match is found. binarizeRegion thresholds
 * first, then flood-fills from seeds in rows 16–17 and whitens whatever wasn't reached, so stray
 * marks away from the letter are dropped. isLandscape compares the bitmap's width with its height.
 */
package com.sytetor.snapcheats.scrabble.screenshot.tiles;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Stack;

public class ImageUtils {
	
	// Returns whether row 16 of the tile, away from the side borders,
    // has any pixel with a low red component
    public static boolean hasDarkTopRow(Bitmap tileBitmap) {
        boolean foundDarkPixel = false;
        int widthOfTile = tileBitmap.getWidth();

        // Three columns are skipped on each side to avoid the tile border; for width 32 the scan
        // covers x = 3 to 28.
        for (int x = 3; x < widthOfTile - 3; x++) {
            int pixel = tileBitmap.getPixel(x, 16);
            if (Color.red(pixel) < 100) {
                foundDarkPixel = true;
                break;
            }
        }
        
        return foundDarkPixel;
    }
	
	// Returns whether row 5, between 60% and 80% of the width, has no yellow pixels
    public static boolean hasNoYellowPixels(Bitmap bitmap) {
        boolean noYellow = true;
        int widthOfBoard = bitmap.getWidth();
        int maxX = (int)(widthOfBoard * 0.8);
        int pixel;
        
        // For width 32 this covers x = 19 to 24, since (int)19.2 = 19 and the bound (int)25.6 = 25
        // is exclusive.
        for (int x = (int)(widthOfBoard * 0.6); x < maxX; x++) {
            pixel = bitmap.getPixel(x, 5);
            if (Color.red(pixel) > 230 && Color.green(pixel) > 200 && Color.blue(pixel) < 200) {
                noYellow = false;
                break;
            }
        }
        
        return noYellow;
    }
	
	// Returns whether the middle row has no dark pixels
    public static boolean isBlank(Bitmap bitmap) {
        boolean blank = true;
        int widthOfBitmap = bitmap.getWidth();
        int heightOfTile = bitmap.getHeight();
        int middleRow = heightOfTile / 2;

        // Column 0 is never checked, so a dark pixel there alone still counts as blank.
        for (int x = 1; x < widthOfBitmap; x++) {
            if (isDarkPixel(bitmap, x, middleRow)) {
                blank = false;
                break;
            }                      
        }
        
        return blank;
    }
	
	// Checks row 2 and rows 29 onwards in the left third for strongly red or blue pixels
	public static boolean hasRedPixels(Bitmap tileBitmap) {
        boolean hasRed = false;
        int widthOfTile = tileBitmap.getWidth();
        int heightOfTile = tileBitmap.getHeight();
        int currentPixel;

        // The row goes 2, then jumps to 29 and counts up while below height - 2; for height 32
        // only rows 2 and 29 are checked. The break leaves only the inner loop, but hasRed stays
        // true once it is set.
        for (int row = 2; row < heightOfTile - 2; row = (row == 2) ? 29 : row + 1) {
            // For width 32 this checks x = 2 to 9 (32 / 3 = 10, exclusive).
            for (int x = 2; x < widthOfTile / 3; x++) {
                currentPixel = tileBitmap.getPixel(x, row);
                if ((Color.red(currentPixel) > 170 && Color.green(currentPixel) < 40)
                        || (Color.blue(currentPixel) > 120 && Color.red(currentPixel) < 20)) {
                    hasRed = true;
                    break;
                }
            }
        }
        
        return hasRed;
    }
	
	public static boolean isDarkPixel(Bitmap bitmap, int x, int y) {
        int color = bitmap.getPixel(x, y);
        // The >= 0 checks always hold for 0–255 channels, so a pixel is dark when each channel is
        // 100 or less.
        if (Color.red(color) >= 0 && Color.red(color) <= 100
                && Color.green(color) >= 0 && Color.green(color) <= 100
                && Color.blue(color) >= 0 && Color.blue(color) <= 100) {
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * Returns a new ARGB_8888 bitmap the size of the source. Pixels outside the inclusive box
	 * [minX..maxX] x [minY..maxY] are white, and pixels inside are black or white by colour.
	 */
	public static Bitmap binarizeRegion(Bitmap sourceBitmap, int minX, int minY, int maxX, int maxY) {
        int widthOfTile = sourceBitmap.getWidth();
        int heightOfTile = sourceBitmap.getHeight();
        Bitmap tileBitmap = Bitmap.createBitmap(widthOfTile, heightOfTile, Bitmap.Config.ARGB_8888);
        int color;

        // Only process the pixels in the specified range
        int grey;
        for (int y = 0; y < heightOfTile; y++) {
            for (int x = 0; x < widthOfTile; x++) {
                color = sourceBitmap.getPixel(x, y);
                if (x < minX || x > maxX || y < minY || y > maxY) {
                    grey = 255;
                } else {
                    int r = Color.red(color);
                    int g = Color.green(color);
                    int b = Color.blue(color);                      

                    // Black when the pixel is dark in red and green with low blue, or when green
                    // is below 127 and blue above 20.
                    if ((r < 70 && g < 127 && b < 70) || (g < 127 && b > 20)) {
                        grey = 0;
                    } else {
                        grey = 255;
                    }
                }                   

                tileBitmap.setPixel(x, y, Color.argb(255, grey, grey, grey));
            }
        }
        
        // Keep only the dark regions connected to rows 16 and 17; everything else turns white
        boolean[] goodPixels = new boolean[heightOfTile * widthOfTile];

        int i = 0;
        
        int startingY = 16;
        for (int y = startingY; y < startingY + 2; y++) {
        
            // Seeds are black pixels in rows 16 and 17, from x = 2 up to 70% of the width (x ≤ 22
            // for width 32). Pure black is tested by blue == 0 because the binarized pixels are
            // grey.
            for (int x = 2; x < widthOfTile * 0.7; x++) {
                color = tileBitmap.getPixel(x, y);
                if (Color.blue(color) == 0) {
                	goodPixels = ImageUtils.floodFill(tileBitmap, goodPixels, x, y);
                }
            }
        }

        // Any pixel the fills didn't reach is whitened, even black ones; ones that were already
        // white stay white.
        for (int y = 0; y < heightOfTile; y++) {
            for (int x = 0; x < widthOfTile; x++) {
                i = y * widthOfTile + x;
                if (!goodPixels[i]) {
                    tileBitmap.setPixel(x, y, Color.argb(255, 255, 255, 255));
                }
            }
        }
        
        return tileBitmap;
    }
	
	// Iterative flood fill over pixels whose blue component is 0
    private static boolean[] floodFill(Bitmap bitmap, boolean[] goodPixels, int x, int y) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The stack holds linear indices y * width + x. A pixel is marked when it is popped, not
        // when pushed, so it can be pushed more than once; popping it again does no harm, because
        // neighbours that are already marked are skipped.
        Stack<Integer> toCheck = new Stack<Integer>();
        toCheck.push(y * width + x);
        int temp;

        while (!toCheck.isEmpty()) {
            temp = toCheck.pop();
            x = temp % width;
            y = temp / width;
            goodPixels[y * width + x] = true;
            
            // up
            if (y > 0 && !goodPixels[(y - 1) * width + x]) {
            	if (Color.blue(bitmap.getPixel(x, y - 1)) == 0) {
	                toCheck.push((y - 1) * width + x);
            	}
            }
            
            // down
            if (y + 1 < height && !goodPixels[(y + 1) * width + x]) {
            	if (Color.blue(bitmap.getPixel(x, y + 1)) == 0) {
	                toCheck.push((y + 1) * width + x);
            	}
            }
            
            // left
            if (x > 0 && !goodPixels[y * width + x - 1]) {
            	if (Color.blue(bitmap.getPixel(x - 1, y)) == 0) {
	                toCheck.push(y * width + x - 1);
            	}
            }
            
            // right
            if (x + 1 < width && !goodPixels[y * width + x + 1]) {
            	if (Color.blue(bitmap.getPixel(x + 1, y)) == 0) {
            		toCheck.push(y * width + x + 1);
            	}
            }
        }

        return goodPixels;
    }

    public static boolean isLandscape(Bitmap bitmap) {
        boolean isLandscape = false;
        // A square bitmap counts as portrait.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            isLandscape = true;
        }

        return isLandscape;
    }

}
