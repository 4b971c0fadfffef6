/*
 * Draws a round record toggle. When idle it shows a light-blue disc with a white outline. While
 * recording it shows a black disc with a red centre dot and a white arc that grows clockwise from
 * the top. setRecording starts or cancels a repeating 2-second animator. The animator's update
 * listener stores the sweep angle in progressAngle and redraws, and onDraw reads that angle.
 */
package com.daltafen.guitar_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class RecordButton extends View {
    public boolean recording = false;
    public Paint fillPaint, ringPaint, recordPaint, blackPaint, progressPaint;
    public ValueAnimator animator;
    public float progressAngle = 0;

    public RecordButton(Context context) {
        super(context);
        initPaints();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFE6F7FF); // #E6F7FF
        blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackPaint.setColor(0xFF000000); // black
        recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        recordPaint.setColor(0xFFFF0000); // Color.RED
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(0xFFFFFFFF); // Color.WHITE
        ringPaint.setStrokeWidth(2f);
        ringPaint.setStyle(Paint.Style.STROKE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFFFFFFFF);
        progressPaint.setStrokeWidth(3f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // The animated value is the arc sweep in degrees, from 0 to a full circle. It repeats
        // forever until it is cancelled.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(2000); // 2초 회전
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progressAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the update listener from invalidating a view that is no
        // longer shown.
        if (animator != null && animator.isRunning())
            animator.cancel();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        // The radius fits the smaller half-dimension, minus 2 px so the strokes are not clipped.
        // For example, a 120x100 view gives a radius of 48 and a red dot of radius 16.
        int radius = Math.min(centerX, centerY) - 2;
        if (recording) {
            // 1. 원형 검정 배경
            canvas.drawCircle(centerX, centerY, radius, blackPaint);
            // 2. 가운데 빨간 원
            int rectSize = radius / 3;
            canvas.drawCircle(centerX, centerY, rectSize, recordPaint);
            // 3. 시계 방향 프로그레스 애니메이션 (하얀색)
            RectF progressBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // A start angle of -90 puts the arc's start at 12 o'clock, and a positive sweep runs
            // clockwise.
            canvas.drawArc(progressBounds, -90, progressAngle, false, progressPaint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
            canvas.drawCircle(centerX, centerY, radius, ringPaint); // 외곽선
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size under AT_MOST or EXACTLY and 60 px when
        // UNSPECIFIED. Taking the smaller of the two keeps the view square.
        int size = Math.min(getDefaultSize(60, widthMeasureSpec), getDefaultSize(60, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    public void setRecording(boolean recording) {
        // Repeated calls with the same state return early, so the animator is not restarted and
        // the arc does not jump back to the top.
        if (this.recording == recording)
            return;
        this.recording = recording;
        if (recording) {
            animator.start();
        } else {
            animator.cancel();
            // The angle is reset so that the next recording starts its arc from the top.
            progressAngle = 0;
        }
        invalidate();
    }
}
