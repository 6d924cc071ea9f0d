/*
 * Reports a negative-button click in AlertDialogFragment to the hosting activity with the
 * fragment's tag. The activity must implement DialogCallback; the dialog is dismissed afterwards
 * by DialogNegativeListener.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.DialogInterface;

class NegativeCallbackListener implements DialogInterface.OnClickListener {
  final AlertDialogFragment fragment;

  NegativeCallbackListener(AlertDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    ((DialogCallback) fragment.getActivity()).onButtonClick(fragment.getTag(), ButtonType.NEGATIVE_BUTTON);
  }
}
