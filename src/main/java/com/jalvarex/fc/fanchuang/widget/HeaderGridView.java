/*
 * A GridView subclass that passes the three-argument constructor straight through to GridView and
 * adds no behaviour of its own.
 */
package com.jalvarex.fc.fanchuang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Base GridView of FCGridView.
 */
public class HeaderGridView extends GridView {

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
