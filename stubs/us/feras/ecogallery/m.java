package us.feras.ecogallery;

import android.view.View;

/** Stand-in for the gallery's item long-click listener (obfuscated name). */
public interface m {
    boolean a(h parent, View view, int position, long id);
}
