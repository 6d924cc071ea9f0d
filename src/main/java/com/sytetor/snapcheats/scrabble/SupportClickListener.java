/*
 * Starts the support email through SettingsFragment.sendFeedbackEmail when the support button is
 * tapped.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class SupportClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SupportClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendFeedbackEmail();
    }
}
