/*
 * Handles the upgrade button: it hands the tracker a q built from user_action, button_press and
 * upgrade, then opens SettingsFragment's upgrade dialog, whose yes TitleActivity reports with
 * upgrade_confirmation instead.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.w;

class UpgradeClickListener implements View.OnClickListener {

    final SettingsFragment fragment;
    final w tracker;

    UpgradeClickListener(SettingsFragment fragment, w tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public void onClick(View view) {
        // Analytics
        tracker.a(
                new q()
                        .a("user_action")
                        .b("button_press")
                        .c("upgrade")
                        .a()
        );

        fragment.showUpgradeDialog();
    }
}
