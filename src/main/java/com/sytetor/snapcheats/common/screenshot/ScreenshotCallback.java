/*
 * A single-method callback; ScreenshotObserver calls it on the main thread with a file Uri.
 */
package com.sytetor.snapcheats.common.screenshot;

import android.net.Uri;

/**
 * Receives each new screenshot that a ScreenshotObserver sees.
 */
public interface ScreenshotCallback {
    void onScreenshotTaken(Uri uri);
}
