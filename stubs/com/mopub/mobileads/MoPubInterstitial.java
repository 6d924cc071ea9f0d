/*
 * load() makes the ad ready at once, with no request and no callback, unless destroy() has run;
 * show() reports whether the ad was ready and clears it.
 */
package com.mopub.mobileads;

import android.app.Activity;

/**
 * Stand-in for the ad network's full-screen ad. The ad service is not rebuilt: an ad is ready
 * once loaded, and showing it uses it up.
 */
public class MoPubInterstitial {
    private boolean ready;
    private boolean destroyed;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
        ready = !destroyed;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        boolean shown = ready;
        ready = false;
        return shown;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
