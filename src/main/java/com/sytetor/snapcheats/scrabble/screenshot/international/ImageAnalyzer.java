package com.sytetor.snapcheats.scrabble.screenshot.international;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Stack;

public class ImageAnalyzer {
    /**
     * Tells whether no strongly red pixel appears along row 16.
     */
    public static boolean hasNoRedMarker(Bitmap image) {
      int width = image.getWidth();

      for (int x = 3; x < width-3; x++) {
        int pixel1 = image.getPixel(x, 16);
        if (Color.red(pixel1) > 150 && Color.green(pixel1) < 45 && Color.blue(pixel1) < 45) {
          return false;
        }
      }

      return true;
    }

    /**
    * Tells whether no cream-coloured pixel appears along the row at 20%
    * of the height, between 20% and 80% of the width.
    */
   public static boolean hasNoCreamSquare(Bitmap image) {
     // For a 32 px image, this checks row 6 across columns 6 to 25.
     int endX = (int)(0.8 * image.getWidth());
     int y = (int)(0.2 * image.getHeight());
     int startX = (int)(0.2 * image.getWidth());
     for (int x = startX; x < endX; x++) {
       int pixel1 = image.getPixel(x, y);

       if (Color.red(pixel1) > 220 && Color.green(pixel1) > 200 && Color.blue(pixel1) > 190) {
         return false;
       }
     }

     return true;
   }

    /**
     * Tells whether every pixel along the middle row has a red
     * component of at least 10.
     */
    public static boolean isBlank(Bitmap image) {
      int width = image.getWidth();
      int height = image.getHeight();

        int y = height/2;
        // Column 0 is not checked.
        for (int x = 1; x < width; x ++) {
          int pixel1 = image.getPixel(x, y);
          if (Color.red(pixel1) < 10) {
            return false;
          }
        }

      return true;
    }
    
    /**
     * Determines if the tile image probably contains a red tile.
     */
    public static boolean hasRedTile(Bitmap image) {
      int width = image.getWidth();
      int height = image.getHeight();

      // Scan the left third of every 28th row.
      for (int y = 2; y < height-3; y+=28) {
        for (int x = 2; x < width/3; x++) {
          int pixel = image.getPixel(x, y);
  
          // Look for red tiles
          if (Color.red(pixel) > 170 && Color.green(pixel) < 40) {
            return true;
          }

          // Look for blue tiles
          if (Color.blue(pixel) > 120 && Color.red(pixel) < 20) {
            return true;
          }
        }
      }
      
      return false;
    }
  
    /**
     * Converts a color image into a purely black/white image, keeping
     * only the dark regions connected to rows 18 and 19 inside the
     * given inclusive bounds.
     */
    public static Bitmap thresholdRegion(Bitmap colorImage, int startX, int startY, int endX, int endY) {
        Bitmap resultImage;
        int origWidth = colorImage.getWidth();
        int origHeight = colorImage.getHeight();

        // Allocate the result bitmap
        resultImage = Bitmap.createBitmap(origWidth, origHeight, Bitmap.Config.ARGB_8888);

        // Binarize the image!
        for (int j = 0; j < origHeight; j++) {
          for (int i = 0; i < origWidth; i++) {
            int color;

            // Leave the image empty unless in the letter range
            if (i < startX || i > endX || j < startY || j > endY) {
              color = 255;
            } else {
              int pixel = colorImage.getPixel(i, j);
              int blue = Color.blue(pixel);
              int red = Color.red(pixel);
              int green = Color.green(pixel);

              if ((red < 70 &&
                  green < 127 &&
                  blue < 70) ||
                  (green < 127 &&
                  blue > 20)) {
                color = 0;
              } else {
                color = 255;
              }
            }

            resultImage.setPixel(i, j, Color.argb(255, color, color, color));
          }
        }

        // Now, flood fill from the dark pixels on rows 18 and 19.
        boolean[] visited = new boolean[origWidth*origHeight];
        // Seeds come from rows 18 and 19 at columns 2 to width-6, so the image must be at least 20
        // px tall.
        for (int j = 18; j < 20; j++) {
          for (int i = 2; i < origWidth-5; i++) {
            if (Color.blue(resultImage.getPixel(i, j)) == 0) {
              visited = floodFill(resultImage, visited, i, j);
            }
          }
        }

        // Now, iterate through the whole image again and whiten all
        // pixels that aren't part of the floodfill (i.e. clear out
        // any non-word content).
        for (int j = 0; j < origHeight; j++) {
          for (int i = 0; i < origWidth; i++) {
            // visited uses the same j*width + i indexing as floodFill.
            if (!visited[j*origWidth + i]) {
              resultImage.setPixel(i, j, Color.argb(255, 255, 255, 255));
            }
          }
        }

        return resultImage;
      }
  
    /**
     * Flood fills from the starting point specified.
     */
    private static boolean[] floodFill(Bitmap image, boolean[] visited, int x, int y) {
      int width = image.getWidth();
      int height = image.getHeight();

      // Stack of pixels we'll need to process.  Use the simple
      // indexing formula "x + (y * width)" to convert position to
      // a unique integer value.
      Stack pixels = new Stack();
      pixels.push(x + (y * width));

      while (!pixels.isEmpty()) {
        int position = ((Integer) pixels.pop()).intValue();
        x = position % width;
        y = position / width;

        visited[x + (y * width)] = true;

        // Check up ya'll!
        if (y > 0) {
          if (!visited[(y-1) * width + x] && (Color.blue(image.getPixel(x, y-1)) == 0)) {
            pixels.push(Integer.valueOf((y-1) * width + x));
          }
        }

        // Check down ya'll!
        if (y + 1 < height) {
          if (!visited[(y+1) * width + x] && (Color.blue(image.getPixel(x, y+1)) == 0)) {
            pixels.push(Integer.valueOf((y+1) * width + x));
          }
        }

        // Check on the left ya'll!
        if (x > 0) {
          if (!visited[y * width + (x-1)] && (Color.blue(image.getPixel(x-1, y)) == 0)) {
            pixels.push(Integer.valueOf(y * width + (x-1)));
          }
        }

        // Check on the right ya'll!
        if (x + 1 < width) {
          if (!visited[y * width + (x+1)] && (Color.blue(image.getPixel(x+1, y)) == 0)) {
            pixels.push(Integer.valueOf(y * width + (x+1)));
          }
        }
      }

      return visited;
    }
  
    /**
     * Strictly wider than tall, so a square image counts as portrait.
     */
    public static boolean isLandscape(Bitmap image) {
      return image.getWidth() > image.getHeight();
    }
}
