/*
 * Shows the names from Constant.noteNames as a vertical wheel, where scrollOffset decides which
 * row sits at the vertical center. Dragging moves scrollOffset pixel by pixel within 0..maxScroll.
 * Lifting the finger starts a fling, then calls snapToItem, which picks the nearest row, reports
 * it to the listener and scrolls to it. computeScroll copies the Scroller position into
 * scrollOffset on each frame, and setSelectedIndex jumps to a row directly without animation.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.daltafen.guitar_android.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChordPickerView extends View {

    public interface OnChordSelectedListener {
        void onChordSelected(int position, String chord);
    }

    public final Paint textPaint;
    public final Paint backgroundPaint;

    /**
     * Index into chords of the highlighted row, set by snapToItem and setSelectedIndex.
     */
    public int selectedIndex = 0;
    public OnChordSelectedListener chordSelectedListener;
    public List<String> chords = new ArrayList<>();

    public int lastTouchY = 0;
    /**
     * Pixels scrolled past the first row; row i is centered when scrollOffset equals i *
     * itemHeight.
     */
    public int scrollOffset = 0;
    /**
     * Row height in raw pixels, not dp.
     */
    public final int itemHeight = 120;
    public final float textSize = 60;
    public final Rect textBounds = new Rect();

    public final Scroller scroller;

    public VelocityTracker velocityTracker;

    /**
     * The offset at which the last row is centered; it is computed once because the chord list is
     * fixed in the constructor.
     */
    public final int maxScroll;

    public ChordPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.chords = Arrays.asList(Constant.noteNames);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#212121"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // With 12 rows, for example, this would be 11 * 120 = 1320.
        maxScroll = (chords.size() - 1) * itemHeight;
        scroller = new Scroller(getContext());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int centerY = height / 2;

        // Vẽ nền khu vực chính giữa vùng chọn
        int padding = 20; // padding 2 bên
        int left = padding;
        int right = width - padding;
        int top = centerY - itemHeight / 2;
        int bottom = centerY + itemHeight / 2;

        // The highlight band is one row tall and centered vertically; it is drawn before the text
        // so the labels appear on top of it.
        canvas.drawRoundRect(left, top, right, bottom, 20, 20, backgroundPaint);

        for (int i = 0; i < chords.size(); i++) {
            // Row 0 starts at the middle, and all rows move up as scrollOffset grows.
            int y = centerY + i * itemHeight - scrollOffset;

            float distance = Math.abs(y - centerY);
            // Fades with distance from the center, floored at 0.3: in a 600px view a row 100px
            // away gets 1-100/200=0.5, and one 200px or more away gets 0.3.
            float alpha = Math.max(0.3f, 1f - distance / (height / 3f)); // mờ đi khi xa

            if (i == selectedIndex) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.GRAY);
            }

            // Set after setColor, because setColor replaces the alpha with the color's own.
            textPaint.setAlpha((int) (alpha * 255));
            textPaint.setTextSize(textSize);

            String chord = chords.get(i);
            textPaint.getTextBounds(chord, 0, chord.length(), textBounds);
            // Adding half the measured glyph height to y puts the text's vertical middle roughly
            // at y.
            canvas.drawText(chords.get(i), width / 2, y + textBounds.height() / 2, textPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The tracker is obtained on the first event of a gesture and recycled on lift, so each
        // gesture starts with a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or snap still running.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = (int) event.getY();
                // Keeps the parents (e.g. a bottom sheet) from taking the drag from the wheel.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving the finger down gives a positive delta and lowers the offset, bringing
                // earlier rows to the center; the clamp keeps the first and last rows from passing
                // it.
                int deltaY = (int) (event.getY() - lastTouchY);
                scrollOffset -= deltaY;
                scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
                lastTouchY = (int) event.getY();
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second; it is negated for the fling because the offset
                // moves opposite to the finger.
                velocityTracker.computeCurrentVelocity(1000);
                int yVelocity = (int) velocityTracker.getYVelocity();
                scroller.fling(0, scrollOffset, 0, -yVelocity,
                        0, 0, 0, maxScroll);
                velocityTracker.recycle();
                velocityTracker = null;
                // The selection is decided from the offset at the moment of release.
                snapToItem();
                break;
        }

        return true;
    }

    public final void snapToItem() {
        // Nearest row: offset 190 gives 190/120 = 1.58, which rounds to 2, so finalOffset is 240
        // and the wheel scrolls 50px over 300ms.
        int targetIndex = Math.round(scrollOffset / (float) itemHeight);
        targetIndex = Math.max(0, Math.min(chords.size() - 1, targetIndex));

        selectedIndex = targetIndex;

        // Fires on every snap, even when the row did not change.
        if (chordSelectedListener != null) {
            chordSelectedListener.onChordSelected(selectedIndex, chords.get(selectedIndex));
        }

        int finalOffset = targetIndex * itemHeight;
        if (finalOffset != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, finalOffset - scrollOffset, 300);
            invalidate();
        }
    }

    @Override
    public final void computeScroll() {
        // Called by the framework while drawing; as long as the scroller runs, each frame copies
        // its position and requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        } else if (!scroller.isFinished()) {
            snapToItem();
        }
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored, without notifying the listener.
        if (index >= 0 && index < chords.size()) {
            selectedIndex = index;
            scrollOffset = index * itemHeight;
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));

            if (chordSelectedListener != null) {
                chordSelectedListener.onChordSelected(selectedIndex, chords.get(selectedIndex));
            }
            invalidate();
        }
    }


    /**
     * Returns the row chosen by the last snap or setSelectedIndex call.
     */
    public String getSelectedChord() {
        return chords.get(selectedIndex);
    }

    public void setOnChordSelectedListener(OnChordSelectedListener listener) {
        this.chordSelectedListener = listener;
    }
}
