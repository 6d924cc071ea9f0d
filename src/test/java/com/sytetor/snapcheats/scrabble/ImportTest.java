/*
 * Robolectric tests of the screenshot import flow, drawing real screenshots with
 * Screenshots.internationalLayout under native graphics. board builds the 15 text rows of a board
 * with only the middle row set. save writes a bitmap to the cache directory and returns its Uri.
 * open starts CheatActivity with that Uri under screenshot_key, as the title screen and the
 * overlay do. The tests then wait for results or for a dialog tag to appear.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.screenshot.Screenshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import us.feras.ecogallery.EcoGallery;

import static com.sytetor.snapcheats.scrabble.SolveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Import a screenshot, read it and solve, or show why it could not be read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ImportTest {
    /**
     * One empty row: 15 spaces, one per column.
     */
    static final String EMPTY = "               ";

    static String[] board(String row7) {
        String[] board = new String[15];
        java.util.Arrays.fill(board, EMPTY);
        // Row index 7 is the middle of 15. In "      CAT      " the six leading spaces put C, A
        // and T at columns 6, 7 and 8.
        board[7] = row7;
        return board;
    }

    static Uri save(Bitmap bitmap, String name) throws Exception {
        return Screenshots.save(bitmap, new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /** CheatActivity started as the title screen and the overlay start it, with a screenshot. */
    static CheatActivity open(Bitmap screenshot, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheatActivity.class)
                .putExtra("screenshot_key", save(screenshot, name).toString());
        return Robolectric.buildActivity(CheatActivity.class, intent).setup().get();
    }

    static void waitForDialog(final Activity activity, final String tag) throws Exception {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
    }

    @Test
    public void importReadsTheBoardAndRackThenListsTheWords() throws Exception {
        // With screenshot deletion on, the imported file must be gone once reading has finished,
        // as the last assertion checks.
        PreferenceStore.setDeleteScreenshots(RuntimeEnvironment.getApplication(), true);
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        TextView importView = (TextView) title.findViewById(R.id.textview_import);
        importView.performClick();
        // The import view stays disabled while the picker is open and is enabled again once a
        // result arrives.
        assertFalse(importView.isEnabled());
        assertEquals(Intent.ACTION_GET_CONTENT,
                shadowOf(title).getNextStartedActivityForResult().intent.getAction());

        Uri uri = save(Screenshots.internationalLayout(board("      CAT      "), "SEATONR"), "shot.png");
        Fragment fragment = title.getFragmentManager().findFragmentById(R.id.container);
        // Delivers the picker's result straight to the fragment, with the saved screenshot's Uri
        // as the chosen file.
        fragment.onActivityResult(TitleFragment.CHOOSESCREENSHOT, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(importView.isEnabled());
        Intent started = shadowOf(title).getNextStartedActivity();
        assertEquals(uri.toString(), started.getStringExtra("screenshot_key"));

        CheatActivity activity = Robolectric.buildActivity(CheatActivity.class, started).setup().get();
        // A BitmapDrawable background means the cropped board image was set behind the board view.
        assertTrue(activity.findViewById(R.id.board_view).getBackground() instanceof BitmapDrawable);
        final EcoGallery gallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);

        StringBuilder rack = new StringBuilder();
        for (BoardTile tile : activity.boardState.getRack()) {
            rack.append(tile.letter);
        }
        assertEquals("SEATONR", rack.toString());
        BoardTile[][] read = activity.boardState.getBoard();
        assertEquals('C', read[7][6].letter);
        assertEquals('A', read[7][7].letter);
        assertEquals('T', read[7][8].letter);
        assertTrue(activity.results.size() > 10);
        assertFalse(new File(uri.getPath()).exists());
    }

    @Test
    public void unreadableTilesAskTheUserAndTooManyOrNoBoardShowTheError() throws Exception {
        // The 1 and 2 on the board and the 3 on the rack are tiles the reader cannot read. That
        // gives 3 unknown tiles, few enough that the user is asked about them.
        CheatActivity few = open(Screenshots.internationalLayout(board("  1    CAT  2  "), "SEATON3"), "few.png");
        waitForDialog(few, "unknown_tile_dialog_key");
        assertEquals(3, few.parser.getUnknownTiles().size());

        // Fifteen 1s in row 7, fifteen 2s in row 3 and one 3 in row 11 give 31 unknown tiles. That
        // many brings the error dialog instead of the questions.
        String[] many = board("111111111111111");
        many[3] = "222222222222222";
        many[11] = "3              ";
        CheatActivity tooMany = open(Screenshots.internationalLayout(many, "SEATONR"), "many.png");
        waitForDialog(tooMany, "screenshot_error_dialog_key");
        assertEquals(31, tooMany.parser.getUnknownTiles().size());

        // An all-white image the size of a screenshot holds no board, which also ends in the error
        // dialog.
        Bitmap blank = Bitmap.createBitmap(Screenshots.WIDTH, Screenshots.HEIGHT, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        CheatActivity noBoard = open(blank, "blank.png");
        waitForDialog(noBoard, "screenshot_error_dialog_key");
    }

    @Test
    public void debugModeShowsTheRackLettersReadAndTheRackImage() throws Exception {
        // Debug mode makes the activity show the rack letters it read and save the rack image as
        // rack_debug_bitmap.png in the files directory.
        PreferenceStore.setDebugMode(RuntimeEnvironment.getApplication(), true);
        CheatActivity activity = open(Screenshots.internationalLayout(board("      CAT      "), "SEA.ONR"), "debug.png");
        waitForDialog(activity, "rack_letters_dialog_key");
        View dialog = ((android.app.DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("rack_letters_dialog_key")).getView();
        // Only the end of the text is checked, and the dot in the rack string is expected back as
        // read.
        assertTrue(((TextView) dialog.findViewById(R.id.rack_textview)).getText().toString().endsWith("SEA.ONR"));
        assertTrue(new File(activity.getFilesDir(), "rack_debug_bitmap.png").exists());
    }
}
