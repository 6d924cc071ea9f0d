/*
 * A FileObserver whose onEvent runs on the observer's own thread. It turns each finished or
 * moved-in file name into a file Uri and posts the callback to the main looper.
 */
package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Watches the device's screenshot folder and hands each new screenshot to the callback on the main
 * thread. pause() ignores new screenshots until the next start(); stop() ends the watch.
 */
public class ScreenshotObserver extends FileObserver {
    /** Where the system saves screenshots. */
    public static final File SCREENSHOT_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Screenshots");

    private final ScreenshotCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a pause or stop made on the main thread is seen at once by the event thread.
     */
    private volatile boolean paused;

    public ScreenshotObserver(ScreenshotCallback callback) {
        super(SCREENSHOT_DIR, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO);
        this.callback = callback;
    }

    public void start() {
        // The folder must exist before watching starts; a watch on a missing path reports nothing.
        SCREENSHOT_DIR.mkdirs();
        paused = false;
        startWatching();
    }

    public void pause() {
        paused = true;
    }

    public void stop() {
        paused = true;
        stopWatching();
    }

    @Override
    public void onEvent(int event, String path) {
        if (paused || path == null) {
            return;
        }
        final Uri uri = Uri.fromFile(new File(SCREENSHOT_DIR, path));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because pause or stop may run after the post but before this
                // runnable does.
                if (!paused) {
                    callback.onScreenshotTaken(uri);
                }
            }
        });
    }
}
