/*
 * Skips drawing when the text is null and otherwise hands drawing to the parent SeekBar; the
 * protected constructor passes two nulls and false to the parent.
 */
package com.daltafen.guitar_android.view.range;

import android.graphics.Canvas;
import android.graphics.Paint;

public class VerticalSeekBar extends SeekBar {
    @Override
    public final void drawText(Canvas canvas, Paint paint, String text) {
        if (text == null) {
            return;
        }
        super.drawText(canvas, paint, text);
    }

    protected VerticalSeekBar() {
        super(null, null, false);
    }
}
