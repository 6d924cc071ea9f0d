/*
 * Counts taps on the about text in SettingsFragment's clickCount and, from the tenth tap on, makes
 * the force-international and debug checkboxes visible.
 */
package com.sytetor.snapcheats.scrabble;

import android.view.View;
import android.widget.CheckBox;

class AboutClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    final CheckBox forceInternationalBox;
    final CheckBox debugBox;

    AboutClickListener(SettingsFragment fragment, CheckBox forceInternationalBox, CheckBox debugBox) {
        this.fragment = fragment;
        this.forceInternationalBox = forceInternationalBox;
        this.debugBox = debugBox;
    }

    @Override
    public void onClick(View view) {
        fragment.clickCount++;

        // The count is never reset here, so taps one to nine do nothing, the tenth reveals both
        // boxes and every later tap sets them visible again.
        if (fragment.clickCount >= 10) {
            forceInternationalBox.setVisibility(View.VISIBLE);
            debugBox.setVisibility(View.VISIBLE);
        }
    }
}
