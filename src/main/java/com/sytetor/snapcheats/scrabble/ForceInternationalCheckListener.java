/*
 * Stores the force-international setting and then asks the application's solver to reload, so
 * every toggle causes a reload.
 */
package com.sytetor.snapcheats.scrabble;

import android.widget.CompoundButton;

class ForceInternationalCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsFragment fragment;

    ForceInternationalCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.setForceInternational(fragment.getActivity(), isChecked);

        // Reload the solver
        SnapCheatsScrabbleApplication application = (SnapCheatsScrabbleApplication) fragment.getActivity().getApplicationContext();
        application.getSolver().reload();
    }
}
