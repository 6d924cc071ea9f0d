/*
 * Builds synthetic screenshots for ReaderTest and single tiles for MakeTemplates. Each layout
 * starts from background(), which is white with a dark 60 px bar on top. It then draws a 15 x 15
 * board through drawBoard and a rack band with tiles through drawRack, and both draw each square
 * with drawTile. Tile colours and positions set the numbers ReaderTest expects: the board at (15,
 * 100), 330 px wide, and racks at y 461 or 463. save writes a bitmap as a PNG and returns its file
 * Uri.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws 360x640 screenshots of a game in the colours and places each reader scans for. A board is
 * 15 strings of 15 characters: ' ' an empty square, A-Z a tile, '.' a blank tile and '1' to '4' a
 * tile with a shape that no letter template matches. Needs the native graphics mode.
 */
public class Screenshots {
    public static final int WIDTH = 360;
    public static final int HEIGHT = 640;
    /**
     * Opaque ARGB colours; MakeTemplates draws its tiles in the two cream colours, so the
     * templates are made on the same tile colours these screenshots use.
     */
    static final int TILES_CREAM = 0xFFFAEBD2;
    static final int TILES_EMPTY = 0xFFF0DC78;
    static final int INTERNATIONAL_CREAM = 0xFFFAF0DC;
    static final int INTERNATIONAL_EMPTY = 0xFF3C7864;

    /** The layout the tiles reader scans: yellow empty squares, a red rack band. */
    public static Bitmap tilesLayout(String[] board, String rack) {
        Bitmap bitmap = background();
        Canvas canvas = new Canvas(bitmap);
        drawBoard(canvas, board, TILES_EMPTY, TILES_CREAM);
        Paint paint = new Paint();
        paint.setColor(0xFFB40000);
        // A band 52 px tall from y 460 to 512; rack tiles at y 461 with a side of 40 end at 501,
        // inside it.
        canvas.drawRect(0, 460, WIDTH, 512, paint);
        drawRack(canvas, rack, 461, TILES_CREAM);
        return bitmap;
    }

    /** The layout the international reader scans: dark green empty squares, a dark rack band. */
    public static Bitmap internationalLayout(String[] board, String rack) {
        Bitmap bitmap = background();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(INTERNATIONAL_EMPTY);
        // Covers x 14 to 346 and y 100 to 430: one pixel wider on each side than the 330 px of
        // squares starting at x 15.
        canvas.drawRect(14, 100, WIDTH - 14, 430, paint);
        drawBoard(canvas, board, INTERNATIONAL_EMPTY, INTERNATIONAL_CREAM);
        paint.setColor(0xFF282828);
        canvas.drawRect(0, 460, WIDTH, 512, paint);
        // Two pixels lower than the tiles layout's rack (463 against 461).
        drawRack(canvas, rack, 463, INTERNATIONAL_CREAM);
        return bitmap;
    }

    private static Bitmap background() {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        Paint paint = new Paint();
        paint.setColor(0xFF1E1E1E);
        // Dark bar across the top 60 px, above the board.
        canvas.drawRect(0, 0, WIDTH, 60, paint);
        return bitmap;
    }

    /** 15 x 15 squares of 22 px from (15, 100). */
    private static void drawBoard(Canvas canvas, String[] board, int empty, int cream) {
        for (int row = 0; row < 15; row++) {
            for (int column = 0; column < 15; column++) {
                char c = board[row].charAt(column);
                // Every character but ' ' gets the cream colour, '.' included. Square [7][3] lands
                // at (15 + 66, 100 + 154) = (81, 254). Each row must have at least 15 characters,
                // or charAt throws.
                drawTile(canvas, 15 + 22 * column, 100 + 22 * row, 22, c == ' ' ? empty : cream, c);
            }
        }
    }

    private static void drawRack(Canvas canvas, String rack, int top, int cream) {
        for (int i = 0; i < rack.length(); i++) {
            // Tiles are 46 px apart, so seven span 30 to 30 + 46 * 6 + 40 = 346; an eighth would
            // start at 352 and run past the 360 px width.
            drawTile(canvas, 30 + 46 * i, top, 40, cream, rack.charAt(i));
        }
    }

    /** One tile: its colour, and a black letter or shape centred on it. */
    public static void drawTile(Canvas canvas, int x, int y, int size, int color, char c) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRect(x, y, x + size, y + size, paint);
        paint.setColor(0xFF000000);
        // Only A to Z, '1', '2', '3' and '4' get a mark; ' ', '.' and any other character leave
        // the plain square.
        if (c >= 'A' && c <= 'Z') {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(size * 0.7f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Bold text at 0.7 of the side, centred, with its baseline at 0.75 of the side: a 22
            // px square gets 15.4 px text with its baseline 16.5 px down.
            canvas.drawText(String.valueOf(c), x + size / 2f, y + size * 0.75f, paint);
        } else if (c == '1') {
            // The shapes are solid black: '1' is a block from 0.3 of the height down to the
            // bottom, '2' an oval over the same rows, '3' a shorter block from 0.45, and '4' an L
            // made of a bottom band from 0.5 and a right column from 0.3.
            canvas.drawRect(x + size * 0.05f, y + size * 0.3f, x + size * 0.95f, y + size * 0.95f, paint);
        } else if (c == '2') {
            canvas.drawOval(x + size * 0.12f, y + size * 0.3f, x + size * 0.88f, y + size * 0.95f, paint);
        } else if (c == '3') {
            canvas.drawRect(x + size * 0.05f, y + size * 0.45f, x + size * 0.95f, y + size * 0.95f, paint);
        } else if (c == '4') {
            canvas.drawRect(x + size * 0.05f, y + size * 0.5f, x + size * 0.95f, y + size * 0.95f, paint);
            canvas.drawRect(x + size * 0.7f, y + size * 0.3f, x + size * 0.95f, y + size * 0.95f, paint);
        }
    }

    public static Uri save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so Android ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }
}
