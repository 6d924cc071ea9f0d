package com.sytetor.snapcheats.scrabble.screenshot.tiles;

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
 * Reads the player's rack (7 tiles at the bottom of the screen) from a screenshot.
 */
public class RackReader {
    /**
     * Slots that cannot be read fall back to a new BoardTile with letter ' '. Tiles marked '?' are
     * added to unknownTiles and saved as PNGs.
     */
    protected Context context;
    protected TileClassifier tileClassifier;
    protected ArrayList unknownTiles = new ArrayList();
    private boolean isLandscape;
    /**
     * Replaced in the constructor by the size bits of the device's screen layout. XLARGE selects
     * the larger fixed landscape sizes.
     */
    private int screenSize = Configuration.SCREENLAYOUT_SIZE_NORMAL;

    public RackReader(Context context, TileClassifier classifier) {
        this.context = context;
        this.tileClassifier = classifier;
        this.screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Scans the rack row at the bottom of the screen and returns all 7 slots.
     * Empty slots return a tile with letter=' '.
     */
    public BoardTile[] readRack(Bitmap imageBitmap, int left, int top, int width,
            ScreenLayout screenLayout, List templates) {
        // Must be set before findRackEdge and tileSize, which branch on it.
        this.isLandscape = ImageUtils.isLandscape(imageBitmap);
        BoardTile[] rack = new BoardTile[7];
        // Converts dp to pixels. At density 3.0, 9 dp becomes 27 px.
        float density = context.getResources().getDisplayMetrics().density;

        // Find the top edge of the rack row first so tileStart() and tileSize() can rely on it
        int tileTop = findRackEdge(imageBitmap, top, screenLayout);

        int tileStart;
        int tileSize;
        if (isLandscape) {
            // The landscape width is fixed from density, so tileStart is not needed yet.
            int size = tileSize(imageBitmap, 0, tileTop);
            // Steps back 3.5 tile widths from the centre. For example width 1080, left 0 and size
            // 102 give 540 - 357 = 183.
            int centerStart = (int) (width / 2 + left - size * 3.5);
            // Backs off 9 dp so the green scan starts left of the first tile's edge. The result
            // must stay inside the bitmap, because getPixel throws otherwise.
            tileStart = findTileStart(imageBitmap, (int) (centerStart - 9 * density), tileTop);
            tileSize = size;
        } else {
            tileStart = findTileStart(imageBitmap, 0, tileTop);
            tileSize = tileSize(imageBitmap, tileStart, tileTop);
        }

        // Create debug rack image
        if (PreferenceStore.getDebugMode(context)) {
            // A start of 0 is rescanned so the debug crop does not begin at the image edge.
            int rackStart = tileStart == 0 ? findTileStart(imageBitmap, 0, tileTop) : tileStart;
            // Clamped so the crop never runs past the right edge.
            int rackWidth = Math.min(imageBitmap.getWidth() - rackStart - 1, tileSize * 7);
            int debugStart = rackStart;
            int debugWidth = rackWidth;
            // A zero-width crop would be rejected, so the whole row width is saved instead.
            if (rackWidth == 0) {
                debugStart = 0;
                debugWidth = imageBitmap.getWidth();
            }
            Bitmap piece = Bitmap.createBitmap(imageBitmap, debugStart, tileTop, debugWidth, tileSize);
            ScreenshotImageUtils.saveBitmap(context, piece, "rack_debug_bitmap.png");
            piece.recycle();
        }

        // Only the last call's unknown tiles are kept.
        unknownTiles.clear();
        int unknownCounter = 0;
        for (int i = 0; i < 7; i++) {
            // Once a tile would run past the right edge, tileStart stops advancing. This slot and
            // all later ones become empty ' ' tiles.
            if (tileStart + tileSize > imageBitmap.getWidth()) {
                rack[i] = new BoardTile();
                rack[i].blank = false;
                rack[i].letter = ' ';
            } else {
                Bitmap original = Bitmap.createBitmap(imageBitmap, tileStart, tileTop, tileSize, tileSize);
                // The classifier and its templates work on 32×32 pixels.
                Bitmap bitmap32 = ScreenshotImageUtils.scaleBitmap(original, 32, 32);
                original.recycle();
                try {
                    rack[i] = tileClassifier.classify(bitmap32, imageBitmap.getWidth(), templates);
                } catch (Exception e) {
                    rack[i] = new BoardTile('?', false);
                }
                if (rack[i].letter == '?') {
                    // The names follow the order of unknowns: 0URackTile.png, 1URackTile.png, and
                    // so on.
                    String fileName = Integer.toString(unknownCounter) + "URackTile.png";
                    Bitmap debugBitmap = Bitmap.createBitmap(imageBitmap, tileStart, tileTop, tileSize, tileSize);
                    ScreenshotImageUtils.saveNamedPng(context, fileName, debugBitmap);
                    debugBitmap.recycle();
                    unknownCounter++;
                    // This is the same dark-top-row test classify uses to set blank, run on the
                    // same 32×32 bitmap.
                    boolean hasDarkTopRow = ImageUtils.hasDarkTopRow(bitmap32);
                    UnknownTile unknownTile = new UnknownTile(
                            fileName, 0, i, false, !hasDarkTopRow, false);
                    unknownTiles.add(unknownTile);
                }
                // Starts 3 px past the current tile so the scan clears its right border before
                // looking for green.
                tileStart = findTileStart(imageBitmap, tileStart + tileSize + 3, tileTop);
                // Recycled only here, after hasDarkTopRow, which is its last use.
                bitmap32.recycle();
            }
        }
        return rack;
    }

    /**
     * Returns the live list, which the next readRack call clears.
     */
    public ArrayList getUnknownTiles() {
        return unknownTiles;
    }

    /** Returns the pixel width of a tile on the rack. */
    private int tileSize(Bitmap imageBitmap, int tileStart, int tileTop) {
        float density = context.getResources().getDisplayMetrics().density;
        int result;
        if (isLandscape) {
            result = screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
                    ? (int) (54 * density)
                    : (int) (34 * density);
        } else {
            int widthLimit = imageBitmap.getWidth();
            // Starts 4 dp inside the tile and walks right to the first pixel with red above 110
            // and green and blue below 60. With no such pixel, the scan stops at the last column.
            int scanX = tileStart + (int) (4 * density);
            int scanY = tileTop + (int) (4 * density);
            if (scanX >= widthLimit - 1) {
                // A start already at the right edge falls back to one seventh of the image width.
                result = widthLimit / 7;
            } else {
                int pixel = imageBitmap.getPixel(scanX, scanY);
                while (scanX < widthLimit - 1
                        && (Color.red(pixel) <= 110
                            || Color.green(pixel) >= 60
                            || Color.blue(pixel) >= 60)) {
                    scanX++;
                    pixel = imageBitmap.getPixel(scanX, scanY);
                }
                result = scanX - tileStart;
            }
        }
        return result;
    }

    /**
     * Finds the left edge of the next tile by scanning for green background. A start past the last
     * column starts at the last column.
     */
    private int findTileStart(Bitmap imageBitmap, int tileStart, int tileTop) {
        float density = context.getResources().getDisplayMetrics().density;
        int widthLimit = imageBitmap.getWidth();
        int scanX = Math.min(tileStart, widthLimit - 1);
        // Samples 5 dp below the rack top.
        int scanY = tileTop + (int) (5 * density);
        int pixel = imageBitmap.getPixel(scanX, scanY);
        while (scanX < widthLimit - 1 && Color.green(pixel) < 100) {
            scanX++;
            pixel = imageBitmap.getPixel(scanX, scanY);
        }
        return scanX;
    }

    /** Finds the top edge of the rack row by detecting green-background transitions. */
    private int findRackEdge(Bitmap imageBitmap, int boardBottom, ScreenLayout screenLayout) {
        float density = context.getResources().getDisplayMetrics().density;
        int rackTop;
        if (isLandscape) {
            int bottom = imageBitmap.getHeight() - 1;
            // Below API 19 the bottom is moved up by getDistanceToEdge before the fixed offset is
            // applied.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                bottom -= ScreenshotImageUtils.getDistanceToEdge(imageBitmap, screenLayout);
            }
            // Example with height 1920 and density 3: bottom is 1919, giving 1919 - 144 + 1 =
            // 1776. On XLARGE it is 1727 + 6 = 1733.
            rackTop = screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
                    ? (int) ((int) (bottom - 64 * density) + density * 2)
                    : (int) (bottom - 48 * density) + 1;
        } else {
            // Both outer columns are scanned and the lower edge (larger y) wins.
            rackTop = scanRackEdge(imageBitmap, boardBottom, screenLayout, 0);
            int rackTop2 = scanRackEdge(imageBitmap, boardBottom, screenLayout, imageBitmap.getWidth() - 1);
            rackTop = Math.max(rackTop, rackTop2);
        }
        return rackTop;
    }

    /**
     * Scans down a vertical column at the given x until the green channel drops to 5 or below, or
     * the last row is reached.
     */
    private int scanRackEdge(Bitmap imageBitmap, int top, ScreenLayout screenLayout, int x) {
        float density = context.getResources().getDisplayMetrics().density;
        int pixel = imageBitmap.getPixel(x, top);
        while (top < imageBitmap.getHeight() - 1 && Color.green(pixel) > 5) {
            top++;
            pixel = imageBitmap.getPixel(x, top);
        }
        return (int) (top + density);
    }
}
