/*
 * Listener for AlertDialogFragment's dismiss button. It only dismisses the dialog and, unlike the
 * callback listeners, reports nothing to the activity.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
  final AlertDialogFragment fragment;

  DismissOnClickListener(AlertDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
