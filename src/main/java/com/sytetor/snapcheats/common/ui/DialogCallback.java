/*
 * Implemented by activities that host AlertDialogFragment; receives the dialog fragment's tag and
 * the button that was clicked.
 */
package com.sytetor.snapcheats.common.ui;

public interface DialogCallback {
  public void onButtonClick(String tag, ButtonType buttonType);
}
