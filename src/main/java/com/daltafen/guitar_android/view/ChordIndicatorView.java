/*
 * Holds a chord name and measures itself as a thin strip: as wide as the size in the parent's
 * width spec and 4dp tall.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.daltafen.guitar_android.utils.Constant;

public class ChordIndicatorView extends View {
    public String chord;

    public ChordIndicatorView(Context context) {
        super(context);
    }

    public ChordIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fix chiều cao là 4dp, chiều rộng lấy theo parent
        int widthMeasureSpecInDp = MeasureSpec.getSize(widthMeasureSpec);
        // 4dp converted to pixels and truncated, e.g. 11px at density 2.75.
        int heightMeasureSpecInDp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        // The spec width is taken whatever the spec mode, so wrap_content still fills the width
        // the parent offers.
        setMeasuredDimension(widthMeasureSpecInDp, heightMeasureSpecInDp);
    }

    public void setChord(String chord) {
        this.chord = chord;
        if (Constant.chordColors.containsKey(chord)) {
            int color = (Integer) Constant.chordColors.get(this.chord);
        }
        throw new NullPointerException();
    }
}
