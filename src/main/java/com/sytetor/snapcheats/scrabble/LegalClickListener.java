/*
 * Each click opens a new LegalDialogFragment, shown through the activity's fragment manager under
 * the tag legal_dialog_key.
 */
package com.sytetor.snapcheats.scrabble;

import android.app.DialogFragment;
import android.view.View;

class LegalClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    LegalClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This local shadows the field, which is why the next line reaches the settings fragment
        // through this.fragment.
        DialogFragment fragment = LegalDialogFragment.newInstance();
        fragment.show(this.fragment.getActivity().getFragmentManager(), "legal_dialog_key");
    }
}
