/*
 * Opens the store page of the sibling app whose row was clicked, using the listing format that
 * matches the fragment's appStore.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.snapcheats.common.AppStore;
import com.sytetor.snapcheats.common.IdResources;

class StoreLinkClickListener implements View.OnClickListener {
    
    private final MoreAppsFragment fragment;
    private final String referrerSource;

    
    StoreLinkClickListener(MoreAppsFragment fragment, String referrerSource) {
        this.fragment = fragment;
        this.referrerSource = referrerSource;
    }

    @Override
    public void onClick(View view) {
        // Get link.
        String app = null;
        if (view.getId() == IdResources.snapcheats_wwf_row) {
            app = "com.sytetor.snapcheats.wwf";
        } else if (view.getId() == IdResources.snapcheats_wordfeud_row) {
            app = "com.sytetor.snapcheats.wordfeud";
        } else if (view.getId() == IdResources.snapcheats_aworded_row) {
            app = "com.sytetor.snapcheats.aworded";
        } else if (view.getId() == IdResources.snapcheats_scrabble_row) {
            app = "com.sytetor.snapcheats.scrabble";
        } else if (view.getId() == IdResources.snapcheats_word_chums_row) {
            app = "com.sytetor.snapcheats.wordchums";
        }
        
        // Get intent.
        Intent intent;
        // For AppStore.GOOGLE the market URI carries a referrer. utm_source%3D is the
        // percent-encoded form of utm_source=, so the pair stays inside the single referrer
        // parameter; a referrerSource of more_apps gives referrer=utm_source%3Dmore_apps. Any
        // other store gets a web URL with no referrer.
        if (fragment.appStore == AppStore.GOOGLE) {
            String url = "market://details?id=" + app;
            String referredUrl = url + "&referrer=utm_source%3D" + referrerSource;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(referredUrl));
        } else {
            String url =
                    "http://www.amazon.com/gp/mas/dl/android?p=" + app;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        
        // Launch fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The new-task flag added above opens the store in a task of its own rather than on this
        // activity's back stack.
        fragment.startActivity(intent);
    }
}
