/*
 * A click listener that dismisses the definition dialog fragment it was built with; it holds no
 * other state.
 */
package com.sytetor.snapcheats.common.definition;

import android.view.View;

/** Closes the definition dialog. */
class CloseClickListener implements View.OnClickListener {
    final DefinitionDialogFragment fragment;

    CloseClickListener(DefinitionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
