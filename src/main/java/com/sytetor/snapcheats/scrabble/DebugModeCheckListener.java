/*
 * Writes each change of the debug checkbox to PreferenceStore, using the fragment's activity as
 * context; SettingsFragment.onCreateView reads the same value back.
 */
package com.sytetor.snapcheats.scrabble;

import android.widget.CompoundButton;

class DebugModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    DebugModeCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.setDebugMode(fragment.getActivity(), isChecked);
    }
}
