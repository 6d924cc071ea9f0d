/*
 * Forwards restore-button clicks to SettingsFragment.showRestoreDialog, the confirmation whose yes
 * TitleActivity handles.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    RestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showRestoreDialog();
    }
}
