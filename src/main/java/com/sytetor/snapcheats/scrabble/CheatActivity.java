/*
 * Shows a board read from a game screenshot with a gallery of candidate words, and passes the
 * chosen word to a floating overlay over the game. A screenshot URI arrives in the launching or
 * new intent. loadScreenshot crops or scales the image, sets it as the board background, saves it
 * to a private file and starts the parse task, and runSolver starts a solving task. The
 * package-private fields hold the state for one screenshot, and the tasks and listeners built here
 * all receive this activity. Board, words, selection and background survive recreation through the
 * saved instance state and the saved background file.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NavUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;
import com.sytetor.snapcheats.common.advertising.AdManager;
import com.sytetor.snapcheats.common.board.BoardState;
import com.sytetor.snapcheats.common.definition.DefinitionDialogFragment;
import com.sytetor.snapcheats.common.ui.AlertDialogFragmentBuilder;
import com.sytetor.snapcheats.scrabble.billing.PurchaseStore;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotErrorDialog;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotParser;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotScanner;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTileDialog;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;
import com.sytetor.snapcheats.scrabble.ui.FeedbackDialog;
import com.sytetor.snapcheats.scrabble.ui.OverlayExpirationDialog;
import com.sytetor.snapcheats.scrabble.ui.OverlayIntroDialog;
import com.sytetor.snapcheats.scrabble.ui.RackDebugDialog;
import com.sytetor.snapcheats.scrabble.util.DeviceUtils;
import com.mopub.mobileads.MoPubView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.feras.ecogallery.EcoGallery;

public class CheatActivity extends BaseActivity implements Refreshable {

    /**
     * Created in the constructor so it exists before any callback. onResume attaches this activity
     * and resumes the handler, onPause pauses it, and onDestroy detaches the activity again.
     */
    CheatActivityHandler handler;
    BoardState boardState;
    ScreenshotParser parser;
    WordAdapter resultAdapter;
    /**
     * Raw list of Word in gallery order, so a gallery position is an index into it. After
     * recreation it holds at most the 500 entries that were saved.
     */
    List results;
    MoPubView adView;
    AdManager adManager;
    /**
     * Kept after loadScreenshot so that showScreenshotErrorDialog can pass the same image to the
     * error dialog.
     */
    Uri screenshotUri;
    
    
    public CheatActivity() {
        handler = new CheatActivityHandler();
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheat);

        // Style action bar.
        final ActionBar actionBar = getActionBar();
        actionBar.setTitle(R.string.app_name);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Prepare views.
        final BoardView boardView = (BoardView) findViewById(R.id.board_view);
        final EcoGallery resultGallery =
                (EcoGallery) findViewById(R.id.result_gallery);
        resultAdapter = new WordAdapter(this);
        resultGallery.setAdapter(resultAdapter);
        resultGallery.setOnItemSelectedListener(new CheatWordClickListener(this, boardView));
        resultGallery.setOnItemLongClickListener(new ResultItemClickListener(this));

        // A tile dialog restored with the activity reports to this one.
        UnknownTileDialog tileDialog = (UnknownTileDialog) getFragmentManager().findFragmentByTag(
                "unknown_tile_dialog_key");
        // The fragment manager recreates the dialog but not the listener object it held, so
        // without this the tiles named after a rotation would reach nothing.
        if (tileDialog != null) {
            tileDialog.setListener(new UnknownTileListener(this, boardView));
        }
        
        // Prepare advertising.
        adView = (MoPubView) findViewById(R.id.ad);
        // When ads have been purchased away, adManager is never created and stays null.
        if (PurchaseStore.isAdFreePurchased()) {
        	
        	// Hide ad view if no longer necessary.
        	adView.setVisibility(View.GONE);
        } else {
        
            // Pick the correct ad unit ID based on screen dimensions.
	        int minSize = AdManager.getShortestWidth(this);
	        Configuration config = getResources().getConfiguration();
	        // A shortest width of 800 picks the tablet landscape unit in landscape and the tablet
	        // unit otherwise; a width of 600 picks the phone unit.
	        if (minSize >= 720 && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	            adView.setAdUnitId("YOUR_TABLET_LANDSCAPE_AD_UNIT_ID");
	        } else if (minSize >= 720) {
	            adView.setAdUnitId("YOUR_TABLET_AD_UNIT_ID");
	        } else {
	            adView.setAdUnitId("YOUR_PHONE_AD_UNIT_ID");
	        }
	        
	        // Initialize the ad.
	        adView.loadAd();
	        adManager = new AdManager(this, "YOUR_AD_MANAGER_AD_UNIT_ID", 3);
        }

        // Load initial task.
        if (savedInstanceState == null && getIntent().hasExtra("screenshot_key")) {
            loadScreenshot(getIntent().getExtras().getString("screenshot_key"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is attached before resume() so that whatever the handler does on resuming
        // already refers to this instance.
        handler.setActivity(this);
        handler.resume();
        
        // Track this activity.
        SnapCheatsScrabbleApplication application =
                (SnapCheatsScrabbleApplication) getApplication();
        w tracker = application.getTracker();
        tracker.a("CheatActivity");
        tracker.a(new p().a());
        
        // Stop overlay service.
        stopService(new Intent(this, OverlayService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resume() in onResume, so the handler is active only while the activity is in
        // the foreground.
        handler.pause();
    }

    @Override
    protected void onDestroy() {
    	// Ad objects exist only when ads were set up in onCreate, so teardown follows the same
    	// purchase check.
    	if (!PurchaseStore.isAdFreePurchased() && adView != null) {
	        adView.destroy();
	        adManager.destroy();
    	}
        // Detaching keeps the handler, which lives as long as any message that targets it, from
        // holding on to a destroyed activity.
        handler.setActivity(null);
        final BoardView boardView = (BoardView) findViewById(R.id.board_view);
        boardView.clearBoard();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The overlay notification reopens this activity with CLEAR_TOP and SINGLE_TOP and no
        // extras, and that call lands here. Only an intent that carries a screenshot replaces the
        // current board.
        if (intent.hasExtra("screenshot_key")) {
            loadScreenshot(
                    intent.getStringExtra("screenshot_key"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        final EcoGallery resultGallery =
                (EcoGallery) findViewById(R.id.result_gallery);
        // With both board and results present, at most 500 results are saved. For 1200 results
        // only the first 500 go in, together with the gallery position, even when that position
        // lies beyond them.
        if (boardState != null && results != null) {
            savedInstanceState.putString("board_state_key",
                    boardState.toJson().toString());
            savedInstanceState.putParcelableArrayList("results_state_key",
                    new ArrayList<Word>(results.subList(0,
                            Math.min(500, results.size()))));
            savedInstanceState.putInt("selected_result_state_key",
                    resultGallery.getSelectedItemPosition());
        } else if (boardState != null) {
            // Unknown tiles are still being named: the board they go into is kept.
            savedInstanceState.putString("board_state_key",
                    boardState.toJson().toString());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Nothing is restored unless a board was saved, so a recreation before any screenshot was
        // read keeps the empty views.
        if (savedInstanceState.containsKey("board_state_key")) {
            final BoardView boardView = (BoardView) findViewById(
                    R.id.board_view);
            final EcoGallery resultGallery =
                    (EcoGallery) findViewById(R.id.result_gallery);

            // Get board state.
            String jsonString = savedInstanceState
                    .getString("board_state_key");
            // A malformed board string leaves boardState as it was and the board view empty, but
            // results and background are still restored.
            try {
                boardState = BoardState
                        .fromJson(new JSONObject(jsonString));
                boardView.setLetters(boardState.getBoard());
            } catch (JSONException ignore) {
            }

            // Get results.
            results = savedInstanceState.getParcelableArrayList(
                    "results_state_key");
            // Null when only the board was saved, as happens while unknown tiles are still being
            // named.
            if (results != null) {
                resultAdapter.setWords(results);
            }

            // Get selection.
            int selectedIndex = savedInstanceState
                    .getInt("selected_result_state_key");
            if (results != null && results.size() > 0) {
                // A saved position outside the restored list, such as 700 when only 500 results
                // came back, falls back to the first word. That word is also previewed on the
                // board.
                if (selectedIndex > 0 && selectedIndex < results.size()) {
                    resultGallery.setSelection(selectedIndex);
                    boardView.setPreviewWord((Word) results.get(selectedIndex));
                } else {
                    resultGallery.setSelection(0);
                    boardView.setPreviewWord((Word) results.get(0));
                }
            }
            
            // Get background image.
            Bitmap backgroundBitmap = null;
            // Reads back the file that saveBoardBackground wrote. If the file is missing or
            // unreadable, the board gets no background and the error is swallowed.
            try {
                FileInputStream fileInput =
                        openFileInput("saved_board_background.png");
                backgroundBitmap = BitmapFactory.decodeStream(fileInput);
                fileInput.close();
                boardView.setBackgroundDrawable(
                        new BitmapDrawable(getResources(), backgroundBitmap));
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_cheat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	SnapCheatsScrabbleApplication application =
                (SnapCheatsScrabbleApplication) getApplication();
    	w tracker = application.getTracker();
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        } else if (item.getItemId() == R.id.switch_to_app) {
            tracker.a(new q()
                    .a("user_action")
                    .b("button_press")
                    .c("switch_to_game")
                    .a());
            // The counter is lowered only on a plain switch, and the new value is saved. With a
            // pending intro and a counter of 3, the first press shows the intro. The next three
            // presses take the counter down to 0 and refresh. The fifth press shows the feedback
            // dialog if feedback is still enabled; otherwise the counter keeps dropping below
            // zero. The intro is skipped once the counter is already 0.
            int feedbackCounter =
                    PreferenceStore.getFeedbackCounter(this);
            if ((!PurchaseStore.isAdFreePurchased()) && PreferenceStore.getShowTraceIntro(this)
                    && feedbackCounter != 0) {
                showOverlayIntroDialog();
                PreferenceStore.setShowTraceIntro(this, false);
            } else if (PreferenceStore.getShowFeedback(this) && feedbackCounter <= 0) {
                showFeedbackDialog();
            } else {
                feedbackCounter--;
                PreferenceStore.setFeedbackCounter(this, feedbackCounter);
                // Once the pro counter reaches 0, the expiry dialog appears once in place of a
                // refresh, and its flag is cleared. OverlayService lowers that counter by one for
                // each word overlay it shows.
                if (!PurchaseStore.isAdFreePurchased() && PreferenceStore.getShowTraceExpired(this)
                        && PreferenceStore.getProCounter(this) == 0) {
                    showOverlayExpiredDialog();
                    PreferenceStore.setShowTraceExpired(this, false);
                } else {
                    refresh();
                }
            }
            return true;
        } else if (item.getItemId() == R.id.lookup_definition) {
            final EcoGallery resultGallery =
                    (EcoGallery) findViewById(R.id.result_gallery);
            int selectedIndex = resultGallery.getSelectedItemPosition();
            // Without a valid selection, as when results are null or empty, the lookup does
            // nothing but still reports the item as handled.
            if (results != null && selectedIndex >= 0
                    && selectedIndex < results.size()) {
                Word word = (Word) results.get(selectedIndex);
                showDefinitionDialog(word.letters);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs parser from a parse of the current screenshot. The tag is the one onCreate looks up,
     * which is how the listener is reattached after recreation.
     */
    public void showUnknownTileDialog() {
        final BoardView boardView = (BoardView) findViewById(R.id.board_view);
        UnknownTileDialog tileDialog = UnknownTileDialog.newInstance(
                parser.getUnknownTiles());
        tileDialog.setListener(new UnknownTileListener(this, boardView));
        tileDialog.show(getFragmentManager(),
                "unknown_tile_dialog_key");
    }
    
    public void showOverlayIntroDialog() {
        OverlayIntroDialog introDialog = OverlayIntroDialog
                .newInstance();
        introDialog.setListener(this);
        introDialog.show(getFragmentManager(), "overlay_intro_dialog_key");
    }
    
    public void showOverlayExpiredDialog() {
        OverlayExpirationDialog expiredDialog = OverlayExpirationDialog
                .newInstance();
        expiredDialog.setListener(this);
        expiredDialog.show(getFragmentManager(), "overlay_expired_dialog_key");
    }
    
    /**
     * Depends on screenshotUri and parser both being set, and passes the number of unknown tiles
     * the parser found.
     */
    public void showScreenshotErrorDialog() {
        DialogFragment dialog = ScreenshotErrorDialog.newInstance(screenshotUri, parser
                .getUnknownTiles().size());
        dialog.show(getFragmentManager(), "screenshot_error_dialog_key");
    }
    
    private void showFeedbackDialog() {
        FeedbackDialog dialog = FeedbackDialog.newInstance();
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "feedback_dialog_key");
    }
    
    @Override
    public void refresh() {
        Bundle overlayExtras = null;
        final EcoGallery resultGallery =
                (EcoGallery) findViewById(R.id.result_gallery);
        int selectedIndex = resultGallery.getSelectedItemPosition();
        // The bundle stays null when no result is selected. parser is not part of the saved state,
        // so after recreation the bundle carries only the word, with no overlay position or size.
        if (results != null && selectedIndex >= 0 && selectedIndex < results.size()) {
            overlayExtras = new Bundle();
            overlayExtras.putParcelable("overlay_word", (Parcelable) results
                    .get(selectedIndex));
            if (parser != null) {
                overlayExtras
                        .putInt("overlay_x_position", parser.getOverlayX());
                overlayExtras
                        .putInt("overlay_y_position", parser.getOverlayY());
                overlayExtras
                        .putInt("overlay_size", parser.getOverlaySize());
            }
        }
        DeviceUtils.startOverlayService(this, overlayExtras);
    }

    public void showOpenAppPopup() {
        // Sizes are given in dp and converted to pixels; at a density of 2.0 the popup is 200 by
        // 80 pixels.
        float density = getResources().getDisplayMetrics().density;
        
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupContents = inflater.inflate(R.layout.layout_popup, null);
        
        PopupWindow popWindow = new PopupWindow(this);
        popWindow.setContentView(popupContents);
        popWindow.setWidth((int) (100 * density));
        popWindow.setHeight((int) (40 * density));
        popWindow.setFocusable(true);
        popupContents.setOnClickListener(new DismissClickListener(this, popWindow));
        
        TextView textView = (TextView) popupContents.findViewById(R.id.textview_popup);
        textView.setText(R.string.open_app);
        
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        View anchorView = findViewById(R.id.switch_to_app);
        // When the menu item's view cannot be found, no popup shows and the flag is not set, so
        // the hint can be offered again later.
        if (anchorView != null) {
            int [] location = new int[2];
            anchorView.getLocationInWindow(location);
            int x = location[0];
            int y = location[1] + anchorView.getHeight();
            popWindow.showAtLocation(popupContents, Gravity.NO_GRAVITY, x, y);
            PreferenceStore.setSwitchTrainingShown(this, true);
        }
    }
    
    public void showRackLettersDialog(String letters) {
        RackDebugDialog dialogFragment = RackDebugDialog.newInstance(letters);
        dialogFragment.show(getFragmentManager(), "rack_letters_dialog_key");
    }
    
    public void showNoMovesDialog() {
        AlertDialogFragmentBuilder builder =
                new AlertDialogFragmentBuilder(this);
        builder.setTitleImage(R.drawable.inset_error_dialog);
        builder.setTitleRes(R.string.no_moves_title);
        builder.setMessageRes(R.string.no_moves_msg);
        builder.setCancelable(true);
        builder.setDismissButton(getString(R.string.close));
        DialogFragment dialog = builder.build();
        dialog.show(getFragmentManager(), "no_moves_dialog_key");
    }
    
    /**
     * fileUri must parse to a URI that ScreenshotImageUtils can load. The board is cleared first
     * so that no letters or preview from the previous screenshot remain while the new one is
     * parsed.
     */
    private void loadScreenshot(String fileUri) {
        // Save file URI for later use.
        screenshotUri = Uri.parse(fileUri);
        
        // Reset state from prior run.
        final BoardView boardView = (BoardView) findViewById(R.id.board_view);
        boardView.setDebugMode(
                PreferenceStore.getDebugMode(this));
        boardView.resetLetters();
        boardView.clearPreview();
        boardView.invalidate();
        // A new parser is made for each screenshot, and this method uses it only to cut the board
        // out of the image.
        ScreenshotParser screenshotParser = ScreenshotScanner
                .createParser(this);
        
        // Load bitmap and fit it to the display size.
        Bitmap bitmap = null, displayBitmap = null;
        try {
            bitmap = ScreenshotImageUtils.loadBitmapFromUri(screenshotUri,
                    this);
            if (bitmap != null) {
                int displayX = ScreenshotImageUtils.getDisplaySize(this).x;
                Point realOrientedDisplaySize =
                        ScreenshotImageUtils.getRealDisplaySize(this);
                int realOrientedDisplayX = realOrientedDisplaySize.x;
                // When the usable display is narrower than the real one, a portrait shot keeps
                // only its left displayX columns at full height. For example, a usable width of
                // 1080 out of a real 1200 cuts a 1200 by 1920 shot to 1080 by 1920.
                if (!ScreenshotImageUtils.isLandscape(bitmap)
                        && displayX < realOrientedDisplayX) {
                    displayBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            displayX, bitmap.getHeight());
                    bitmap.recycle();
                } else if (!ScreenshotImageUtils.isLandscape(bitmap)
                        && realOrientedDisplaySize.x < bitmap.getWidth()
                        && realOrientedDisplaySize.y < bitmap.getHeight()) {
                    // A portrait shot larger than the real display in both directions is scaled
                    // down, without filtering, to exactly that size; for example, 1440 by 2560
                    // becomes 1080 by 1920. Landscape shots and shots that already fit are used as
                    // they are.
                    displayBitmap = Bitmap.createScaledBitmap(bitmap,
                            realOrientedDisplaySize.x,
                            realOrientedDisplaySize.y, false);
                    bitmap.recycle();
                } else {
                    displayBitmap = bitmap;
                }
            }
            
            // Extract board image from screenshot.
            Bitmap croppedImage = screenshotParser.prepareBoardImage(
                    displayBitmap, ScreenLayout.getInstance());
            
            // Set background on board view.
            boardView.setBackgroundDrawable(
                    new BitmapDrawable(getResources(), croppedImage));

            // Save image so it can be restored with the instance state.
            saveBoardBackground(croppedImage);
        } catch (Exception ignore) {
        }

        // Run async task to parse screenshot.
        ParseScreenshotTask screenshotTask = new ParseScreenshotTask(this);
        // Runs even when loading or cropping failed above, since those exceptions are swallowed.
        screenshotTask.execute();
    }
    
    final void runSolver() {
        // Each call starts a new solving task that receives this activity.
        SolveWordsTask solveTask = new SolveWordsTask(this);
        solveTask.execute();
    }
    
    final void showDefinitionDialog(String term) {
        DefinitionDialogFragment.newInstance(term).show(getFragmentManager(),
                "definition_dialog_key");
    }

    /**
     * Overwrites the private file that onRestoreInstanceState reads. PNG is lossless, so the
     * quality of 100 has no effect, and write errors are ignored.
     */
    private void saveBoardBackground(Bitmap bitmap) {
        try {
            FileOutputStream fileOutput = openFileOutput(
                    "saved_board_background.png", MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutput);
            fileOutput.close();
        } catch (IOException ignore) {
        }
    }
    
}
