/*
 * Foreground service that keeps floating windows above other apps. It shows either a screenshot
 * strip or, when given a chosen word, a word strip plus a full-screen board drawing. Each start
 * command picks the mode by whether the intent has extras, takes down whatever windows were
 * showing, and posts a notification. That notification leads back to CheatActivity, or to
 * TitleActivity when the start carried no data. After showOverlay returns, at most one of the two
 * overlay fields is non-null, and onDestroy removes whichever windows remain.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.WindowManager;

import com.sytetor.snapcheats.scrabble.solver.Word;

public class OverlayService extends Service {

    /**
     * Static, so every start in this process posts its foreground notification under a new id,
     * counting up from 1.
     */
    private static int notificationId = 1;

    private ScreenshotOverlayController screenshotOverlay;
    private OverlayWindow wordOverlay;
    private final IBinder binder = new OverlayBinder(this);

    @Override
    public void onCreate() {
        // The theme is set before super.onCreate so that views this service inflates use the app
        // theme.
        setTheme(R.style.AppTheme);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean startedWithData = false;
        Bundle overlayBundle = null;
        
        // Any extras at all count as data, but only the bundle under overlay_bundle is passed on.
        // A restart of this sticky service comes with a null intent, which leads to the screenshot
        // strip and a notification pointing to the title screen.
        if (intent != null && intent.getExtras() != null) {
            overlayBundle = intent.getExtras().getBundle("overlay_bundle");
            startedWithData = true;
        }
        
        showOverlay(startedWithData, overlayBundle);
        startForeground(notificationId++,
                buildNotification(!startedWithData));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Views added to the window manager outlive the service unless they are removed, so each
        // remaining overlay is stopped or dismissed and its windows are taken off.
        stopForeground(true);
        
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (screenshotOverlay != null) {
            screenshotOverlay.stop();
            windowManager.removeView(screenshotOverlay.getOverlayView());
        }
        if (wordOverlay != null) {
            wordOverlay.dismiss();
            windowManager.removeView(wordOverlay.getOverlayView());
            windowManager.removeView(wordOverlay.createBoardLayout());
        }
    }
    
    public void showOverlay(boolean showOverlay, Bundle overlayExtras) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();
        // Extra-large screens place the strip at the top; all other screens place it at the
        // bottom.
        boolean isXLargeScreen = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        int verticalGravity = Gravity.BOTTOM;
        if (isXLargeScreen) {
            verticalGravity = Gravity.TOP;
        }        
        if (showOverlay) {
            Word word = overlayExtras.getParcelable("overlay_word");
            int overlayX = overlayExtras.getInt("overlay_x_position");
            int overlayY = overlayExtras.getInt("overlay_y_position");
            int overlayDimensions = overlayExtras.getInt("overlay_size");
            // Any earlier word overlay is taken down first, so only one pair of word windows is
            // ever attached.
            if (wordOverlay != null) {
                wordOverlay.dismiss();
                windowManager.removeView(wordOverlay.getOverlayView());
                windowManager.removeView(wordOverlay.createBoardLayout());
            }
            wordOverlay = new OverlayWindow(this, word, overlayX,
                    overlayY, overlayDimensions);
            // The strip spans the full width and wraps its height. It never takes key focus, and
            // touches outside it go to the app underneath. TYPE_SYSTEM_ALERT requires the
            // SYSTEM_ALERT_WINDOW permission.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                   WindowManager.LayoutParams.MATCH_PARENT,
                   WindowManager.LayoutParams.WRAP_CONTENT,
                   WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                   WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                   PixelFormat.TRANSLUCENT);
            layoutParams.gravity = verticalGravity | Gravity.FILL_HORIZONTAL;
            layoutParams.setTitle(getResources().getString(R.string.overlay_window_title));
            windowManager.addView(wordOverlay.getOverlayView(), layoutParams);
            // The board layer covers the whole screen but is not touchable, so it only draws over
            // the game and every touch passes through it.
            layoutParams = new WindowManager.LayoutParams(
                   WindowManager.LayoutParams.MATCH_PARENT,
                   WindowManager.LayoutParams.MATCH_PARENT,
                   WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                   WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                   WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                   PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.FILL;
            windowManager.addView(wordOverlay.createBoardLayout(), layoutParams);
            if (screenshotOverlay != null) {
                screenshotOverlay.stop();
                windowManager.removeView(screenshotOverlay.getOverlayView());
                screenshotOverlay = null;
            }
            // Each word overlay shown spends one pro use and stops at 0, so 2 becomes 1, then 0,
            // and then stays 0. Zero is the value CheatActivity checks before showing its expiry
            // dialog.
            int proCounter = PreferenceStore.getProCounter(this);
            if (proCounter > 0) {
                proCounter--;
                PreferenceStore.setProCounter(this, proCounter);
            }
        } else {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = verticalGravity | Gravity.FILL_HORIZONTAL;
            layoutParams.setTitle(getResources().getString(R.string.overlay_window_title));
            // Screenshot mode always builds a new strip, replacing any earlier one, and removes
            // the word overlay if one is showing.
            if (screenshotOverlay != null) {
                screenshotOverlay.stop();
                windowManager.removeView(screenshotOverlay.getOverlayView());
            }
            screenshotOverlay = new ScreenshotOverlayController(this);
            windowManager.addView(screenshotOverlay.getOverlayView(), layoutParams);
            if (wordOverlay != null) {
                wordOverlay.dismiss();
                windowManager.removeView(wordOverlay.getOverlayView());
                windowManager.removeView(wordOverlay.createBoardLayout());
                wordOverlay = null;
            }
        }
    }
    
    private Notification buildNotification(boolean isLaunchReferrer) {

        Intent intent;
        
        if (isLaunchReferrer) {
            intent = new Intent(this, TitleActivity.class);
        } else {
             intent = new Intent(this, CheatActivity.class);
        }

        // Random request code so each PendingIntent is distinct.
        int requestCode = (int) (Math.random() * Integer.MAX_VALUE);

        // Bring an already open instance of the activity forward instead
        // of starting a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent launchWindow = PendingIntent.getActivity(this, requestCode,
                intent, 0);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.overlay_ticker))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(launchWindow)
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }
    
}
