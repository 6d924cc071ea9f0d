/*
 * Applies settings directly to a GenericDialog created in the constructor instead of storing them.
 * Each setter changes the dialog's views at once and returns this. create returns that same
 * dialog, so calls made after create still affect it. Resource-id overloads resolve strings and
 * drawables through the dialog's context.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class GenericDialogBuilder {
  private GenericDialog dialog;

  public GenericDialogBuilder(Context context) {
    this.dialog = new GenericDialog(context);
  }

  public GenericDialogBuilder setTitle(int resId) {
    dialog.showTitle(dialog.getContext().getString(resId));
    return this;
  }

  public GenericDialogBuilder setTitle(String title) {
    dialog.showTitle(title);
    return this;
  }

  public GenericDialogBuilder setTitleImage(int resId) {
    Drawable d = dialog.getContext().getResources().getDrawable(resId);
    dialog.showTitleImage(d);
    return this;
  }

  public GenericDialogBuilder setMessage(int resId) {
    dialog.showMessage(dialog.getContext().getString(resId));
    return this;
  }

  public GenericDialogBuilder setMessage(String msg) {
    dialog.showMessage(msg);
    return this;
  }

  public GenericDialogBuilder setProgressBar(boolean visible, boolean indeterminate) {
    dialog.showProgress(visible, indeterminate);
    return this;
  }

  public GenericDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
    dialog.setPositiveButton(text, listener);
    return this;
  }

  public GenericDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
    dialog.setNegativeButton(text, listener);
    return this;
  }

  public GenericDialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
    dialog.setNeutralButton(text, listener);
    return this;
  }

  /**
   * No assembly happens here; all settings were already applied, and every call returns the same
   * dialog.
   */
  public GenericDialog create() {
    return dialog;
  }
}
