/*
 * Solves a board set directly on CheatActivity, skipping screenshot reading, and checks the ranked
 * results, the board preview, survival across recreation, Up navigation and the empty-rack case.
 * Results arrive on the main looper from background work, so waitFor polls while idling. rack,
 * boardWithCat and waitFor are shared with other tests in the package.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.solver.WordSolver;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import us.feras.ecogallery.EcoGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here makes Up navigation leave a started intent for
 * getNextStartedActivity to check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SolveTest.ShadowNavigateUpActivity.class)
public class SolveTest {

    /** The host leaves Activity.navigateUpTo undone; this does what a device does with it. */
    @Implements(Activity.class)
    public static class ShadowNavigateUpActivity extends ShadowActivity {
        /**
         * Robolectric injects the activity this shadow belongs to.
         */
        @RealObject private Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // Starting the intent records it where the test can read it; finishing closes the
            // current screen, and true reports the navigation as done.
            activity.startActivity(upIntent);
            activity.finish();
            return true;
        }
    }

    /** Idles the main looper until the background task has delivered its result. */
    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // A wall-clock deadline of 30 seconds, since the awaited work runs outside the looper
        // being idled.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives the background work time, and idle then runs any result it
            // posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static BoardTile[] rack(String letters) {
        // Always seven tiles: letters past the seventh are dropped and missing ones become ' '
        // tiles, e.g. "SEAT?" gives S, E, A, T, ?, then two spaces.
        BoardTile[] rack = new BoardTile[7];
        for (int i = 0; i < 7; i++) {
            rack[i] = new BoardTile(i < letters.length() ? letters.charAt(i) : ' ', false);
        }
        return rack;
    }

    public static BoardTile[][] boardWithCat() {
        BoardTile[][] board = new BoardTile[15][15];
        for (BoardTile[] row : board) {
            for (int c = 0; c < 15; c++) {
                row[c] = new BoardTile();
            }
        }
        // CAT runs across the middle row, columns 6 to 8.
        board[7][6] = new BoardTile('C', false);
        board[7][7] = new BoardTile('A', false);
        board[7][8] = new BoardTile('T', false);
        return board;
    }

    @Test
    public void solvingListsDictionaryWordsBestFirstPreviewsTheFirstAndSurvivesRecreate() throws Exception {
        ActivityController<CheatActivity> controller = Robolectric.buildActivity(CheatActivity.class).setup();
        final CheatActivity activity = controller.get();
        activity.boardState = new BoardState("", rack("SEATONR"), boardWithCat(), false);
        activity.runSolver();
        final EcoGallery gallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);

        List results = activity.results;
        assertTrue(results.size() > 10);
        WordSolver solver = ((SnapCheatsScrabbleApplication) activity.getApplication()).getSolver();
        for (int i = 0; i < results.size(); i++) {
            Word word = (Word) results.get(i);
            assertTrue(word.letters, solver.isValid(word.letters));
            if (i > 0) {
                // Scores never rise along the list, so index 0 is the best word.
                assertTrue(((Word) results.get(i - 1)).score >= word.score);
            }
        }
        assertEquals(results.size(), activity.resultAdapter.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
        Word best = (Word) results.get(0);
        BoardView boardView = (BoardView) activity.findViewById(R.id.board_view);
        for (int i = 0; i < best.letters.length(); i++) {
            // A reversed word runs down column endIndex from row startIndex, otherwise across row
            // startIndex from column endIndex; e.g. not reversed, startIndex 7, endIndex 4, "SEAT"
            // checks children 109 to 112.
            int row = best.reversed ? best.startIndex + i : best.startIndex;
            int column = best.reversed ? best.endIndex : best.endIndex + i;
            // Board children are numbered row by row, 15 per row; previewed cells carry a
            // background that is not a ColorDrawable.
            assertFalse(boardView.getChildAt(row * 15 + column).getBackground() instanceof ColorDrawable);
        }

        gallery.setSelection(2);
        // recreate rebuilds the activity; the results, adapter count and the selection set just
        // before must come back.
        controller.recreate();
        CheatActivity restored = controller.get();
        EcoGallery restoredGallery = (EcoGallery) restored.findViewById(R.id.result_gallery);
        assertEquals(results.size(), restored.resultAdapter.getCount());
        assertEquals(2, restoredGallery.getSelectedItemPosition());
        assertEquals(((Word) results.get(2)).letters, ((Word) restored.results.get(2)).letters);

        shadowOf(restored).clickMenuItem(android.R.id.home);
        assertEquals(TitleActivity.class.getName(),
                shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyRackShowsTheNoMovesDialog() throws Exception {
        final CheatActivity activity = Robolectric.buildActivity(CheatActivity.class).setup().get();
        // With an empty rack all seven tiles are spaces, so no move exists; results end up an
        // empty list, not null.
        activity.boardState = new BoardState("", rack(""), boardWithCat(), false);
        activity.runSolver();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("no_moves_dialog_key") != null);
        assertNotNull(activity.results);
        assertEquals(0, activity.results.size());
    }
}
