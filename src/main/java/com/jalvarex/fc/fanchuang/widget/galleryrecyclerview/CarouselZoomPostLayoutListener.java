/*
 * A post-layout hook for CarouselLayoutManager that scales each child equally on both axes, so
 * items shrink continuously as they scroll away from the centre.
 */
package com.jalvarex.fc.fanchuang.widget.galleryrecyclerview;

import android.view.View;

/**
 * Shrinks each carousel item by its distance from the centre: the centre item keeps its size,
 * its neighbours are drawn at 80%, the next ones at about 67%, and so on.
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Fractional diffs during a scroll give in-between sizes: a diff of 0.5 gives 1 / 1.125,
        // about 0.89.
        float scale = 1f / (1f + 0.25f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
