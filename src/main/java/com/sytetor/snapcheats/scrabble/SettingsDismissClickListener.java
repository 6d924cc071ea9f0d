/*
 * Closes settings by popping the back stack when the background layout is tapped, doing the same
 * as the back arrow.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class SettingsDismissClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsDismissClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
