/*
 * Returns the item view at an adapter position, even when the list has never been laid out or the
 * row is off screen, so that a test can click it.
 */
package com.daltafen.guitar_android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row a person would tap: lays the list out around the position and returns its view. */
public final class Rows {
    private Rows() {
    }

    public static View row(RecyclerView list, int position) {
        // Makes up to five scroll, measure and layout passes at 1080 wide and at most 2000 tall,
        // stopping once a holder exists. If none exists after that, the lookup below returns null
        // and reading itemView throws.
        for (int pass = 0; pass < 5 && list.findViewHolderForAdapterPosition(position) == null; pass++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
