/*
 * Draws a rounded rectangle with a corner radius of 20 covering the whole view. setBG chooses its
 * color: semi-transparent red when vibrating, light grey otherwise. onSizeChanged keeps the
 * rectangle matched to the view's size.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class SevenTapView extends View {

    /**
     * 脉冲光波画笔
     */
    private Paint pulsePaint;

    private RectF rect, pulseRect;


    public SevenTapView(Context context) {
        super(context);
        rect = new RectF();
        pulseRect = new RectF();
        pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();

        // 更新边界框
        rect.set(0, 0, width, height);
        // pulseRect is the rectangle onDraw uses. rect is kept at the same size.
        pulseRect.set(0, 0, width, height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(pulseRect, 20, 20, pulsePaint);
    }


    /**
     * Only the paint color changes and invalidate is not called, so the new color appears at the
     * next redraw started elsewhere.
     */
    public void setBG(boolean isStartVibrate) {
        if (isStartVibrate) {
            pulsePaint.setColor(android.graphics.Color.parseColor("#7FFF0000"));
        } else {
            pulsePaint.setColor(Color.parseColor("#C9CACB"));
        }
    }

}
