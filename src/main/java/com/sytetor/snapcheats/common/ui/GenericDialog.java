/*
 * A themed Dialog with a fixed layout holding an optional title, title image, message, two
 * progress bars and three buttons. Each show or set method looks up its view by id and changes it
 * at once, so anything never set keeps the layout's defaults. Button setters wrap the caller's
 * DialogInterface listener in a Dialog*Listener that calls it with the matching button constant
 * and then dismisses. GenericDialogBuilder drives these methods before the dialog is shown.
 */
package com.sytetor.snapcheats.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytetor.snapcheats.common.IdResources;
import com.sytetor.snapcheats.common.LayoutRes;
import com.sytetor.snapcheats.common.StyleRes;

public class GenericDialog extends Dialog {
  public GenericDialog(Context context) {
    super(context, StyleRes.AppDialogTheme);

    // The content view is set in the constructor, so the show and set methods can find their views
    // at once, even before show is called.
    setContentView(LayoutRes.dialog_generic);
  }

  public void showTitle(String title) {
    TextView titleView = (TextView) findViewById(IdResources.textview_title);
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(title);
  }

  public void showTitleImage(Drawable drawable) {
    ImageView titleImageView = (ImageView) findViewById(IdResources.imageview_title);
    titleImageView.setVisibility(View.VISIBLE);
    titleImageView.setImageDrawable(drawable);
  }

  public void showMessage(String msg) {
    TextView tv = (TextView) findViewById(IdResources.textview_message);
    // Unlike the title, the message view's visibility is left as the layout sets it.
    tv.setText(msg);
  }

  public void showProgress(boolean visible, boolean indeterminate) {
    ProgressBar pb;
    // There are two separate bars; only the chosen one changes visibility, and the other keeps its
    // layout state. The determinate bar is reset to 0 before use.
    if (indeterminate) {
      pb = (ProgressBar) findViewById(IdResources.pb);
    } else {
      pb = (ProgressBar) findViewById(IdResources.determinate_pb);
      pb.setProgress(0);
    }

    pb.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Calling this again replaces the button text and wraps the new listener; a null listener still
   * gives a button that dismisses.
   */
  public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
    Button button = (Button) findViewById(IdResources.btn_positive);
    button.setVisibility(View.VISIBLE);
    button.setText(text);
    button.setOnClickListener(new DialogPositiveListener(this, listener));
  }

  public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
    Button button = (Button) findViewById(IdResources.btn_negative);
    button.setVisibility(View.VISIBLE);
    button.setText(text);
    button.setOnClickListener(new DialogNegativeListener(this, listener));
  }

  public void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
    Button button = (Button) findViewById(IdResources.btn_neutral);
    button.setVisibility(View.VISIBLE);
    button.setText(text);
    button.setOnClickListener(new DialogNeutralListener(this, listener));
  }
}
