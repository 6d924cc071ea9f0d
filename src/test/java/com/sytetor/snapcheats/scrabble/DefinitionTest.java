/*
 * Robolectric tests for the definition dialog. Each test starts DefinitionServer on port 8089 with
 * a table of definitions, solves a board holding CAT with rack S, and waits for the results. The
 * tests then open definitions by menu, long press or showDefinitionDialog, and read the text
 * through shownDefinitions, which waits out the progress dialog. The server's delay controls how
 * late each answer arrives.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.board.BoardState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.feras.ecogallery.EcoGallery;
import wordservice.DefinitionServer;

import static com.sytetor.snapcheats.scrabble.SolveTest.boardWithCat;
import static com.sytetor.snapcheats.scrabble.SolveTest.rack;
import static com.sytetor.snapcheats.scrabble.SolveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Word definitions from the definitions service's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DefinitionTest {
    DefinitionServer server;
    ActivityController<CheatActivity> controller;
    CheatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The port is fixed at 8089, so tearDown must stop the server before the next test starts
        // another one.
        server = new DefinitionServer(8089, "stubs/wordservice/definitions.tsv");
        server.start();
        controller = Robolectric.buildActivity(CheatActivity.class).setup();
        activity = controller.get();
        activity.boardState = new BoardState("", rack("S"), boardWithCat(), false);
        activity.runSolver();
        final EcoGallery gallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
        // Results arrive asynchronously. The gallery turning visible marks them as ready for the
        // tests to index.
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    DialogFragment dialog() {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("definition_dialog_key");
    }

    /** Waits until the progress dialog is gone and returns the definition text. */
    String shownDefinitions() throws Exception {
        // Runs pending main-thread work first, so fragment transactions are applied before polling
        // starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The definition dialog existing is not enough. The text is read only once the progress
        // dialog is also gone.
        waitFor(() -> dialog() != null && activity.getFragmentManager().findFragmentByTag("progress_dialog_key") == null);
        return ((TextView) dialog().getView().findViewById(IdResources.textview_definition)).getText().toString();
    }

    @Test
    public void longPressAndMenuShowTheWordsDefinitionsGroupedAndClose() throws Exception {
        // The indexes of CATS and AS in the results, left at -1 when a word is absent.
        int cats = -1;
        int as = -1;
        for (int i = 0; i < activity.results.size(); i++) {
            String letters = ((com.sytetor.snapcheats.scrabble.solver.Word) activity.results.get(i)).letters;
            cats = letters.equals("CATS") ? i : cats;
            as = letters.equals("AS") ? i : as;
        }
        ((EcoGallery) activity.findViewById(R.id.result_gallery)).setSelection(cats);
        // A 500 ms delay keeps the request open long enough for the progress dialog to be seen
        // before the answer arrives.
        server.setDelay(500);
        shadowOf(activity).clickMenuItem(R.id.lookup_definition);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("progress_dialog_key"));
        assertEquals("noun-\n\n1. Plural form of cat.\n\n", shownDefinitions());
        // Back to instant answers for the rest of the test.
        server.setDelay(0);
        dialog().getView().findViewById(IdResources.button_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(dialog());

        ((EcoGallery) activity.findViewById(R.id.result_gallery)).performItemLongClick(as);
        // A long press on the AS entry opens the same dialog that the menu opened for CATS.
        assertEquals("adverb-\n\n1. To the same degree.\n\n", shownDefinitions());
        assertEquals("Stand-in definitions written for this project.",
                ((TextView) dialog().getView().findViewById(IdResources.textview_attribute)).getText().toString());
        // Tapping the word and tapping the logo each start a view intent. The data strings tell
        // them apart: the word's own page first, then the site's home page.
        dialog().getView().findViewById(IdResources.textview_word).performClick();
        assertEquals("https://www.wordnik.com/words/as", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog().getView().findViewById(IdResources.imagebutton_wordnik).performClick();
        assertEquals("https://www.wordnik.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pluralAndPastTenseLinksLoadTheirBaseWord() throws Exception {
        activity.showDefinitionDialog("CATS");
        shownDefinitions();
        TextView text = (TextView) dialog().getView().findViewById(IdResources.textview_definition);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // CATS carries exactly one link, to its base word. Following it replaces the text with
        // cat's definitions grouped as noun then verb, and changes the header word to cat.
        assertEquals(1, links.length);
        links[0].onClick(text);
        assertEquals("noun-\n\n1. A small furry animal with whiskers, often kept as a pet.\n"
                + "2. Any animal of the family that includes lions and tigers.\n\n"
                + "verb-\n\n1. To raise an anchor up to the ship's side.\n\n", shownDefinitions());
        assertEquals("cat", ((TextView) dialog().getView().findViewById(IdResources.textview_word)).getText().toString());

        // commitNow removes the old dialog at once, so the next lookup's dialog is the only one
        // under the tag.
        activity.getFragmentManager().beginTransaction().remove(dialog()).commitNow();
        activity.showDefinitionDialog("walked");
        shownDefinitions();
        text = (TextView) dialog().getView().findViewById(IdResources.textview_definition);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // For walked, the first link leads to the base verb's definition.
        assertEquals("verb-\n\n1. To move along on foot at an easy pace.\n\n", shownDefinitions());
    }

    @Test
    public void turningTheDeviceWhileADefinitionLoadsLeavesNoProgressDialogBehind() throws Exception {
        server.setDelay(500);
        activity.showDefinitionDialog("as");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recreating the activity mid-request models turning the device. shownDefinitions returns
        // only once no progress dialog remains in the new activity.
        activity = controller.recreate().get();
        assertEquals("adverb-\n\n1. To the same degree.\n\n", shownDefinitions());
    }

    @Test
    public void anUnknownWordIsNotFoundAndALateAnswerIsATimeout() throws Exception {
        activity.showDefinitionDialog("zzz");
        // A word missing from the table shows the not-found message instead of definitions.
        assertEquals(activity.getString(R.string.word_not_found_msg), shownDefinitions());

        activity.getFragmentManager().beginTransaction().remove(dialog()).commitNow();
        // At 7000 ms the answer comes too late, and the activity shows the error dialog instead of
        // a definition.
        server.setDelay(7000);
        activity.showDefinitionDialog("cat");
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("error_dialog_key") != null);
    }
}
