/*
 * Animates a shimmer over the text by setting a horizontal gradient shader on the text paint and
 * sliding it across on every draw. The gradient is built in onSizeChanged, once the view first has
 * a nonzero measured width. From then on each onDraw moves it and schedules the next draw 20 ms
 * later, so the animation keeps itself going.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class LoadingTextView extends AppCompatTextView {
    public LinearGradient gradient;
    public Matrix gradientMatrix;
    public int viewWidth = 0;
    public int translateX = 0;

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (gradientMatrix != null) {
            // Each frame moves the gradient by a tenth of the width. For a width of 300 the step
            // is 30, and once translateX passes 600 it jumps back to -300, so the band re-enters
            // from the left.
            translateX += viewWidth / 10;
            if (translateX > 2 * viewWidth)
                translateX = -viewWidth;

            gradientMatrix.setTranslate(translateX, 0);
            gradient.setLocalMatrix(gradientMatrix);
            postInvalidateDelayed(20);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only while no width has been captured, so the gradient is built at most once. A
        // width of 0 leaves it unset, and the next size change tries again.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                TextPaint textPaint = getPaint();

                // The gradient spans x from -viewWidth to 0, so it starts just off the left edge
                // and becomes visible only when translated right.
                gradient = new LinearGradient(-viewWidth, 0, 0, 0,
                        new int[] { 0x33ffffff, 0xff3286ed, 0x33ffffff },
                        new float[] { 0, 0.6f, 1 },
                        Shader.TileMode.CLAMP);

                textPaint.setShader(gradient);
                gradientMatrix = new Matrix();
            }
        }
    }
}
