/*
 * Robolectric tests that draw synthetic 360x640 screenshots with Screenshots and check what each
 * screenshot reader returns. The read helper runs scan and flattens getLetters() row by row, then
 * getTiles(), into one string, so a whole board and rack compare against BOARD joined by '|'.
 * Other tests check which parser ScreenshotScanner.createParser picks, and how
 * DictionaryBoardReader fills unreadable tiles from the dictionary. They also check that a
 * recognizer or classifier that throws leaves every tile as '?', and that a rack reaching the
 * right edge is still read whole.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.R;
import com.sytetor.snapcheats.scrabble.screenshot.international.DictionaryBoardReader;
import com.sytetor.snapcheats.scrabble.screenshot.international.TileRecognizer;
import com.sytetor.snapcheats.scrabble.screenshot.tiles.TileClassifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each reader's board and rack reading, and the dictionary resolver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ReaderTest {
    /**
     * Every letter A to Z appears exactly once, so one read exercises every template; [7][3] is
     * the A, and Q sits alone at [6][7].
     */
    static final String[] BOARD = {
            "               ",
            "               ",
            "               ",
            "               ",
            "               ",
            "               ",
            "       Q       ",
            "   ABCDEFGHIJ  ",
            "       KLMNOP  ",
            "       RSTUVW  ",
            "       XYZ     ",
            "               ",
            "               ",
            "               ",
            "               "};

    /** The board rows and the rack as the parser read them, joined by '|'. */
    static String read(ScreenshotParser parser, Bitmap bitmap) throws Exception {
        // getLetters, getTiles and getUnknownTiles are read only after scan, which produces what
        // they report.
        parser.scan(bitmap, null);
        StringBuilder sb = new StringBuilder();
        for (BoardTile[] row : parser.getLetters()) {
            for (BoardTile tile : row) {
                // Each row adds 15 characters, so a correctly read row equals its BOARD string,
                // for example "       Q       " followed by '|'.
                sb.append(tile.letter);
            }
            sb.append('|');
        }
        for (BoardTile tile : parser.getTiles()) {
            sb.append(tile.letter);
        }
        return sb.toString();
    }

    /**
     * Registers a package under the name in R.string.game_package_alternate with Robolectric's
     * package manager, so createParser sees that game as installed.
     */
    static void installAlternateGame(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = context.getString(R.string.game_package_alternate);
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void internationalReaderReadsEveryLetterTheBlankAndTheRack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenshotParser parser = ScreenshotScanner.createParser(context);
        // With no alternate game installed and nothing forced, createParser returns the dictionary
        // reader.
        assertTrue(parser instanceof DictionaryBoardReader);
        // drawTile puts no mark on '.', so the sixth rack tile is a bare cream square, and the
        // reader must return it as '.'.
        assertEquals(String.join("|", BOARD) + "|ABCDE.Z",
                read(parser, Screenshots.internationalLayout(BOARD, "ABCDE.Z")));
        // The '.' tile is read with its blank flag still false, and no tile is left unknown.
        assertTrue(parser.getTiles()[5].blank == false && parser.getUnknownTiles().isEmpty());
        // These follow from drawBoard: squares start at (15, 100) and 15 squares of 22 px give
        // 330.
        assertEquals(15, parser.getOverlayX());
        assertEquals(100, parser.getOverlayY());
        assertEquals(330, parser.getOverlaySize());
    }

    @Test
    public void tilesReaderIsChosenForTheAlternateGameUnlessInternationalIsForced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installAlternateGame(context);
        ScreenshotParser parser = ScreenshotScanner.createParser(context);
        // Fully qualified because this package has its own ScreenshotParser type.
        assertTrue(parser instanceof com.sytetor.snapcheats.scrabble.screenshot.tiles.ScreenshotParser);
        assertEquals(String.join("|", BOARD) + "|ABCDE.Z",
                read(parser, Screenshots.tilesLayout(BOARD, "ABCDE.Z")));

        // Forcing international wins over the installed alternate game.
        PreferenceStore.setForceInternational(context, true);
        assertTrue(ScreenshotScanner.createParser(context) instanceof DictionaryBoardReader);
    }

    @Test
    public void dictionaryResolverFillsATileOnlyWhenOneLetterFits() throws Exception {
        String[] board = BOARD.clone();
        // '1' and '2' draw plain shapes in place of letters, so the readers must resolve those two
        // squares from the words they sit in.
        board[2] = "  F1Z   C2T    ";
        ScreenshotParser parser = new DictionaryBoardReader(RuntimeEnvironment.getApplication());
        String read = read(parser, Screenshots.internationalLayout(board, "ABCDEFG"));
        // FEZ is the only word F?Z makes; C?T could be CAT, COT or CUT.
        assertEquals("  FEZ   C?T    ", read.split("\\|")[2]);
        // Only the C?T square stays unknown; the square filled as E is not listed.
        assertEquals(1, parser.getUnknownTiles().size());
        UnknownTile unknown = (UnknownTile) parser.getUnknownTiles().get(0);
        assertEquals(2, unknown.row);
        assertEquals(9, unknown.column);
        assertTrue(unknown.onBoard);
    }

    @Test
    public void aTileTheRecognizerFailsOnIsLeftForTheUserToName() {
        Context context = RuntimeEnvironment.getApplication();
        // A recognizer and a classifier that throw on every tile, to show that a failure marks a
        // tile '?' instead of ending the read.
        TileRecognizer recognizer = new TileRecognizer() {
            @Override
            public BoardTile recognize(Bitmap tile, int width, List training) {
                throw new IllegalStateException();
            }
        };
        TileClassifier classifier = new TileClassifier() {
            @Override
            public BoardTile classify(Bitmap tile, int width, List templates) {
                throw new IllegalStateException();
            }
        };
        Bitmap international = Screenshots.internationalLayout(BOARD, "ABCDEFG");
        com.sytetor.snapcheats.scrabble.screenshot.international.BoardReader internationalBoard =
                new com.sytetor.snapcheats.scrabble.screenshot.international.BoardReader(context, recognizer);
        // All 225 = 15 x 15 squares come back unknown, the empty ones included, not only the 26
        // letters.
        assertEquals('?', internationalBoard.recognizeBoard(international, null, new ArrayList())[7][3].letter);
        assertEquals(225, internationalBoard.getUnknownTiles().size());
        com.sytetor.snapcheats.scrabble.screenshot.international.RackReader internationalRack =
                new com.sytetor.snapcheats.scrabble.screenshot.international.RackReader(context, recognizer);
        // 15, 430 and 330 match the board's left edge, its bottom (100 + 330) and its width as
        // drawn by Screenshots.
        assertEquals('?', internationalRack.readRack(international, 15, 430, 330, null, new ArrayList())[0].letter);
        // All seven rack tiles are unknown.
        assertEquals(7, internationalRack.getUnknownTiles().size());

        Bitmap tiles = Screenshots.tilesLayout(BOARD, "ABCDEFG");
        com.sytetor.snapcheats.scrabble.screenshot.tiles.BoardReader tilesBoard =
                new com.sytetor.snapcheats.scrabble.screenshot.tiles.BoardReader(context, classifier);
        assertEquals('?', tilesBoard.readBoard(tiles, null, new ArrayList())[7][3].letter);
        assertEquals(225, tilesBoard.getUnknownTiles().size());
        com.sytetor.snapcheats.scrabble.screenshot.tiles.RackReader tilesRack =
                new com.sytetor.snapcheats.scrabble.screenshot.tiles.RackReader(context, classifier);
        assertEquals('?', tilesRack.readRack(tiles, 15, 430, 330, null, new ArrayList())[0].letter);
        assertEquals(7, tilesRack.getUnknownTiles().size());
    }

    /** Seven rack tiles 48 px apart, the last ending 2 px from the right edge. */
    static Bitmap rackToTheEdge(Bitmap shot, int top, int cream) {
        // With 48 px steps the last tile starts at 30 + 48 * 6 = 318 and ends at 358, which is
        // wider than drawRack's 46 px steps (ending at 346).
        Canvas canvas = new Canvas(shot);
        for (int i = 0; i < 7; i++) {
            Screenshots.drawTile(canvas, 30 + 48 * i, top, 40, cream, "ABCDEFG".charAt(i));
        }
        return shot;
    }

    @Test
    public void aRackThatEndsAtTheRightEdgeIsReadWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each layout is drawn with an empty rack so that only these tiles appear; 463 and 461 are
        // the rack tops each layout's drawRack uses.
        assertTrue(read(new DictionaryBoardReader(context), rackToTheEdge(Screenshots.internationalLayout(BOARD, ""),
                463, Screenshots.INTERNATIONAL_CREAM)).endsWith("|ABCDEFG"));
        assertTrue(read(new com.sytetor.snapcheats.scrabble.screenshot.tiles.ScreenshotParser(context),
                rackToTheEdge(Screenshots.tilesLayout(BOARD, ""), 461, Screenshots.TILES_CREAM)).endsWith("|ABCDEFG"));
    }
}
