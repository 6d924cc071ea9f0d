/*
 * Closes settings by popping the top entry off the fragment manager's back stack when the back
 * arrow is tapped.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SettingsBackClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
