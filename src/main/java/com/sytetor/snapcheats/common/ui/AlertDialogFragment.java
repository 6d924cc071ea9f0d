/*
 * Turns an arguments Bundle filled by AlertDialogFragmentBuilder into a GenericDialog, so the
 * dialog's content lives in the fragment arguments and can be rebuilt when the fragment is
 * recreated. onCreateDialog reads each optional key and calls the matching GenericDialogBuilder
 * setter; absent keys leave the layout's defaults. Positive, neutral and negative buttons report
 * to the hosting activity through DialogCallback with this fragment's tag, while the dismiss
 * button only closes the dialog. createErrorDialog is a preset built the same way.
 */
package com.sytetor.snapcheats.common.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.sytetor.snapcheats.common.DrawableResources;
import com.sytetor.snapcheats.common.StringResources;

public class AlertDialogFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // This assumes arguments were set, as AlertDialogFragmentBuilder.build does; a bare instance
    // would throw here.
    final Bundle args = getArguments();
    final GenericDialogBuilder builder = new GenericDialogBuilder(getActivity());

    // Set dialog title using either the title or title_res argument
    if (args.containsKey(AlertDialogFragmentBuilder.TITLE_KEY)) {
      builder.setTitle(args.getString(AlertDialogFragmentBuilder.TITLE_KEY));
    } else if (args.containsKey(AlertDialogFragmentBuilder.TITLE_RES_KEY)) {
      // A string title takes precedence, so the resource id is used only when no string title is
      // present.
      builder.setTitle(args.getInt(AlertDialogFragmentBuilder.TITLE_RES_KEY));
    }

    // Set the title image
    if (args.containsKey(AlertDialogFragmentBuilder.TITLE_IMAGE_KEY)) {
      builder.setTitleImage(args.getInt(AlertDialogFragmentBuilder.TITLE_IMAGE_KEY));
    }

    // Set dialog message using either the message or message_res argument
    if (args.containsKey(AlertDialogFragmentBuilder.MESSAGE_KEY)) {
      builder.setMessage(args.getString(AlertDialogFragmentBuilder.MESSAGE_KEY));
    } else if (args.containsKey(AlertDialogFragmentBuilder.MESSAGE_RES_KEY)) {
      builder.setMessage(args.getInt(AlertDialogFragmentBuilder.MESSAGE_RES_KEY));
    }

    // Set whether the dialog is cancelable.
    if (args.containsKey(AlertDialogFragmentBuilder.CANCELABLE_KEY)) {
      // This sets cancelability on the fragment, not on the dialog; if the key is absent the
      // DialogFragment default applies.
      setCancelable(args.getBoolean(AlertDialogFragmentBuilder.CANCELABLE_KEY));
    }

    if (args.containsKey(AlertDialogFragmentBuilder.PROGRESS_BAR_VISIBLE_KEY)) {
      // If only the visible flag were present, getBoolean would return false, giving a determinate
      // bar; the builder always writes both keys together.
      builder.setProgressBar(
          args.getBoolean(AlertDialogFragmentBuilder.PROGRESS_BAR_VISIBLE_KEY),
          args.getBoolean(AlertDialogFragmentBuilder.PROGRESS_BAR_INDETERMINATE_KEY));
    }

    // The dismiss button uses the neutral button slot
    if (args.containsKey(AlertDialogFragmentBuilder.DISMISS_BUTTON_KEY)) {
      // The dismiss and neutral buttons share one slot. Because the neutral setup below runs
      // later, a neutral button would replace this text and listener if both keys were set.
      builder.setNeutralButton(
          args.getString(AlertDialogFragmentBuilder.DISMISS_BUTTON_KEY), new DismissOnClickListener(this));
    }

    // These buttons report their clicks to the hosting activity
    if (args.containsKey(AlertDialogFragmentBuilder.POSITIVE_BUTTON_KEY)) {
      // The activity has to implement DialogCallback, or the listener's cast throws when the
      // button is clicked.
      builder.setPositiveButton(args.getString(AlertDialogFragmentBuilder.POSITIVE_BUTTON_KEY),
          new PositiveCallbackListener(this));
    }
    if (args.containsKey(AlertDialogFragmentBuilder.NEUTRAL_BUTTON_KEY)) {
      builder.setNeutralButton(args.getString(AlertDialogFragmentBuilder.NEUTRAL_BUTTON_KEY),
          new NeutralCallbackListener(this));
    }
    if (args.containsKey(AlertDialogFragmentBuilder.NEGATIVE_BUTTON_KEY)) {
      builder.setNegativeButton(args.getString(AlertDialogFragmentBuilder.NEGATIVE_BUTTON_KEY),
          new NegativeCallbackListener(this));
    }

    return builder.create();
  }

  @Override
  public void onDestroyView() {
    // Keep a retained dialog from being dismissed when its view is destroyed
    if (getDialog() != null && getRetainInstance()) {
      // Clearing the dismiss message stops a retained dialog's view teardown, for example on
      // rotation, from dismissing the fragment itself.
      getDialog().setDismissMessage(null);
    }

    super.onDestroyView();
  }

  /**
   * Builds an error dialog with the error title, error image, the given message and an OK dismiss
   * button; the caller shows it under its own tag.
   */
  public static AlertDialogFragment createErrorDialog(Context context, String message) {
    AlertDialogFragmentBuilder builder = new AlertDialogFragmentBuilder(context);
    builder.setTitleRes(StringResources.error);
    builder.setTitleImage(DrawableResources.inset_error_dialog);
    builder.setMessage(message);
    builder.setDismissButton(context.getString(StringResources.ok));

    return builder.build();
  }
}
