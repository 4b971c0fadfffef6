/*
 * Draws a grey rounded outline inset 10px from the edges, with a solid grey rectangle inset 20px
 * inside it. setBG switches the outline between semi-transparent red and grey and redraws. Every
 * constructor builds the paints once through initPaints. onSizeChanged recomputes both rectangles,
 * so the shapes follow the view's size.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WaveAnimationView extends View {

    // 颜色常量
    public final int waveColor = Color.parseColor("#C9CACB");

    public Paint fillPaint;

    public Paint strokePaint;

    // 绘制区域
    public final RectF fillRect = new RectF();
    public final RectF strokeRect = new RectF();

    public WaveAnimationView(Context context) {
        super(context);
        initPaints();
    }

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(waveColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        

        strokePaint = new Paint();
        strokePaint.setColor(android.graphics.Color.parseColor("#C9CACB"));
        strokePaint.setStyle(Paint.Style.STROKE);
        // The 20px stroke is centered on its path, so 10px of it lies outside the path. The 10px
        // inset in onSizeChanged keeps that half inside the view.
        strokePaint.setStrokeWidth(20f);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 设置描边区域 (留出10像素边距防止线条被裁剪)
        strokeRect.set(10, 10, w - 10, h - 10);
        // The fill starts where the stroke's inner edge ends (10 + 10). On a 200x100 view the
        // outline path spans 10..190 by 10..90, and the fill spans 20..180 by 20..80.
        fillRect.set(20, 20, w - 20, h - 20);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆角矩形描边 (底层)
        canvas.drawRoundRect(strokeRect, 10, 10, strokePaint);

        // 绘制填充内容 (上层)
        canvas.drawRect(fillRect, fillPaint);

    }

    public void setBG(boolean isStartVibrate) {
        if (isStartVibrate) {
            // Both branches call invalidate, because changing a paint color does not redraw on its
            // own.
            strokePaint.setColor(Color.parseColor("#7FFF0000"));
            invalidate();
        } else {
            strokePaint.setColor(Color.parseColor("#C9CACB"));
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
