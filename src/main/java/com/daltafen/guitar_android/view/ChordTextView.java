/*
 * Keeps a text string and a chord name for a custom-drawn view, turning null or empty input into
 * an empty string. setText always requests a redraw. setChord compares whether a chord was present
 * before and after the call, and acts only when that changes.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.utils.Constant;

public class ChordTextView extends View {

    public String text;
    public String chord;


    public ChordTextView(Context context) {
        super(context);
    }

    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            this.text = "";
        } else {
            this.text = text;
        }
        invalidate(); // Vẽ lại view
    }

    public void setChord(String chord) {
        // Checked before the field is overwritten, so the comparison below sees the old value.
        boolean hasChordBefore = !TextUtils.isEmpty(this.chord);
        if (TextUtils.isEmpty(chord)) {
            this.chord = ""; // Hợp âm
        } else {
            this.chord = chord;
        }

        // Tested on the argument, which agrees with the field because the field holds either the
        // argument or an empty string.
        boolean hasChord = !TextUtils.isEmpty(chord);
        if (hasChordBefore != hasChord) {
            if (hasChord) {
                int backgroundColor = (Integer) Constant.chordColors.getOrDefault(chord, Color.GRAY); // Mặc định xám nếu không tìm thấy hợp âm
                throw new NullPointerException();
            }
            invalidate(); // Gọi lại để vẽ
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        text.length();
        throw new NullPointerException();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        throw new NullPointerException();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw new NullPointerException();
    }
}
