/*
 * loadAd() only sets the text "Ad" and destroy() clears it; no request is made.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner view. The ad service is not rebuilt: loading shows a plain
 * "Ad" placeholder for the unit it was given, and destroying clears it.
 */
public class MoPubView extends TextView {
    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
