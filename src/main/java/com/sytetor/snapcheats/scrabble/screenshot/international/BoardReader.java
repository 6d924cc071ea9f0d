package com.sytetor.snapcheats.scrabble.screenshot.international;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.AdConfig;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;
import com.sytetor.snapcheats.scrabble.screenshot.tiles.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The BoardReader takes a Bitmap image of a full game board and
 * splits it out into an array of BoardTile's.
 */
public class BoardReader {
  protected Context context;

  protected ArrayList unknownTiles = new ArrayList();

  protected TileRecognizer tileRecognizer;

  /**
   * Remember the location and size of the board on the screen.  Need
   * this information to translate other information on the screen
   * relative to the board, such as the rack tiles.
   */
  protected int boardTop;
  protected int boardLeft;
  protected int boardSize;
  protected int boardBottom;

  private boolean isLandscape;

  public BoardReader(Context context, TileRecognizer tileRecognizer) {
    this.context = context;
    this.tileRecognizer = tileRecognizer;
  }

  /**
   * Splits the board into a 15x15 grid and recognizes each cell. It also sets boardTop, boardLeft,
   * boardSize and boardBottom, which the rack reader later uses.
   */
  public BoardTile[][] recognizeBoard(Bitmap image, ScreenLayout screenLayout,
      List trainingSet) {
    isLandscape = ImageUtils.isLandscape(image);

    boardTop = findBoardTop(image, screenLayout);
    boardLeft = findBoardLeft(image, screenLayout, boardTop);

    // The board is square, so it's width and height are the same.
    boardSize = findBoardRight(image, boardLeft, boardTop);
    int boardBottomRightSize = findBoardRight(image, boardLeft, boardTop);

    // Cell size stays a float so rounding doesn't build up across the row. For example, a 1000 px
    // board gives 66.67 px cells, and column 3 starts at (int)(200.0) + boardLeft.
    float tileWidth = boardSize / 15.0f;
    float tileHeight = boardBottomRightSize / 15.0f;

    int rows = 15;
    int cols = 15;
    BoardTile board[][] = new BoardTile[rows][cols];

    // Remember the rectangle's parameters relative to the screen
    // so we can translate letter locations on the board into
    // screen coordinates.
    boardBottom = boardTop + boardSize;

    // Only the latest call's unknown tiles are kept. File numbering restarts at 0, so earlier
    // images with the same names are overwritten.
    unknownTiles.clear();

    int tilesAsInt = 0;
    int nextUnknownTileIdx = 0;
    for (int i = 0; i < rows; i++) {
      for (int j = 0; j < cols; j++) {
        // Grab the tile from the screenshot and center it into the new bitmap
        Bitmap tile = Bitmap.createBitmap(image, (int) ((j * tileWidth) + boardLeft),
            (int) ((i * tileHeight) + boardTop), (int) tileWidth, (int) tileHeight);

        // Shrink the tile image so it's the size the template
        // matching routines expect to see.
        Bitmap tile32 = ScreenshotImageUtils.resizeBitmap(tile, 32, 32);
        
        try {
          // Try to recognize the tile
          board[i][j] = tileRecognizer.recognize(tile32, image.getWidth(), trainingSet);
        } catch (Exception e) {
          board[i][j] = new BoardTile('?', false);
        }

        // '?' marks a cell the recognizer could not read.
        if (board[i][j].letter == '?') {
          // Give the tile a unique name and save its image so the
          // dialog can show it.
          String filename = Integer.toString(nextUnknownTileIdx++) + "UBoardTile.png";
          ScreenshotImageUtils.saveNamedPng(context, filename, tile);

          // Save all the metadata about this tile
          UnknownTile unknownTile = new UnknownTile(
            filename,
            j,
            i,
            true,
            (!ImageAnalyzer.hasNoRedMarker(tile32)),
            ImageAnalyzer.hasRedTile(tile32));
          unknownTiles.add(unknownTile);
        }

        ++tilesAsInt;
        // The full-size tile was already written to disk above, so it can be recycled here.
        tile.recycle();
        tile32.recycle();
      }
    }

    return board;
  }

  /**
   * Let the activity/fragment take a crack at cropping and showing
   * the board
   */
  public Bitmap cropBoard(Bitmap image, ScreenLayout screenLayout) {
    isLandscape = ImageUtils.isLandscape(image);

    int top = findBoardTop(image, screenLayout);
    boardLeft = findBoardLeft(image, screenLayout, top);
    int width = findBoardRight(image, boardLeft, top);

    Bitmap map = Bitmap.createBitmap(image, boardLeft, top, width, width);
    Bitmap result = ScreenshotImageUtils.toGrayscale(map);
    map.recycle();

    return result;
  }

  /**
   * Get all the tiles we couldn't recognize so the user can give the
   * correct result to the app.
   */
  public ArrayList getUnknownTiles() {
    return unknownTiles;
  }

  /**
   * Landscape scans up from mid-height near the right edge, inset 25 dp on Amazon builds, then
   * adds 4 dp. Portrait scans up at the right edge, then down through the red border at the center
   * column.
   */
  protected int findBoardTop(Bitmap image, ScreenLayout screenLayout) {
    float density = context.getResources().getDisplayMetrics().density;
    int boardTop;

    if (isLandscape) {
      int scanX;
      if (AdConfig.adProvider == AppStore.AMAZON) {
        scanX = image.getWidth() - (int) (25 * density);
      } else {
        scanX = image.getWidth() - 1;
      }

      int scanY = image.getHeight() / 2;

      int pixel = image.getPixel(scanX, scanY);
      while (Color.red(pixel) > 100 && Color.blue(pixel) > 100) {
        scanY--;
        pixel = image.getPixel(scanX, scanY);
      }

      // Ensure we skip over the red line.
      boardTop = (int) (scanY + (4*density));
    } else {
      int scanX = image.getWidth() - 1;
      int scanY = image.getHeight()/2;
      int pixel = image.getPixel(scanX, scanY);

      while (Color.red(pixel) > 100 && Color.blue(pixel) > 230) {
        scanY--;
        pixel = image.getPixel(scanX, scanY);
      }
      scanY++;

      // Now scan straight down through anti-aliased red pixels that edge the
      // board.  The red pixels have a red component that has to be very high.
      scanX = image.getWidth()/2;
      // Steps 1 dp into the border before the red scan, e.g. 2 px at density 2.
      scanY += density;
      pixel = image.getPixel(scanX, scanY);

      while (Color.red(pixel) > 180) {
        scanY++;
        pixel = image.getPixel(scanX, scanY);
      }

      boardTop = scanY;
    }

    return boardTop;
  }

  /**
   * Landscape walks right from x = 0 until blue reaches 120, then moves 5 dp down and continues
   * past red. Both branches add 1 dp past the border.
   */
  protected int findBoardLeft(Bitmap image, ScreenLayout screenLayout, int boardTop) {
    float density = context.getResources().getDisplayMetrics().density;
    int boardLeft;

    if (isLandscape) {
      // Get past the edge of the screen!
      int scanX = 0;
      int scanY = boardTop;

      int pixel = image.getPixel(scanX, scanY);
      while (Color.blue(pixel) < 120) {
        scanX++;
        pixel = image.getPixel(scanX, scanY);
      }

      // Get down past the red anti-aliased pixels of the top line.
      scanY = (int) (scanY + (5*density));
      pixel = image.getPixel(scanX, scanY);

      while (Color.red(pixel) > 180) {
        scanX++;
        pixel = image.getPixel(scanX, scanY);
      }

      // Ensure we skip over the red line.
      boardLeft = (int) (scanX + (1*density));
    } else {
      int scanX = 0;
      int scanY = boardTop;
      int pixel = image.getPixel(scanX, scanY);

      while (Color.red(pixel) > 180) {
        scanX++;
        pixel = image.getPixel(scanX, scanY);
      }

      boardLeft = (int) (scanX + (1*density));
    }

    return boardLeft;
  }

  /**
   * Returns the board width in pixels, not an x coordinate.
   */
  private int findBoardRight(Bitmap image, int boardLeft, int top) {
    float density = context.getResources().getDisplayMetrics().density;
    int boardRight;

    // Scan from the right edge.  If a normal screen, we can probably
    // calculate this.  But if it's landscape, we have to hunt for it.
    if (isLandscape) {
      int scanX = image.getWidth() - 1;
      // The top line of the board tends to have clean, solid red
      // pixels so move down a bit to find anti-aliased crud.
      int scanY = (int) (top + (5*density));
      int length = 0;
      int pixel = image.getPixel(scanX, scanY);

      while (Color.red(pixel) > 180) {
        scanX--;
        length++;
        pixel = image.getPixel(scanX, scanY);
      }

      // Subtract off the left-hand side of the board, and adjust by
      // on pixel to compensate for a red pixel to the right side
      boardRight = image.getWidth() - this.boardLeft - (int) (length + (1*density));
    } else {
      // Easy enough to subtract the left side of the board from the
      // screen width and get an equivalent as we counted out on the
      // left.
      boardRight = image.getWidth() - (boardLeft*2);
    }

    return boardRight;
  }
}
