/*
 * Writes each check change of the delete-screenshots box straight to PreferenceStore through the
 * fragment's activity; that stored value sets the box when settings open again.
 */
package com.sytetor.snapcheats.scrabble;

import android.widget.CompoundButton;

class DeleteScreenshotsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    DeleteScreenshotsCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.setDeleteScreenshots(fragment.getActivity(), isChecked);
    }
}
