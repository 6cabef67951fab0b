/*
 * Measures exactly like an ImageView, then replaces only the height with the width times a ratio
 * once a positive ratio is set.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height can be tied to its width: after setW2H(ratio) it is measured as tall as
 * its width times ratio (height / width, e.g. 0.5 for a 400x200 bitmap). Until then it measures
 * like a plain ImageView.
 */
public class SquareImageView extends ImageView {

    /**
     * Zero or any negative value keeps the plain ImageView measurement.
     */
    private float w2h = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setW2H(float w2h) {
        this.w2h = w2h;
        // The new ratio takes effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first, because the ratio uses the width it chose; e.g. width
        // 300 with ratio 0.5 gives height 150.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (w2h > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * w2h));
        }
    }
}
