/*
 * Clips the inherited drawing to a centred circle whose diameter is the smaller side of the view.
 */
package com.jalvarex.fc.fanchuang.view.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * NetImageView drawn inside a circle (avatars).
 */
public class RoundNetworkImageView extends NetImageView {

    private final Path circle = new Path();

    public RoundNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size, while the one Path
        // object is reused instead of allocated each frame.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
