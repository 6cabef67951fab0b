/*
 * Lays images out as a grid of equal squares, three to a row, with a density-scaled gap between
 * cells. setData rebuilds the children as one NetImageView per name, and each child passes taps to
 * the listener with the full list and its own index. onMeasure sizes the squares from the
 * available width. onLayout then places each child by its measured size, so measuring must come
 * before layout.
 */
package com.jalvarex.fc.fanchuang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

import java.util.List;

/**
 * Grid of evaluation images, three square cells to a row. Each image name is loaded as the
 * evaluation image prefix, the name and the HomeSIXIMAGE suffix, the same parts the image preview
 * gets on a tap.
 */
public class ImageShow extends ViewGroup {

    private static final int COLUMNS = 3;

    private final int gap;
    private OnItemClickListen onItemClickListen;

    public ImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 4 dp converted to pixels and rounded; at a density of 2.0 the gap is 8 px.
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(final List<String> images) {
        // The old cells are dropped first, so calling this again replaces the grid instead of
        // adding to it.
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            // A final copy is captured so that each click callback reports its own index.
            final int position = i;
            NetImageView image = new NetImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setRealmUrl(NetImagePR.OMH5MX92Q, images.get(i), NetImageAction.HomeSIXIMAGE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListen != null) {
                        onItemClickListen.click(images, position, v);
                    }
                }
            });
            addView(image);
        }
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.onItemClickListen = onItemClickListen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width left after the two gaps is split three ways. For example, 320 px with an 8 px
        // gap gives (320 - 16) / 3 = 101 px cells, and the leftover pixel stays empty at the
        // right. The result is clamped at zero when the width is narrower than the gaps.
        int cell = Math.max(0, (width - gap * (COLUMNS - 1)) / COLUMNS);
        // This is ceiling division: 7 images give 3 rows and 0 images give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rows are stacked with a gap between them and none after the last. Three rows of 101 px
        // with 8 px gaps give 319 px, and an empty grid is 0 tall.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column comes from i % 3 and the row from i / 3. The seventh image (i = 6) goes
            // to column 0, row 2, at top 2 * (101 + 8) = 218 with the numbers above.
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + gap);
            int top = (i / COLUMNS) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    public interface OnItemClickListen {
        void click(List<String> images, int position, View view);
    }
}
