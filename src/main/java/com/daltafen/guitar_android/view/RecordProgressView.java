/*
 * Draws a circular progress ring: a translucent white full-circle track, with a red arc on top
 * that starts at 12 o'clock and runs clockwise in proportion to progress. setProgress clamps the
 * value to 0..1 and redraws, and onDraw sizes the ring to the current view bounds.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecordProgressView extends View {
    public float progress = 0f; // 0~1
    public Paint trackPaint;
    public Paint progressPaint;
    public RectF bounds;

    public RecordProgressView(Context context) {
        super(context);
        initPaints();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecordProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, so on a density-2 screen it is 6 px.
        trackPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        trackPaint.setColor(0x80FFFFFF); // 반투명 하얀색
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF4444); // 빨간색
        bounds = new RectF();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float strokeWidth = trackPaint.getStrokeWidth();
        float halfStroke = strokeWidth / 2f;
        // The oval is inset by half the stroke so the whole stroke stays inside the view. For
        // example, a 6 px stroke in a 100 px view gives bounds from 3 to 97.
        bounds.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);
        canvas.drawOval(bounds, trackPaint);
        // 진행 arc
        if (progress > 0f) {
            // The sweep is proportional to progress, so 0.25 gives 90°, ending at 3 o'clock.
            float angle = 360f * progress;
            canvas.drawArc(bounds, -90, angle, false, progressPaint);
        }
    }

    public void setProgress(float value) {
        // Out-of-range input is clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }
}
