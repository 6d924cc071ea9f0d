/*
 * Error-level logging under a fixed tag, which only happens once the flag is switched on, plus a
 * path under external storage.
 */
package com.sytetor.snapcheats.scrabble.screenshot;

import android.os.Environment;
import android.util.Log;

public class DebugLog {
  public static final String rootDir =
      Environment.getExternalStorageDirectory() + "/SnapCheats/Scrabble";

  private static boolean enabled = false;

  public static final void log(String string) {
    if (enabled) {
      Log.e("Snap Cheats Scrabble", string);
    }
  }
}
