/*
 * One thumb: it holds its fraction currPercent, converts it to a value within the owning
 * RangeSeekBar's min..max, and draws a filled circle with a ring and the formatted value above it.
 * draw records the centre in x and y, and collide tests touches against that recorded centre, so
 * hits are checked against the last drawn position.
 */
package com.daltafen.guitar_android.view.range;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * One thumb of a {@link RangeSeekBar}: its position as a fraction of the track, its value and its
 * drawing (a circle with the value written above it).
 */
public class SeekBar {
    public final RangeSeekBar rangeSeekBar;
    public final boolean isLeft;
    /** Position on the track, 0 at the left end and 1 at the right end. */
    public float currPercent;
    public float thumbRadius;
    /** Centre of the thumb, set on each draw. */
    public float x, y;

    public SeekBar(RangeSeekBar rangeSeekBar, AttributeSet attrs, boolean isLeft) {
        this.rangeSeekBar = rangeSeekBar;
        this.isLeft = isLeft;
        // The left thumb starts at the min end and the right thumb at the max end.
        this.currPercent = isLeft ? 0f : 1f;
        // Without an owner the density falls back to 1, which gives a 10 px radius.
        float density = rangeSeekBar != null ? rangeSeekBar.getResources().getDisplayMetrics().density : 1f;
        this.thumbRadius = 10f * density;
    }

    public float getValue() {
        // For example, min 20, max 80 and currPercent 0.5 give 50.
        return rangeSeekBar.min + (rangeSeekBar.max - rangeSeekBar.min) * currPercent;
    }

    public final boolean collide(float touchX, float touchY) {
        // The hit area is a square reaching two radii from the centre in each direction, so a 20
        // px radius gives an 80 by 80 px box.
        float slop = thumbRadius * 2f;
        return Math.abs(touchX - x) <= slop && Math.abs(touchY - y) <= slop;
    }

    public final void draw(Canvas canvas, float centerX, float centerY, Paint thumbPaint, Paint strokePaint, Paint textPaint) {
        this.x = centerX;
        this.y = centerY;
        canvas.drawCircle(centerX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(centerX, centerY, thumbRadius, strokePaint);
        drawText(canvas, textPaint, rangeSeekBar.formatValue(getValue()));
    }

    /** Writes the value centred above the thumb. */
    public void drawText(Canvas canvas, Paint paint, String text) {
        float textWidth = paint.measureText(text);
        // The baseline is set so the text's descent ends half a radius above the top of the thumb.
        canvas.drawText(text, x - textWidth / 2f, y - thumbRadius - paint.getFontMetrics().descent - thumbRadius / 2f, paint);
    }
}
