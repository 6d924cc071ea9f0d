/*
 * Alternates a full-screen interstitial with banner reloads. Each call to
 * showFullScreenAdAndRotateBanner counts up; on every frequency-th call a ready interstitial is
 * shown and reloaded, otherwise the given banner reloads.
 */
package com.sytetor.snapcheats.common.advertising;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * Shows a full-screen ad once every frequency calls and reloads the banner on the others.
 */
public class AdManager {
    private final MoPubInterstitial interstitial;
    private final int frequency;
    /**
     * Calls so far. frequency is the divisor, so it must be at least 1; with 3, calls 3, 6 and 9
     * try the interstitial.
     */
    private int count = 0;

    public AdManager(Activity activity, String adUnitId, int frequency) {
        this.frequency = frequency;
        interstitial = new MoPubInterstitial(activity, adUnitId);
        interstitial.load();
    }

    /** The shortest side of the screen in dp. */
    public static int getShortestWidth(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public void showFullScreenAdAndRotateBanner(MoPubView banner) {
        count++;
        if (count % frequency == 0 && interstitial.isReady()) {
            interstitial.show();
            // Loading right after showing readies the next due call; a due call with no ready ad
            // falls back to the banner.
            interstitial.load();
        } else {
            banner.loadAd();
        }
    }

    public void destroy() {
        interstitial.destroy();
    }
}
