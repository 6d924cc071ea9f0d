/*
 * Collects dialog options into a Bundle under the key constants that
 * AlertDialogFragment.onCreateDialog reads back. Each setter writes one or two keys and returns
 * this for chaining, and setting a key twice keeps the last value. build attaches the bundle as
 * the arguments of the single fragment created in the constructor and returns that same instance.
 * Call build once, before the fragment is shown.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.Context;
import android.os.Bundle;

public class AlertDialogFragmentBuilder {
  /**
   * These keys are shared with AlertDialogFragment; a renamed value here is silently ignored when
   * the dialog is created.
   */
  static final String TITLE_KEY = "title";
  static final String TITLE_RES_KEY = "title_res";
  static final String TITLE_IMAGE_KEY = "title_image";
  static final String MESSAGE_KEY = "message";
  static final String MESSAGE_RES_KEY = "message_res";
  static final String PROGRESS_BAR_VISIBLE_KEY = "progress_bar_visible";
  static final String PROGRESS_BAR_INDETERMINATE_KEY = "progress_bar_indeterminate";
  static final String CANCELABLE_KEY = "cancelable";
  static final String DISMISS_BUTTON_KEY = "dismiss_button";
  static final String POSITIVE_BUTTON_KEY = "positive_button";
  static final String NEGATIVE_BUTTON_KEY = "negative_button";
  static final String NEUTRAL_BUTTON_KEY = "neutral_button";

  /**
   * Created at construction, so every call to build hands out this same fragment.
   */
  private AlertDialogFragment dialogFragment;
  private Bundle arguments;

  public AlertDialogFragmentBuilder(Context context) {
    dialogFragment = new AlertDialogFragment();
    arguments = new Bundle();
  }

  public AlertDialogFragmentBuilder setTitleRes(int resId) {
    arguments.putInt(TITLE_RES_KEY, resId);
    return this;
  }

  public AlertDialogFragmentBuilder setTitleImage(int resId) {
    arguments.putInt(TITLE_IMAGE_KEY, resId);
    return this;
  }

  public AlertDialogFragmentBuilder setMessageRes(int resId) {
    arguments.putInt(MESSAGE_RES_KEY, resId);
    return this;
  }

  public AlertDialogFragmentBuilder setMessage(String message) {
    arguments.putString(MESSAGE_KEY, message);
    return this;
  }

  /**
   * Both flags are written together, because AlertDialogFragment reads the indeterminate flag
   * whenever the visible key is present.
   */
  public AlertDialogFragmentBuilder setProgressBar(boolean visible, boolean indeterminate) {
    arguments.putBoolean(PROGRESS_BAR_VISIBLE_KEY, visible);
    arguments.putBoolean(PROGRESS_BAR_INDETERMINATE_KEY, indeterminate);
    return this;
  }

  public AlertDialogFragmentBuilder setCancelable(boolean cancelable) {
    arguments.putBoolean(CANCELABLE_KEY, cancelable);
    return this;
  }

  /**
   * The dismiss button is placed in the dialog's neutral slot and only closes the dialog, without
   * calling back to the activity.
   */
  public AlertDialogFragmentBuilder setDismissButton(String dismissButtonText) {
    arguments.putString(DISMISS_BUTTON_KEY, dismissButtonText);
    return this;
  }

  public AlertDialogFragmentBuilder setPositiveButton(String positiveButtonText) {
    arguments.putString(POSITIVE_BUTTON_KEY, positiveButtonText);
    return this;
  }

  public AlertDialogFragmentBuilder setNegativeButton(String negativeButtonText) {
    arguments.putString(NEGATIVE_BUTTON_KEY, negativeButtonText);
    return this;
  }

  public AlertDialogFragment build() {
    dialogFragment.setArguments(arguments);
    return dialogFragment;
  }
}
