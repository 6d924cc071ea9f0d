/*
 * An ImageView that always measures itself as a square, using the smaller of the two offered
 * sizes.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
  public SquareImageView(final Context context) {
    super(context);
  }

  public SquareImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // The MeasureSpec modes are ignored. For example, width 300 and height 200 measure as 200 by
    // 200, and an offered size of 0, as an UNSPECIFIED spec can give, makes the view 0 by 0.
    int dimension = Math.min(width, height);

    // super.onMeasure is not called, so the drawable's size and the padding play no part in the
    // measured size.
    setMeasuredDimension(dimension, dimension);
  }
}
