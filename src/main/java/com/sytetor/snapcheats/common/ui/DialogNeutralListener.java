/*
 * Adapts a view click on GenericDialog's neutral button to the DialogInterface listener style. It
 * calls the optional listener with BUTTON_NEUTRAL and then always dismisses the dialog, so
 * listeners never need to close it themselves.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.DialogInterface;
import android.view.View;

class DialogNeutralListener implements View.OnClickListener {
  final DialogInterface.OnClickListener listener;
  final GenericDialog dialog;

  DialogNeutralListener(GenericDialog dialog, DialogInterface.OnClickListener listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }
    dialog.dismiss();
  }
}
