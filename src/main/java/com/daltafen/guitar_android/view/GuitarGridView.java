/*
 * Draws a fretboard as 6 horizontal string lines across 12 fret columns inside the padding, plus a
 * filled dot for each string that has a fret set. tapLine is the method here that changes
 * fretPositions: it checks the range, stores the fret or -1 and schedules a redraw. onDraw then
 * rebuilds the whole picture from fretPositions each time, so the array is the only state.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

import java.util.Arrays;

/**
 * Fretboard grid of 6 strings by 12 frets. fretPositions holds the pressed fret of each string,
 * -1 when the string is not pressed; a dot marks each pressed position.
 */
public class GuitarGridView extends View {
    public static final int STRING_COUNT = 6;
    public static final int FRET_COUNT = 12;

    public final int[] fretPositions = new int[STRING_COUNT];
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuitarGridView(Context context) {
        this(context, null);
    }

    public GuitarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 marks every string as free, so a new view shows no dots; the default 0 would put a
        // dot on fret 0 of each string.
        Arrays.fill(fretPositions, -1);
        linePaint.setColor(Color.GRAY);
        // 2dp stroke converted to pixels.
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.purple));
    }

    /** Marks string line at fret when tapped, or clears the string. Out-of-grid values are ignored. */
    public void tapLine(int line, int fret, boolean tapped) {
        // Invalid input leaves the state unchanged, so through this method fretPositions only ever
        // holds -1 or 0..11.
        if (line < 0 || line >= STRING_COUNT || fret < 0 || fret >= FRET_COUNT) {
            return;
        }
        // Releasing clears the string whatever in-range fret is passed, not only the one that was
        // set.
        fretPositions[line] = tapped ? fret : -1;
        // BLE callbacks may arrive off the main thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each string gets a row of height/6 and each fret a column of width/12, e.g. 600px wide
        // gives 50px columns.
        float stringGap = height / STRING_COUNT;
        float fretGap = width / FRET_COUNT;
        // Strings run across the middle of their rows, frets separate the columns.
        for (int s = 0; s < STRING_COUNT; s++) {
            float y = top + stringGap * (s + 0.5f);
            canvas.drawLine(left, y, left + width, y, linePaint);
        }
        // Using <= draws 13 lines, so both outer edges of the 12 columns are closed.
        for (int f = 0; f <= FRET_COUNT; f++) {
            float x = left + fretGap * f;
            canvas.drawLine(x, top, x, top + height, linePaint);
        }
        // 35% of the smaller cell side gives a dot 70% as wide as the cell, so it stays inside it.
        float radius = Math.min(stringGap, fretGap) * 0.35f;
        for (int s = 0; s < STRING_COUNT; s++) {
            int fret = fretPositions[s];
            // Checked again here because the array is public and its values can be set without
            // tapLine.
            if (fret >= 0 && fret < FRET_COUNT) {
                // Centre of the cell: fret 2 with 50px columns sits at left + 125.
                canvas.drawCircle(left + fretGap * (fret + 0.5f), top + stringGap * (s + 0.5f), radius, dotPaint);
            }
        }
    }
}
