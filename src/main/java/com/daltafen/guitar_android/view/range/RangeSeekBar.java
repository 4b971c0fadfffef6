/*
 * Draws a track with two thumbs and lets the user drag them. Each thumb is a SeekBar that keeps
 * its place as a fraction of the track in currPercent, and its value is min + (max - min) *
 * currPercent. setRange and setValue clamp values given from code and redraw without calling the
 * listener. Touch moves clamp against the other thumb and minInterval, and the listener is told
 * once, on ACTION_UP or ACTION_CANCEL, if the dragged thumb actually moved. onDraw maps fractions
 * to x positions between trackLeft and trackRight and hands them to each SeekBar, which records
 * its centre for the next ACTION_DOWN hit test.
 */
package com.daltafen.guitar_android.view.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

import java.text.DecimalFormat;

/**
 * A track with two thumbs that select a range between {@link #min} and {@link #max}. The thumbs
 * never cross and stay at least {@link #minInterval} apart. The listener is told when the user
 * lets go of a thumb he has moved.
 */
public class RangeSeekBar extends View {
    public float min = 0f;
    public float max = 100f;
    public float minInterval = 0f;
    public final SeekBar leftSB;
    public final SeekBar rightSB;
    public SeekBar currTouchSB;
    public OnRangeChangedListener listener;
    public DecimalFormat indicatorTextDecimalFormat;
    /**
     * Set by the first move that changes a fraction; cleared on ACTION_DOWN and again on release.
     */
    public boolean changedByTouch;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float trackHeight;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 4f * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.gray_29));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(trackHeight);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.purple));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(trackHeight);
        thumbPaint.setColor(Color.WHITE);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(2f * density);
        thumbStrokePaint.setColor(ContextCompat.getColor(context, R.color.purple));
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        // scaledDensity makes the label size follow the user's font scale.
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        leftSB = new SeekBar(this, attrs, true);
        // The left thumb starts at fraction 0 and the right thumb at fraction 1.
        rightSB = new SeekBar(this, attrs, false);
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        // The pattern is used by formatValue for the labels above the thumbs.
        indicatorTextDecimalFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public final String formatValue(float value) {
        if (indicatorTextDecimalFormat != null) {
            return indicatorTextDecimalFormat.format(value);
        }
        // Without a pattern the plain float text is used, for example 12.5f gives "12.5".
        return String.valueOf(value);
    }

    public void setRange(float min, float max) {
        // Keeps the current minInterval.
        setRange(min, max, minInterval);
    }

    /** Sets the bounds and puts the thumbs on both ends of the new range. */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        // Both thumbs move to the ends of the new range.
        setValue(min, max);
    }

    /** Moves the thumbs to the given values, kept inside the range and minInterval apart. */
    public void setValue(float leftValue, float rightValue) {
        // Both values are first clamped into min..max. Example: min 0, max 100, interval 10 and
        // setValue(95, 98): the gap is 3, and 95 + 10 exceeds 100, so right becomes 100 and left
        // becomes 90, giving fractions 0.9 and 1.0. Input with left above right, such as (60, 40),
        // moves right up to 70.
        float left = Math.max(min, Math.min(leftValue, max));
        float right = Math.max(min, Math.min(rightValue, max));
        if (right - left < minInterval) {
            if (left + minInterval <= max) {
                right = left + minInterval;
            } else {
                right = max;
                left = max - minInterval;
            }
        }
        float span = max - min;
        leftSB.currPercent = (left - min) / span;
        rightSB.currPercent = (right - min) / span;
        invalidate();
    }

    public final float trackLeft() {
        // The track is inset by a full thumb diameter on each side, so a thumb at either end stays
        // inside the padding.
        return getPaddingLeft() + leftSB.thumbRadius * 2f;
    }

    public final float trackRight() {
        return getWidth() - getPaddingRight() - rightSB.thumbRadius * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is 3.5 thumb radii, plus one text line, plus one more radius, plus padding.
        // For example, a 20 px radius with a 32 px text line wants 70 + 32 + 20 = 122 px plus
        // padding.
        int wanted = (int) (leftSB.thumbRadius * 3.5f + (fm.descent - fm.ascent) + leftSB.thumbRadius)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // The track centre sits 1.5 radii above the bottom padding, which leaves room for the
        // thumb below and the label above.
        float centerY = getHeight() - getPaddingBottom() - leftSB.thumbRadius * 1.5f;
        float width = right - left;
        // For example, with the track from 100 to 500 and a fraction of 0.25, the thumb is drawn
        // at x = 200.
        float leftX = left + width * leftSB.currPercent;
        float rightX = left + width * rightSB.currPercent;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(leftX, centerY, rightX, centerY, progressPaint);
        leftSB.draw(canvas, leftX, centerY, thumbPaint, thumbStrokePaint, textPaint);
        rightSB.draw(canvas, rightX, centerY, thumbPaint, thumbStrokePaint, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb on top wins; when both sit together the one with room to move is taken.
                if (rightSB.collide(x, event.getY()) && (rightSB.currPercent < 1f || !leftSB.collide(x, event.getY()))) {
                    currTouchSB = rightSB;
                } else if (leftSB.collide(x, event.getY())) {
                    currTouchSB = leftSB;
                } else {
                    currTouchSB = null;
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered here.
                    return false;
                }
                changedByTouch = false;
                if (getParent() != null) {
                    // Stops ancestors from taking over the drag, for example a scrolling parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSB == null) {
                    return false;
                }
                float width = trackRight() - trackLeft();
                // A track with no width maps every touch to 0.
                float percent = width <= 0f ? 0f : (x - trackLeft()) / width;
                percent = Math.max(0f, Math.min(percent, 1f));
                // minInterval as a fraction of the range, for example an interval of 10 over
                // 0..100 gives 0.1.
                float intervalPercent = minInterval / (max - min);
                if (currTouchSB == leftSB) {
                    // The left thumb stays at least one interval below the right one, so with the
                    // right at 0.6 and an interval of 0.1, the left is capped at 0.5.
                    percent = Math.min(percent, rightSB.currPercent - intervalPercent);
                } else {
                    percent = Math.max(percent, leftSB.currPercent + intervalPercent);
                }
                // Only a real change marks the gesture, so a tap without movement reports nothing
                // on release.
                if (percent != currTouchSB.currPercent) {
                    currTouchSB.currPercent = percent;
                    changedByTouch = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The drag state is cleared before the listener runs, and the listener is called
                // only when a thumb was grabbed and moved.
                boolean changed = currTouchSB != null && changedByTouch;
                currTouchSB = null;
                changedByTouch = false;
                if (changed && listener != null) {
                    listener.onRangeChanged(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
