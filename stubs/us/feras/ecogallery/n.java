package us.feras.ecogallery;

import android.view.View;

/** Stand-in for the gallery's item-selected listener (obfuscated name). */
public interface n {
    void a(h parent, View view, int position, long id);

    void a(h parent);
}
