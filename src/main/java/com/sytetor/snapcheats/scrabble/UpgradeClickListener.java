package com.sytetor.snapcheats.scrabble;

import android.view.View;

/**
 * Records an upgrade button analytics event, then shows the upgrade prompt.
 */
class UpgradeClickListener implements View.OnClickListener {

    final SettingsFragment fragment;
    final com.google.android.gms.analytics.w tracker;

    UpgradeClickListener(SettingsFragment fragment, com.google.android.gms.analytics.w tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public void onClick(View view) {
        // Analytics
        tracker.a(
                new com.google.android.gms.analytics.q()
                        .a("user_action")
                        .b("button_press")
                        .c("upgrade")
                        .a()
        );

        fragment.showUpgradeDialog();
    }
}
