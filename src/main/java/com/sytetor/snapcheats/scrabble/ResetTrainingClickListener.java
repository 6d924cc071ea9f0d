/*
 * Forwards clicks on the reset-training button to SettingsFragment.showResetTrainingDialog, which
 * asks for confirmation first.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class ResetTrainingClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ResetTrainingClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showResetTrainingDialog();
    }
}
