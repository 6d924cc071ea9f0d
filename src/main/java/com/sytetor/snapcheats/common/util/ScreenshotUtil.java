/*
 * Turns a screenshot Uri into a file path and deletes that file. It can then ask the media scanner
 * to look at the path again, with a ScanCleanupListener as the callback.
 */
package com.sytetor.snapcheats.common.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes screenshot files once the app is done with them.
 */
public class ScreenshotUtil {

    /**
     * Deletes the file behind uri (a file or media store Uri). With rescan, the media scanner then
     * looks at the path again and ScanCleanupListener removes the row the store kept for it.
     */
    public static boolean deleteScreenshot(Context context, Uri uri, boolean rescan) {
        String path = getPath(context, uri);
        // Returns false without deleting when the path is unknown or the delete fails; a rescan is
        // only requested after a successful delete.
        if (path == null || !new File(path).delete()) {
            return false;
        }
        if (rescan) {
            MediaScannerConnection.scanFile(context, new String[] {path}, null,
                    new ScanCleanupListener(context));
        }
        return true;
    }

    private static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File Uris carry the path themselves. Other Uris are looked up in the content resolver's
        // DATA column, and a null cursor or an empty result gives null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so the cursor is released even when getString throws.
            cursor.close();
        }
    }
}
