/*
 * Draws a vertical selector wheel by hand. scrollOffset is the only scroll state: onDraw paints
 * the rows around it, and during a drag touch events move it directly. On release, settleAt starts
 * a Scroller animation toward one row; computeScroll copies the scroller position into
 * scrollOffset each frame and, when it ends, onSettled turns that position into pickedIndex and
 * notifies the listener. The setters stop any running animation and jump without notifying. When
 * the wheel wraps, positions may run past either end of the list and are mapped back with
 * floorMod.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * Vertical wheel over a list of displayed values. The value is minValue plus the picked index.
 * The wheel wraps around when it holds more values than it shows at once. The listener is told
 * when the wheel settles on another value.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String[] displayedValues = new String[0];
    public int minValue = 0;
    /**
     * Kept equal to minValue + length - 1 by setDisplayedValues; -1 matches the initial empty
     * list.
     */
    public int maxValue = -1;
    /**
     * Rows visible at once; sets the measured height, how many rows onDraw paints and whether
     * wrapping is possible.
     */
    public int shownCount = 3;
    public boolean wrapSelectorWheel = true;
    public int pickedIndex = 0;
    public OnValueChangeListener onValueChangeListener;

    public final int itemHeight;
    public final float textSizeNormal;
    public final float textSizeSelected;
    /** Scroll position in pixels; index i is centred at i * itemHeight. */
    public int scrollOffset = 0;
    public float lastTouchY;
    /**
     * Start of the gesture, used only to tell whether the finger has passed the touch slop.
     */
    public float downY;
    /**
     * Decides on release whether the gesture counts as a tap or a fling.
     */
    public boolean dragged;
    public final int touchSlop;
    public final Scroller scroller;
    public VelocityTracker velocityTracker;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textSizeNormal = 14f * scaled;
        textSizeSelected = 16f * scaled;
        // Rows are three times the selected text size: 16sp at scale 3 gives 48px text and 144px
        // rows.
        itemHeight = (int) (textSizeSelected * 3f);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.GRAY);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
    }

    public void setDisplayedValues(String[] values) {
        // Stops a running settle so computeScroll can't overwrite the new offset or report a stale
        // row.
        scroller.forceFinished(true);
        displayedValues = values == null ? new String[0] : values;
        maxValue = minValue + displayedValues.length - 1;
        // Keeps the selection when it still fits, otherwise falls back to the first row, e.g.
        // index 5 becomes 0 after switching to 3 values; the listener is not told.
        if (pickedIndex > displayedValues.length - 1) {
            pickedIndex = 0;
        }
        scrollOffset = pickedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    /** Picks the value at index from minValue, without notifying the listener. */
    public void setPickedIndexRelativeToMin(int index) {
        // Out-of-range indexes are ignored, including every index while the list is empty.
        if (index < 0 || index >= displayedValues.length) {
            return;
        }
        scroller.forceFinished(true);
        pickedIndex = index;
        scrollOffset = index * itemHeight;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    public int getValue() {
        return minValue + pickedIndex;
    }

    public final boolean isWrapping() {
        // With 3 values and 3 shown rows the wheel stops at both ends even when wrapSelectorWheel
        // is true.
        return wrapSelectorWheel && displayedValues.length > shownCount;
    }

    public final int indexOf(int position) {
        int count = displayedValues.length;
        // floorMod keeps negative positions in range: with 10 values, -1 maps to 9 and 12 to 2.
        // Without wrapping the position comes back unchanged and callers must check it.
        return isWrapping() ? Math.floorMod(position, count) : position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for exactly shownCount rows plus vertical padding; resolveSize lets the parent
        // limit it.
        int height = resolveSize(itemHeight * shownCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = displayedValues.length;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two dividers frame the centre row and are drawn even when the list is empty.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        if (count == 0) {
            return;
        }
        // One extra row is painted above and below the visible ones, so rows that slide in are
        // already drawn. Example: offset 300, 144px rows, 3 shown: first = 2 - 1 - 1 = 0, last =
        // 5.
        int first = Math.floorDiv(scrollOffset, itemHeight) - shownCount / 2 - 1;
        int last = first + shownCount + 2;
        for (int position = first; position <= last; position++) {
            int index = indexOf(position);
            // Without wrapping, positions outside the list are skipped, leaving blank space past
            // the ends.
            if (index < 0 || index >= count) {
                continue;
            }
            // The row at position sits on the centre line when scrollOffset equals position *
            // itemHeight.
            float y = centerY + position * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY);
            // Only a row within half a row of the centre is drawn large and white.
            boolean selected = distance < itemHeight / 2f;
            textPaint.setTextSize(selected ? textSizeSelected : textSizeNormal);
            textPaint.setColor(selected ? Color.WHITE : Color.GRAY);
            // Fades with distance down to a floor of 0.3; with 3 shown rows a neighbour one row
            // away gets 1 - 1/2.5 = 60% alpha.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance / (itemHeight * (shownCount / 2f + 1f)))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(displayedValues[index], centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick, touches are not consumed.
        if (displayedValues.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // After forceFinished, computeScrollOffset returns false, so the interrupted
                // settle never reaches onSettled; the next release settles instead.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                lastTouchY = downY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling follows the finger even below the slop; dragged only matters on
                // release.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                // Moving the finger down lowers the offset and brings earlier rows into view;
                // without wrapping the offset stops at the first and last rows.
                scrollOffset = clampOffset(scrollOffset - (int) (event.getY() - lastTouchY));
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap above or below the centre row moves the wheel by one row.
                    float centerY = getHeight() / 2f;
                    // A tap on the centre row gives step 0, which just snaps to the nearest row.
                    int step = event.getY() < centerY - itemHeight / 2f ? -1 : event.getY() > centerY + itemHeight / 2f ? 1 : 0;
                    settleAt(Math.round(scrollOffset / (float) itemHeight) + step);
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    // Projects the fling 0.15 s ahead: at offset 288 with 144px rows and an upward
                    // velocity of -2000 px/s, (288 + 300) / 144 = 4.08 rounds to row 4.
                    int target = Math.round((scrollOffset - velocity * 0.15f) / itemHeight);
                    settleAt(target);
                }
                // Recycled at the end of every gesture; the next event obtains a new tracker.
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleAt(Math.round(scrollOffset / (float) itemHeight));
                releaseTracker();
                break;
        }
        return true;
    }

    public final void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final int clampOffset(int offset) {
        if (isWrapping()) {
            return offset;
        }
        // Limits the offset to the first and last row centres, e.g. 0..432 for 4 rows of 144px.
        return Math.max(0, Math.min(offset, (displayedValues.length - 1) * itemHeight));
    }

    /** Scrolls to the row at position and takes its value once there. */
    public final void settleAt(int position) {
        if (!isWrapping()) {
            // Without wrapping the target is forced onto a real row; while wrapping any integer is
            // allowed and onSettled maps it back.
            position = Math.max(0, Math.min(position, displayedValues.length - 1));
        }
        int finalOffset = position * itemHeight;
        // 300 ms animation; the Scroller only computes positions, so computeScroll has to read
        // them.
        scroller.startScroll(0, scrollOffset, 0, finalOffset - scrollOffset, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            // The final frame lands on the target offset, and only then is the value taken.
            if (scroller.isFinished()) {
                onSettled();
            }
            // Keeps frames coming until the scroller reports it has finished.
            invalidate();
        }
    }

    public final void onSettled() {
        int position = Math.round(scrollOffset / (float) itemHeight);
        // With 10 values, position 12 gives index 2, and the offset below drops from 12 rows to 2
        // rows.
        int newIndex = indexOf(position);
        // Keeps the offset small while wrapping, on the same row.
        scrollOffset = newIndex * itemHeight;
        if (newIndex != pickedIndex) {
            // The old value is read before pickedIndex changes; the listener gets values, minValue
            // plus index, and only when the row really changed.
            int oldValue = getValue();
            pickedIndex = newIndex;
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChange(this, oldValue, getValue());
            }
        }
    }
}
