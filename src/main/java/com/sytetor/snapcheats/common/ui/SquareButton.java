/*
 * Button that always measures as a square whose side is the smaller of the two sizes its parent
 * offers; the spec modes are ignored, so an offer of 300 by 120 yields 120 by 120.
 */
package com.sytetor.snapcheats.common.ui;

import android.content.Context;
import android.widget.Button;

public class SquareButton extends Button {

    public SquareButton(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }
}
