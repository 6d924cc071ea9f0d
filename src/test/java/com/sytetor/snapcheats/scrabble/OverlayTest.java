/*
 * Robolectric tests of leaving the solver for the game. Each test solves a screenshot with CAT on
 * the board and taps the switch-to-game menu item. After any intro, expired or feedback dialog, it
 * takes the OverlayService intent the activity started and runs it with startOverlay. Helpers find
 * the service's windows through the shadow window manager: the word window, the detector and the
 * board preview. The tests cover the free-use counter, hiding and showing, the upgrade path, the
 * detector handing a new screenshot back to CheatActivity, and restarts of the service.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.FileObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sytetor.snapcheats.common.screenshot.ScreenshotObserver;
import com.sytetor.snapcheats.scrabble.screenshot.Screenshots;
import com.sytetor.snapcheats.scrabble.solver.Word;
import com.sytetor.snapcheats.scrabble.ui.BoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;

import us.feras.ecogallery.EcoGallery;

import static com.sytetor.snapcheats.scrabble.ImportTest.board;
import static com.sytetor.snapcheats.scrabble.ImportTest.open;
import static com.sytetor.snapcheats.scrabble.SolveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching to the game: the free-use gates, the word overlay, the detector and the hand-back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class OverlayTest {

    static void idle() {
        // Advances the main looper clock by one second, running posted and delayed work such as
        // dialog shows and window changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static CheatActivity solved() throws Exception {
        final CheatActivity activity = open(Screenshots.internationalLayout(board("      CAT      "), "SEATONR"), "overlay.png");
        final EcoGallery gallery = (EcoGallery) activity.findViewById(R.id.result_gallery);
        // Results arrive asynchronously. The visible gallery means a first result exists for the
        // overlay to show.
        waitFor(() -> gallery.getVisibility() == View.VISIBLE);
        return activity;
    }

    static View dialogView(CheatActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // The tag is the failure message, naming the dialog that never appeared.
        assertNotNull(tag, dialog);
        return dialog.getView();
    }

    static void switchToGame(CheatActivity activity) {
        // Uses the same menu path as the user; idle lets any resulting dialog be shown.
        shadowOf(activity).clickMenuItem(R.id.switch_to_app);
        idle();
    }

    static OverlayService startOverlay(Intent intent) {
        // Checks that the activity really started OverlayService before building the service from
        // that intent.
        assertEquals(OverlayService.class.getName(), intent.getComponent().getClassName());
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, intent).create();
        // Flags 0 and start id 1, as for a first start. The restart test passes higher ids.
        controller.startCommand(0, 1);
        return controller.get();
    }

    static List<View> windows(Context context) {
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static View window(Context context, int id) {
        for (View view : windows(context)) {
            // Returns the first window holding the id anywhere in its tree, so null means no such
            // window is showing.
            if (view.findViewById(id) != null) {
                return view;
            }
        }
        return null;
    }

    /** The half-transparent board preview window, or null. */
    static BoardView preview(Context context) {
        for (View view : windows(context)) {
            // The preview is recognised only by shape: a window with exactly one child, which is a
            // BoardView.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1
                    && ((ViewGroup) view).getChildAt(0) instanceof BoardView) {
                return (BoardView) ((ViewGroup) view).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void switchingShowsTheWordOverTheGameAndSpendsOneUse() throws Exception {
        // Without an installed game nothing would be launched. With it, the game's launcher
        // activity is the expected next start.
        ComponentName game = installGame();
        CheatActivity activity = solved();
        switchToGame(activity);
        // Other tests turn the trace intro off. Here it is still on, so the intro dialog comes
        // first and its thanks button continues.
        dialogView(activity, "overlay_intro_dialog_key").findViewById(R.id.button_thanks).performClick();
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        OverlayService service = startOverlay(shadowOf(activity).getNextStartedService());
        // Starting the service spends one use and leaves 9 stored, while the overlay's counter
        // text below still reads 10.
        assertEquals(9, PreferenceStore.getProCounter(service));

        Word word = (Word) activity.results.get(0);
        View overlay = window(service, R.id.textview_word);
        assertEquals(word.letters + " - " + word.score,
                ((TextView) overlay.findViewById(R.id.textview_word)).getText().toString());
        assertEquals("10", ((TextView) overlay.findViewById(R.id.textview_pro_counter)).getText().toString());
        BoardView preview = preview(service);
        assertEquals(0.5f, preview.getAlpha(), 0.001f);
        ViewGroup.MarginLayoutParams place = (ViewGroup.MarginLayoutParams) preview.getLayoutParams();
        // At mdpi one dp is one pixel. On the 360-wide screen, a preview 330 wide at left margin
        // 15 leaves 15 on the right.
        assertEquals(15, place.leftMargin);
        assertEquals(100, place.topMargin);
        assertEquals(330, place.width);

        // Hide swaps the full layout for the hidden one; show swaps back.
        overlay.findViewById(R.id.button_hide).performClick();
        idle();
        assertEquals(View.GONE, overlay.findViewById(R.id.overlay_level_layout).getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.overlay_hidden_layout).getVisibility());
        overlay.findViewById(R.id.button_show).performClick();
        idle();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.overlay_level_layout).getVisibility());

        // The pro area starts an intent flagged upgrade_intent. Handing that intent to a
        // TitleActivity through newIntent opens the remove-ads dialog.
        overlay.findViewById(R.id.layout_pro).performClick();
        Intent upgrade = shadowOf(service).getNextStartedActivity();
        assertTrue(upgrade.getBooleanExtra("upgrade_intent", false));
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().newIntent(upgrade).get();
        idle();
        assertNotNull(title.getFragmentManager().findFragmentByTag("remove_ads_dialog"));

        overlay.findViewById(R.id.button_exit).performClick();
        // Exit makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theCameraSwitchesToTheDetectorAndANewScreenshotComesBack() throws Exception {
        CheatActivity activity = solved();
        PreferenceStore.setShowTraceIntro(activity, false);
        switchToGame(activity);
        final OverlayService service = startOverlay(shadowOf(activity).getNextStartedService());
        // The camera button swaps the word windows for the detector, so no window with
        // button_ss_mode remains.
        window(service, R.id.button_ss_mode).findViewById(R.id.button_ss_mode).performClick();
        idle();
        View detector = window(service, R.id.button_how);
        assertNull(window(service, R.id.button_ss_mode));

        // How reveals the screenshot instructions and the didn't-work button. Hide instructions
        // sets them back to GONE after idle.
        detector.findViewById(R.id.button_how).performClick();
        assertEquals(View.VISIBLE, detector.findViewById(R.id.layout_screenshot_instructions).getVisibility());
        assertEquals(View.VISIBLE, detector.findViewById(R.id.button_didnt_work).getVisibility());
        detector.findViewById(R.id.button_hide_instructions).performClick();
        idle();
        assertEquals(View.GONE, detector.findViewById(R.id.layout_screenshot_instructions).getVisibility());

        // The host's file observer reports no close-write events: the system's is given here.
        File screenshot = new File(ScreenshotObserver.SCREENSHOT_DIR, "Screenshot_1.png");
        // An 8 by 8 blank image is enough for the hand-back checked here.
        Screenshots.save(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), screenshot);
        // A new ScreenshotOverlayController built on the service receives the event directly. In
        // response it stops the service and starts CheatActivity with the file's Uri.
        new ScreenshotOverlayController(service).screenshotObserver.onEvent(FileObserver.CLOSE_WRITE, screenshot.getName());
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent back = shadowOf(service).getNextStartedActivity();
        assertEquals(CheatActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(android.net.Uri.fromFile(screenshot).toString(), back.getStringExtra("screenshot_key"));
    }

    @Test
    public void atZeroUsesTheExpiredDialogComesFirstAndTheWordShowsWithoutPreview() throws Exception {
        CheatActivity activity = solved();
        PreferenceStore.setShowTraceIntro(activity, false);
        // With the counter at 0, switching shows the expired dialog first.
        PreferenceStore.setProCounter(activity, 0);
        switchToGame(activity);
        View dialog = dialogView(activity, "overlay_expired_dialog_key");
        View proceed = dialog.findViewById(R.id.button_continue);
        // Continue stays disabled until the checkbox is ticked.
        assertFalse(proceed.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.continue_cb)).setChecked(true);
        assertTrue(proceed.isEnabled());
        proceed.performClick();
        OverlayService service = startOverlay(shadowOf(activity).getNextStartedService());
        assertNotNull(window(service, R.id.textview_word));
        // At zero uses the word window still shows but without the board preview, and the counter
        // stays at 0 rather than going below it.
        assertNull(preview(service));
        assertEquals(0, PreferenceStore.getProCounter(service));
    }

    @Test
    public void afterTheCountedUsesFeedbackIsAskedUntilRatedOrDeclined() throws Exception {
        CheatActivity activity = solved();
        PreferenceStore.setShowTraceIntro(activity, false);
        // A feedback counter of 0 makes the next switch ask for feedback.
        PreferenceStore.setFeedbackCounter(activity, 0);
        switchToGame(activity);
        dialogView(activity, "feedback_dialog_key").findViewById(R.id.button_reminder).performClick();
        // The reminder resets the counter to 8, and the switch still goes ahead and starts the
        // service.
        assertEquals(8, PreferenceStore.getFeedbackCounter(activity));
        assertNotNull(shadowOf(activity).getNextStartedService());

        PreferenceStore.setFeedbackCounter(activity, 0);
        switchToGame(activity);
        // Rating opens the market-scheme store link for the app's package and turns prompts off.
        // The later switch shows no dialog even though the counter is still 0.
        dialogView(activity, "feedback_dialog_key").findViewById(R.id.feedback_appstore).performClick();
        assertEquals("market://details?id=com.sytetor.snapcheats.scrabble",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(PreferenceStore.getShowFeedback(activity));
        // Clears earlier starts so that the next assert sees only the service this switch starts.
        shadowOf(activity).clearStartedServices();
        switchToGame(activity);
        assertNull(activity.getFragmentManager().findFragmentByTag("feedback_dialog_key"));
        assertNotNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void startingTheServiceAgainReplacesItsWindowsAndEndsTheOldWatch() throws Exception {
        CheatActivity activity = solved();
        PreferenceStore.setShowTraceIntro(activity, false);
        switchToGame(activity);
        Intent withWord = shadowOf(activity).getNextStartedService();
        OverlayService service = startOverlay(withWord);
        int shown = windows(service).size();
        // A repeat start with the word intent and start id 2 replaces the windows rather than
        // adding a second set.
        service.onStartCommand(withWord, 0, 2);
        assertEquals(shown, windows(service).size());

        View camera = window(service, R.id.button_ss_mode).findViewById(R.id.button_ss_mode);
        // Keeps the first OverlayWindow, reached through the camera button's click listener, to
        // probe its observer after the restarts.
        OverlayWindow overlay = ((ScreenshotModeClickListener) shadowOf(camera).getOnClickListener()).overlay;
        Intent detector = new Intent(service, OverlayService.class);
        // An intent without extras asks for the detector. Sent twice, it leaves one window fewer
        // than the word set, so the second start adds nothing.
        service.onStartCommand(detector, 0, 3);
        service.onStartCommand(detector, 0, 4);
        assertEquals(shown - 1, windows(service).size());
        // The old overlay's observer no longer hands back: no CheatActivity start follows the
        // event.
        overlay.screenshotObserver.onEvent(FileObserver.CLOSE_WRITE, "Screenshot_2.png");
        idle();
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    /** Installs the international game with a launcher activity; returns that activity. */
    static ComponentName installGame() {
        // Registers a package and a MAIN/LAUNCHER resolve entry for it, so
        // getLaunchIntentForPackage finds the game's ".Main" activity.
        Context context = RuntimeEnvironment.getApplication();
        // The alternate build is not installed, so DeviceUtils.startOverlayService falls back to
        // this international package.
        String game = context.getString(R.string.game_package_international);
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = game;
        resolve.activityInfo.name = game + ".Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
        return new ComponentName(game, game + ".Main");
    }

    @Test
    public void snapToGameLaunchesTheInstalledGameWithTheDetector() {
        ComponentName game = installGame();
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // The title screen's switch launches the game and starts the service without extras, which
        // shows the detector window with the how button.
        title.findViewById(R.id.textview_switch).performClick();
        assertEquals(game, shadowOf(title).getNextStartedActivity().getComponent());
        OverlayService service = startOverlay(shadowOf(title).getNextStartedService());
        assertNotNull(window(service, R.id.button_how));
    }
}
