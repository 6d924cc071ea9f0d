/*
 * Feeds generated screenshots holding tiles the reader can't identify through CheatActivity and
 * answers its unknown-tile dialog by tapping letter keys. Each answer is placed on the board or
 * rack and saved as training, so opening the same screenshot again resolves those tiles without
 * asking until the training is reset. The tests also check that answers survive recreation midway,
 * how the blank flag applies to rack and board answers, and the reset's success and failure
 * messages. Helpers from ImportTest and SolveTest build, save and open screenshots and wait for
 * dialogs or results.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.common.ui.ButtonType;
import com.sytetor.snapcheats.scrabble.screenshot.Screenshots;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import us.feras.ecogallery.EcoGallery;

import static com.sytetor.snapcheats.scrabble.ImportTest.board;
import static com.sytetor.snapcheats.scrabble.ImportTest.open;
import static com.sytetor.snapcheats.scrabble.ImportTest.save;
import static com.sytetor.snapcheats.scrabble.ImportTest.waitForDialog;
import static com.sytetor.snapcheats.scrabble.SolveTest.boardWithCat;
import static com.sytetor.snapcheats.scrabble.SolveTest.rack;
import static com.sytetor.snapcheats.scrabble.SolveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unknown tiles named by the user, training the reader, and its reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class UnknownTilesTest {

    /**
     * Depth-first search for the first TextView whose text equals the letter, so dialog keys can
     * be tapped without knowing their ids; returns null when no key matches.
     */
    static View findKey(View view, String letter) {
        if (view instanceof TextView && letter.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findKey(((ViewGroup) view).getChildAt(i), letter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitForResults(CheatActivity activity) throws Exception {
        final EcoGallery gallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
        // The results gallery turns visible only once the solver's results are delivered.
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);
    }

    @Test
    public void namedTilesLandOnBoardAndRackTrainTheReaderAndResetForgetsThem() throws Exception {
        // Digits mark the unknown tiles: on the middle row '1' at column 2 and '2' at column 12,
        // and '3' as the rack's seventh tile, which is where D, O and G land below.
        Bitmap shot = Screenshots.internationalLayout(board("  1    CAT  2  "), "SEATON3");
        CheatActivity activity = open(shot, "train.png");
        waitForDialog(activity, "unknown_tile_dialog_key");
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("unknown_tile_dialog_key");
        String answers = "DOG";
        for (int i = 0; i < answers.length(); i++) {
            View view = dialog.getView();
            // The counter shows the position among the three unknown tiles, "1/3" through "3/3".
            assertEquals((i + 1) + "/3", ((TextView) view.findViewById(R.id.textview_unknown_tile_counter)).getText().toString());
            findKey(view, String.valueOf(answers.charAt(i))).performClick();
            // Idling a second of looper time lets delayed steps posted after a key tap run before
            // the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitForResults(activity);
        // After the last answer the dialog closes and the solver runs with the filled-in letters.
        assertNull(activity.getFragmentManager().findFragmentByTag("unknown_tile_dialog_key"));
        assertEquals('D', activity.boardState.getBoard()[7][2].letter);
        assertEquals('O', activity.boardState.getBoard()[7][12].letter);
        assertEquals('G', activity.boardState.getRack()[6].letter);
        boolean usesG = false;
        for (Object word : activity.results) {
            usesG |= ((Word) word).letters.contains("G");
        }
        // At least one result uses the G answered for the rack.
        assertTrue(usesG);

        // The same screenshot is read again; the saved training resolves all three tiles, so no
        // dialog appears and the same letters are placed.
        CheatActivity again = open(shot, "again.png");
        waitForResults(again);
        assertNull(again.getFragmentManager().findFragmentByTag("unknown_tile_dialog_key"));
        assertEquals('D', again.boardState.getBoard()[7][2].letter);
        assertEquals('G', again.boardState.getRack()[6].letter);

        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // The reset is confirmed by calling the dialog handler directly with the reset tag and the
        // positive button.
        title.onButtonClick("reset_training_dialog", ButtonType.POSITIVE_BUTTON);
        CheatActivity afterReset = open(shot, "reset.png");
        // With the training gone the tiles are unknown again and the dialog returns.
        waitForDialog(afterReset, "unknown_tile_dialog_key");
    }

    @Test
    public void turningTheDeviceMidwayGoesOnFromTheNextTileAndStillReportsTheAnswers() throws Exception {
        // The saved screenshot's path is handed over in the screenshot_key extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheatActivity.class).putExtra("screenshot_key",
                save(Screenshots.internationalLayout(board("  1    CAT  2  "), "SEATON3"), "turn.png").toString());
        ActivityController<CheatActivity> controller = Robolectric.buildActivity(CheatActivity.class, intent).setup();
        waitForDialog(controller.get(), "unknown_tile_dialog_key");
        DialogFragment dialog = (DialogFragment) controller.get().getFragmentManager().findFragmentByTag("unknown_tile_dialog_key");
        findKey(dialog.getView(), "D").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Recreating after one answer must keep that answer and reopen the dialog at the second
        // tile.
        controller.recreate();
        CheatActivity activity = controller.get();
        for (int i = 1; i < 3; i++) {
            dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("unknown_tile_dialog_key");
            // Counting resumes at "2/3", not "1/3".
            assertEquals((i + 1) + "/3", ((TextView) dialog.getView().findViewById(R.id.textview_unknown_tile_counter)).getText().toString());
            findKey(dialog.getView(), String.valueOf("DOG".charAt(i))).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitForResults(activity);
        assertEquals('D', activity.boardState.getBoard()[7][2].letter);
        assertEquals('O', activity.boardState.getBoard()[7][12].letter);
        assertEquals('G', activity.boardState.getRack()[6].letter);
    }

    @Test
    public void aRackAnswerIsNeverABlankWhileABoardAnswerKeepsTheBlankMark() {
        CheatActivity activity = Robolectric.buildActivity(CheatActivity.class).setup().get();
        activity.boardState = new BoardState("", rack("SEAT?"), boardWithCat(), false);
        UnknownTileListener listener = new UnknownTileListener(activity, (BoardView) activity.findViewById(R.id.board_view));
        // Both tiles are resolved with the blank flag set: a rack tile keeps its letter but is
        // never a blank, while a board tile keeps the mark.
        listener.onTileResolved(new UnknownTile("0URackTile.png", 0, 4, false, true, false), 'K', true);
        // Coordinates 9, 7 land in board row 7, column 9, so the column comes first.
        listener.onTileResolved(new UnknownTile("0UBoardTile.png", 9, 7, true, true, false), 'S', true);
        BoardTile rackTile = activity.boardState.getRack()[4];
        BoardTile boardTile = activity.boardState.getBoard()[7][9];
        assertEquals('K', rackTile.letter);
        assertFalse(rackTile.blank);
        assertEquals('S', boardTile.letter);
        assertTrue(boardTile.blank);
    }

    static String resetMessage(TitleActivity title) {
        title.findViewById(R.id.imagebutton_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        title.findViewById(R.id.button_reset_tile_training).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) title.getFragmentManager().findFragmentByTag("reset_training_dialog");
        // Confirming starts the reset; its outcome text is read from the dialog tagged
        // progress_dialog.
        prompt.getDialog().findViewById(IdResources.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment result = (DialogFragment) title.getFragmentManager().findFragmentByTag("progress_dialog");
        return ((TextView) result.getDialog().findViewById(IdResources.textview_message)).getText().toString();
    }

    @Test
    public void resetTrainingSaysWhetherThereWasTrainingToForget() {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // Saves one training entry for D first, so the reset has something to forget.
        com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils.saveTrainingEntry(title, 'D', new int[25]);
        assertEquals(title.getString(R.string.reset_tile_training_success_msg), resetMessage(title));
        // A successful reset deletes the training file from the app's files directory.
        assertFalse(new java.io.File(title.getFilesDir(), "user_training.txt").exists());

        TitleActivity again = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // With nothing left to forget, a second reset reports failure.
        assertEquals(again.getString(R.string.reset_tile_training_failure_msg), resetMessage(again));
    }
}
