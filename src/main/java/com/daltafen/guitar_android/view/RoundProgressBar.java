/*
 * Draws an arc gauge: a background arc, a foreground arc whose sweep is the progress share of
 * angleSize, and up to four labels. onSizeChanged fixes the arc's bounding square, which onDraw
 * and updateFromTouch both use, so drawing and touch share one geometry. Changes made from code
 * (setProgress, increase, decrease) never call the listener; a drag turns each touch angle into a
 * whole-number progress, writes it into secondText and reports it between the start and stop
 * tracking callbacks.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An open arc whose filled part shows progress between minProgress and maxProgress. The min and
 * max texts sit under the two ends of the arc, the first and second texts in its centre. Dragging
 * along the arc changes the progress and reports it to the listener.
 */
public class RoundProgressBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(float progress);

        void onStartTrackingTouch();

        void onStopTrackingTouch();
    }

    public final Paint arcBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    /** Angle of the arc start, clockwise from 3 o'clock, and the arc length, in degrees. */
    public float startAngle = 135f;
    /**
     * From 135° with a 270° sweep the arc ends at 405°, i.e. 45°, leaving a 90° gap at the bottom.
     */
    public float angleSize = 270f;
    /**
     * Copied into both arc paints in the constructor and also taken off the radius in
     * onSizeChanged.
     */
    public float strokeWidth;

    public float minProgress = 0f;
    public float maxProgress = 100f;
    /**
     * Kept within minProgress..maxProgress by each setter and step here; touch updates round it to
     * a whole number.
     */
    public float progress = 0f;

    public String minText = "";
    public String maxText = "";
    public String firstText = "";
    public String secondText = "";
    public float minTextSize;
    public float maxTextSize;
    public float firstTextSize;
    public float secondTextSize;
    public int minTextColor = Color.WHITE;
    public int maxTextColor = Color.WHITE;
    public int firstTextColor = Color.GRAY;
    public int secondTextColor = Color.WHITE;

    public OnProgressChangedListener onProgressChangedListener;
    /**
     * True from ACTION_DOWN until the matching up or cancel, so onStopTrackingTouch fires once per
     * gesture.
     */
    public boolean tracking;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Stroke and text sizes are in dp, converted with density rather than scaledDensity.
        strokeWidth = 10f * density;
        minTextSize = maxTextSize = 12f * density;
        firstTextSize = 14f * density;
        secondTextSize = 24f * density;
        arcBgPaint.setStyle(Paint.Style.STROKE);
        // Round caps stretch each arc end by half the stroke.
        arcBgPaint.setStrokeCap(Paint.Cap.ROUND);
        arcBgPaint.setStrokeWidth(strokeWidth);
        arcBgPaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArcBgColor(int color) {
        arcBgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setMinProgress(int minProgress) {
        // Only the bound changes; the current progress is not clamped again until it next changes.
        this.minProgress = minProgress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** Sets the progress, kept between minProgress and maxProgress, without notifying. */
    public void setProgress(int progress) {
        // Leaves secondText alone, so the centre label keeps its old text until set separately.
        this.progress = Math.max(minProgress, Math.min(progress, maxProgress));
        invalidate();
    }

    /** Steps the progress down by 1, not below minProgress, shows it and returns it. */
    public float decrease() {
        return stepBy(-1);
    }

    /** Steps the progress up by 1, not above maxProgress, shows it and returns it. */
    public float increase() {
        return stepBy(1);
    }

    public final float stepBy(int step) {
        // At 100 with max 100, increase() stays at 100 and still rewrites secondText as "100".
        progress = Math.max(minProgress, Math.min(progress + step, maxProgress));
        // The label shows the value truncated to an int.
        secondText = String.valueOf((int) progress);
        invalidate();
        return progress;
    }

    public void setMinText(String text) {
        this.minText = text;
        invalidate();
    }

    public void setMinTextSize(int size) {
        // Sizes passed here are used as pixels, unlike the dp defaults from the constructor.
        this.minTextSize = size;
        invalidate();
    }

    public void setMinTextColor(int color) {
        this.minTextColor = color;
        invalidate();
    }

    public void setMaxText(String text) {
        this.maxText = text;
        invalidate();
    }

    public void setMaxTextSize(int size) {
        this.maxTextSize = size;
        invalidate();
    }

    public void setFirstText(String text) {
        this.firstText = text;
        invalidate();
    }

    public void setFirstTextSize(int size) {
        this.firstTextSize = size;
        invalidate();
    }

    public void setSecondText(String text) {
        this.secondText = text;
        invalidate();
    }

    public void setSecondTextSize(int size) {
        this.secondTextSize = size;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240dp, limited by the parent; the height follows the resolved width so the
        // gauge stays about square.
        int wanted = (int) (240f * getResources().getDisplayMetrics().density);
        int width = resolveSize(wanted, widthMeasureSpec);
        // With an exact 200px width, 240dp at density 3 is 720px, so the wanted height is min(200,
        // 720) = 200 before the height spec applies.
        int height = resolveSize(Math.min(width, wanted), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits a circle into the smaller padded side and takes the whole stroke off the radius so
        // the thick ring and its caps stay inside: 720px and a 30px stroke give radius 330.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f - strokeWidth;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    public final float fraction() {
        float span = maxProgress - minProgress;
        // A zero or inverted range gives 0, so only the background arc shows instead of dividing
        // by zero. Example: 25 in 0..100 gives 0.25, a 67.5° sweep.
        return span <= 0f ? 0f : (progress - minProgress) / span;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, startAngle, angleSize, false, arcBgPaint);
        // Both arcs begin at startAngle, so the filled part grows clockwise from the min end.
        canvas.drawArc(arcRect, startAngle, angleSize * fraction(), false, progressPaint);

        float cx = arcRect.centerX();
        float cy = arcRect.centerY();
        float radius = arcRect.width() / 2f;
        // The ends of the arc, with the min and max texts just below them.
        double startRad = Math.toRadians(startAngle);
        double endRad = Math.toRadians(startAngle + angleSize);
        // Example: start 135°, radius 330 around (360, 360): cos and sin are about -0.707 and
        // 0.707, so the min text is centred at x≈127 with its baseline at 593 + stroke + text
        // size.
        drawText(canvas, minText, minTextSize, minTextColor,
                cx + (float) (radius * Math.cos(startRad)), cy + (float) (radius * Math.sin(startRad)) + strokeWidth + minTextSize);
        drawText(canvas, maxText, maxTextSize, maxTextColor,
                cx + (float) (radius * Math.cos(endRad)), cy + (float) (radius * Math.sin(endRad)) + strokeWidth + maxTextSize);
        // firstText sits above the centre and secondText below it, spaced by the second text size
        // so the large value stays clear of the caption.
        drawText(canvas, firstText, firstTextSize, firstTextColor, cx, cy - secondTextSize / 2f);
        drawText(canvas, secondText, secondTextSize, secondTextColor, cx, cy + secondTextSize / 2f + firstTextSize / 4f);
    }

    public final void drawText(Canvas canvas, String text, float size, int color, float x, float baseline) {
        // Null or empty labels are skipped before any paint settings change.
        if (text == null || text.isEmpty()) {
            return;
        }
        textPaint.setTextSize(size);
        textPaint.setColor(color);
        canvas.drawText(text, x, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled gauge leaves touches to others and never calls the listener.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag; given back on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onStartTrackingTouch();
                }
                // The down point already sets the progress, so a tap jumps straight to that angle.
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (onProgressChangedListener != null) {
                        onProgressChangedListener.onStopTrackingTouch();
                    }
                }
                return true;
            default:
                // Other actions, such as extra pointers, go to the default View handling.
                return super.onTouchEvent(event);
        }
    }

    /** Turns the touch angle into a progress; touches in the open gap are ignored. */
    public final void updateFromTouch(float x, float y) {
        // Screen y grows downward, so atan2 gives clockwise degrees in -180..180, the same
        // direction drawArc uses.
        double angle = Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // Measures from the arc start and folds into 0..360: a touch straight below the centre
        // (90°) gives (90 - 135) mod 360 = 315.
        float fromStart = (float) ((angle - startAngle) % 360 + 360) % 360;
        // Angles past the arc length fall in the gap and leave the progress as it was.
        if (fromStart > angleSize) {
            return;
        }
        // Straight up is -90°, so fromStart is 135 and with a 0..100 range the progress is
        // round(50) = 50.
        float newProgress = Math.round(minProgress + (maxProgress - minProgress) * fromStart / angleSize);
        // Only a change in the whole-number value notifies, so small movements inside one step
        // don't repeat the callback.
        if (newProgress != progress) {
            progress = newProgress;
            secondText = String.valueOf((int) newProgress);
            invalidate();
            if (onProgressChangedListener != null) {
                onProgressChangedListener.onProgressChanged(progress);
            }
        }
    }
}
