package us.feras.ecogallery;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the horizontal results gallery; all its work is in h. */
public class EcoGallery extends h {
    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
