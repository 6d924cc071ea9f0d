/*
 * Generates two asset files of letter templates. For each letter A to Z it draws a tile at every
 * size in SIZES with Screenshots.drawTile, scales it to 32 by 32 and binarises it. The tiles file
 * uses ImageUtils.binarizeRegion on TILES_CREAM tiles, and the international file uses
 * ImageAnalyzer.thresholdRegion on INTERNATIONAL_CREAM tiles. It then takes grid scores at 5 and
 * writes their average over the sizes as one line per letter. Both files are overwritten on every
 * run.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sytetor.snapcheats.scrabble.screenshot.international.ImageAnalyzer;
import com.sytetor.snapcheats.scrabble.screenshot.tiles.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileWriter;

/**
 * Writes the shipped letter templates: each letter A-Z drawn on tiles of the board's and the rack's
 * sizes as Screenshots draws them, scaled to 32 px, binarised by each reader's own routine and
 * reduced to grid scores, which are averaged over the sizes.
 * Run with: mvn -q test -Dtest=MakeTemplates
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeTemplates {
    /**
     * 22 and 40 are the board square and rack tile sides that Screenshots draws, so each template
     * averages the sizes a reader meets.
     */
    static final int[] SIZES = {22, 32, 40};

    @Test
    public void make() throws Exception {
        // The paths are relative, so the test must run with the module directory as its working
        // directory.
        write("src/main/assets/scrabble_ratios.txt", Screenshots.TILES_CREAM, false);
        write("src/main/assets/international_scrabble_ratios.txt", Screenshots.INTERNATIONAL_CREAM, true);
    }

    private static void write(String path, int cream, boolean international) throws Exception {
        FileWriter out = new FileWriter(path);
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            // Running totals for 25 scores per letter; the inner loop reads 25 entries from
            // getGridScores(binary, 5), so a shorter result would throw.
            int[] sum = new int[25];
            for (int size : SIZES) {
                Bitmap tile = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Screenshots.drawTile(new Canvas(tile), 0, 0, size, cream, letter);
                Bitmap scaled = ScreenshotImageUtils.scaleBitmap(tile, 32, 32);
                Bitmap binary = international
                        ? ImageAnalyzer.thresholdRegion(scaled, 0, 0, 32, 32)
                        : ImageUtils.binarizeRegion(scaled, 0, 0, 32, 32);
                int[] scores = ScreenshotImageUtils.getGridScores(binary, 5);
                for (int i = 0; i < 25; i++) {
                    sum[i] += scores[i];
                }
            }
            // Each line is the letter followed by 25 space-separated averages.
            StringBuilder line = new StringBuilder().append(letter);
            for (int score : sum) {
                // Integer division truncates: size scores of 10, 20 and 31 sum to 61, and 61 / 3
                // gives 20.
                line.append(' ').append(score / SIZES.length);
            }
            out.write(line.append('\n').toString());
        }
        out.close();
    }
}
