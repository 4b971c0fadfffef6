/*
 * Smooth scroller for RecyclerView that ends with the target view's center on the center of the
 * scroll area, instead of aligning one of its edges.
 */
package com.daltafen.guitar_android.utils;

import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 居中滚动的LinearSmoothScroller
 */
public class CenterSmoothScroller extends LinearSmoothScroller {
    /**
     * The superclass constructor gets a context whose resources are the system ones, so it can be
     * built without an app context. Any other context call would reach the null base.
     */
    protected CenterSmoothScroller() {
        super(new ContextWrapper(null) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }
        });
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: with a box of 0..1000 and a view at 100..200, the result is 500 - 150 = 350,
        // the distance that centers the view. snapPreference is not used.
        int boxCenter = boxStart + (boxEnd - boxStart) / 2;
        int viewCenter = viewStart + (viewEnd - viewStart) / 2;
        return boxCenter - viewCenter;
    }
}
