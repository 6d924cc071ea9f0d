/*
 * Writes each change of the fade-out-overlay box to PreferenceStore through the fragment's
 * activity; onCreateView loads it back into the box.
 */
package com.sytetor.snapcheats.scrabble;

import android.widget.CompoundButton;

class FadeOutOverlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    FadeOutOverlayCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.setFadeOutOverlay(fragment.getActivity(), isChecked);
    }
}
