/*
 * Static helpers about the device and the installed game. isAlternateLayout decides which
 * screenshot reader ScreenshotScanner builds. startOverlayService, and launchGame through it,
 * bring the installed game to the front and start OverlayService, passing optional extras under
 * the key overlay_bundle.
 */
package com.sytetor.snapcheats.scrabble.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sytetor.snapcheats.common.util.PackageChecker;
import com.sytetor.snapcheats.scrabble.OverlayService;
import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.R;

/**
 * Facts about the device: its screen, and which build of the game is installed.
 */
public class DeviceUtils {

	/** Large and extra-large screens. */
	public static boolean isTablet(Context context) {
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// The masked value is a size class, not pixels: small 1, normal 2, large 3, xlarge 4. A
		// normal phone gives 2 and so false.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * True when the game's alternate (US) build is installed and Settings does not force
	 * international mode: its screenshots are read by the tiles reader.
	 */
	public static boolean isAlternateLayout(Context context) {
		// The preference is checked first, so when it forces international mode the package lookup
		// is skipped.
		return !PreferenceStore.getForceInternational(context)
				&& PackageChecker.isPackageInstalled(context,
						context.getString(R.string.game_package_alternate));
	}

	/**
	 * Launches the installed build of the game (the alternate one when installed, else the
	 * international one), then the overlay service over it; with overlayExtras it shows that word,
	 * without it the screenshot detector.
	 */
	public static void startOverlayService(Context context, Bundle overlayExtras) {
		String gamePackage = context.getString(R.string.game_package_alternate);
		if (!PackageChecker.isPackageInstalled(context, gamePackage)) {
			// Falls back without checking that the international build is installed either.
			gamePackage = context.getString(R.string.game_package_international);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(gamePackage);
		// getLaunchIntentForPackage returns null when the package is missing or has no launcher
		// activity. In that case the game is not launched, but the service is still started below.
		if (launch != null) {
			context.startActivity(launch);
		}
		Intent intent = new Intent(context, OverlayService.class);
		if (overlayExtras != null) {
			intent.putExtra("overlay_bundle", overlayExtras);
		}
		context.startService(intent);
	}

	/**
	 * Launches the installed build of the game, then the overlay service over it.
	 */
	public static void launchGame(Activity activity, Bundle overlayExtras) {
		startOverlayService(activity, overlayExtras);
	}
}
