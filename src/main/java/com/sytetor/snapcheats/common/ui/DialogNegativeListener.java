/*
 * Adapts a view click on GenericDialog's negative button to the DialogInterface listener style. It
 * calls the optional listener with BUTTON_NEGATIVE and then always dismisses the dialog, so
 * listeners never need to close it themselves.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener{
  final DialogInterface.OnClickListener listener;
  final GenericDialog dialog;

  DialogNegativeListener(GenericDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
    dialog.dismiss();
  }
}
