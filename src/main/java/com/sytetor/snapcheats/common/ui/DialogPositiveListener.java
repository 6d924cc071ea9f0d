/*
 * Adapts a view click on GenericDialog's positive button to the DialogInterface listener style. It
 * calls the optional listener with BUTTON_POSITIVE and then always dismisses the dialog, so
 * listeners never need to close it themselves.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
  final DialogInterface.OnClickListener listener;
  final GenericDialog dialog;

  DialogPositiveListener(GenericDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
    dialog.dismiss();
  }
}
