package com.daltafen.guitar_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

import java.util.ArrayList;

/**
 * Gray rounded bar filled with a grid of dots, with an optional radial sweep highlight.
 */
public class RainBrushView extends View {
    public static final int DEFAULT_PLACEHOLDER = 0;

    public final Paint backgroundPaint; // Paint to draw the grey rounded background.
    public final Paint dotPaint; // Paint to draw the individual dots of the rain effect.
    public final Paint sweepPaint; // Paint to draw the effect.
    public final ArrayList<Dot> dots; // Array of Dot inner class instances, which represent each dot in the rain effect.
    public ValueAnimator animator; // animator is the ValueAnimator that controls the sweep animation.
    /**
     * dotRadius and dotSpacing are raw pixels. glowRadius is set in updateSize.
     */
    public float glowRadius, dotRadius = 4f, dotSpacing = 20f; // glowRadius == brush size
    public float cornerRadiusPx;
    public float cornerRadiusDp = -1f;
    public int viewHeightPx;
    public int viewHeightDp = -1;
    public boolean showSweep = false;

    public float decay = 0.02f; // rate at which brightness decays
    public float glowRadiusSquared; // square of glowRadius
    public final float baseAlpha = 0.08f; // constant for base transparency for dots
    public final int sweepAlpha = 120; // constant for sweep effect transparency
    public long duration = 800; // duration for each loop of the animator
    public boolean running = false;
    public float sweepPosition; // current position of the brush

    public RainBrushView(Context context) {
        this(context, null);
    }

    public RainBrushView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainBrushView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dots = new ArrayList<>();
        setLayerType(LAYER_TYPE_HARDWARE, null);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_12));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.WHITE);

        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Sizes must exist before the first measure, since onMeasure reports viewHeightPx.
        updateSize();
        setupAnimator();
    }

    /** animator
     * The setupAnimator() method initializes and sets up a ValueAnimator that animates
     * the sweepPosition, creating a "sweep" or highlight effect.
     * */
    public final void setupAnimator() {
        // Each loop maps 0..1 linearly onto the brush centre, from 0 to the view's width, over
        // 800 ms. The brush lights the dots it passes, and lit dots lose decay alpha per update.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(0, this));
    }

    public final void initDots() {
        dots.clear();
        // ceil plus inclusive loops make the grid run past the right and bottom edges. The rounded
        // clip in onDraw hides the overflow. Example: width 400 and spacing 20 give 21 dots per
        // row, at x = 10..410. Before layout getWidth() is 0, and onSizeChanged rebuilds the grid.
        int cols = (int) Math.ceil(getWidth() / dotSpacing);
        int rows = (int) Math.ceil(viewHeightPx / dotSpacing);
        for (int j = 0; j <= rows; j++) {
            float y = j * dotSpacing + dotSpacing / 2f;
            for (int i = 0; i <= cols; i++) {
                float x = i * dotSpacing + dotSpacing / 2f;
                Dot dot = new Dot();
                dot.centerX = x;
                dot.centerY = y;
                dot.alpha = 0f;
                dots.add(dot);
            }
        }
    }
    // animator loop
    private void updateDots() {
        for (Dot dot : dots) {
            if (dot.alpha > 0f) {
                dot.alpha = Math.max(0f, dot.alpha - decay);
            }
        }
    }
    /**
     * Cancels only if running, then clears every dot and parks the brush off the left edge.
     */
    public final void reset() {
        if (animator != null && running) {
            animator.cancel();
            running = false;
        }
        for (Dot dot : dots) dot.alpha = 0f;
        showSweep = false;
        sweepPosition = -2 * glowRadius;
        invalidate();
    }
    public final void updateSize() {
        // Height is 52dp unless a positive viewHeightDp is set. Corner radius defaults to half the
        // height, giving a pill shape.
        viewHeightPx = viewHeightDp > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewHeightDp, getResources().getDisplayMetrics())
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        cornerRadiusPx = cornerRadiusDp > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadiusDp, getResources().getDisplayMetrics())
                : viewHeightPx / 2f;
        // Leaves 4dp above and below the glow. At density 3: 156px high, 24px removed, glowRadius
        // 66.
        glowRadius = ((viewHeightPx - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())) / 2f);
        glowRadiusSquared = glowRadius * glowRadius;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        running = false;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Draw background rounded rect
        canvas.drawRoundRect(0, 0, getWidth(), viewHeightPx, cornerRadiusPx, cornerRadiusPx, backgroundPaint);

        // Clip to rounded rect bounds
        canvas.save();
        // The clip keeps dots and sweep inside the rounded bar. The save here is paired with the
        // restore at the end.
        android.graphics.Path clipPath = new android.graphics.Path();
        clipPath.addRoundRect(0, 0, getWidth(), viewHeightPx, cornerRadiusPx, cornerRadiusPx, android.graphics.Path.Direction.CW);
        canvas.clipPath(clipPath);

        // Draw dots
        for (Dot dot : dots) {
            // Every dot shows at least baseAlpha (0.08 → 20 of 255). The sum is capped at 1 before
            // scaling.
            float alpha = baseAlpha + dot.alpha;
            if(alpha > 1f)
                alpha = 1f;
            int alphaInt = (int) (alpha * 255);
            dotPaint.setAlpha(alphaInt);
            canvas.drawCircle(dot.centerX, dot.centerY, dotRadius, dotPaint);
        }

        // Draw sweep effect
        if(showSweep) {
            int transparentColor = 0; // 0 for a fully transparent color
            // Rebuilt each frame because the centre follows sweepPosition. It fades from white at
            // alpha 120 to transparent at glowRadius.
            RadialGradient radialGradient = new RadialGradient(
                    sweepPosition, viewHeightPx / 2f, // brush position
                    glowRadius, // radius of the brush
                    new int[]{Color.argb(sweepAlpha, 255, 255, 255), transparentColor}, // colors for the gradient
                    new float[]{0.0f, 1.0f},
                    Shader.TileMode.CLAMP
            );
            sweepPaint.setShader(radialGradient);
            canvas.drawCircle(sweepPosition, viewHeightPx / 2f, glowRadius, sweepPaint); // draw the brush

            // setting radialGradient to null, restoring the paint to its original state
            sweepPaint.setShader(null);
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec in every mode, and height is always viewHeightPx, whatever
        // the parent asks.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, viewHeightPx);
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // when the view's size changes, the dots are re-initialized.
        initDots();
    }

    public void setDecay(float decay) {
        this.decay = decay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void setShowSweep(boolean showSweep) {
        this.showSweep = showSweep;
        invalidate();
    }

    public void setDotRadius(float radius) {
        this.dotRadius = radius;
        invalidate();
    }

    public void setSpacing(float spacing) {
        this.dotSpacing = spacing;
        initDots();
    }

    /**
     * A value of zero or less falls back to half the height.
     */
    public void setCornerRadiusDp(float cornerRadiusDpParam) {
        this.cornerRadiusDp = cornerRadiusDpParam;
        updateSize();
        invalidate();
    }

    /**
     * Re-layout is needed because the measured height comes from viewHeightPx. The dots are
     * rebuilt once onSizeChanged fires.
     */
    public void setViewHeightDp(int height) {
        this.viewHeightDp = height;
        updateSize();
        requestLayout();
    }

    public static class Dot {
        public float centerX, centerY;
        public float alpha;
    }
}
