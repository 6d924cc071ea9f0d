/*
 * Closes the More Apps panel by popping the back stack of MoreAppsFragment's fragment manager when
 * its background is tapped.
 */
package com.sytetor.snapcheats.common.ui;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
  final MoreAppsFragment fragment;

  BackButtonListener(MoreAppsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.getFragmentManager().popBackStack();
  }
}
