/*
 * Pops the back stack of MoreAppsFragment's fragment manager when its close button is tapped, the
 * same action as tapping the background.
 */
package com.sytetor.snapcheats.common.ui;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
  final MoreAppsFragment fragment;

  CloseButtonListener(MoreAppsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getFragmentManager().popBackStack();
  }
}
