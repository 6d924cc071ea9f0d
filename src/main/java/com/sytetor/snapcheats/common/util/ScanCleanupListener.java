package com.sytetor.snapcheats.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Removes the content-provider entry for a file as soon as the media scanner reports it indexed.
 */
final class ScanCleanupListener implements MediaScannerConnection.OnScanCompletedListener {
	final Context context;

	ScanCleanupListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onScanCompleted(String file, Uri uri) {
		ContentResolver resolver = context.getContentResolver();
		// Empty selection arguments target exactly the row at uri; a file the scanner did not
		// index has no row.
		if (uri != null) {
			resolver.delete(uri, null, null);
		}
	}
}
