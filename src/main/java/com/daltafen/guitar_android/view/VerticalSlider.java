/*
 * Vertical slider that starts a drag only when the press lands within 10px of the thumb center,
 * placed at the horizontal middle of the top edge. A press that starts a drag records the current
 * value. On release, the listener is told only if the value moved by more than 0.001, and then
 * dragging is cleared. Touches the slider does not claim go to the base View handling.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Android端垂直滑块控件，支持拖动和防误触：只有在拇指附近按下才会触发滑动。
 */
public class VerticalSlider extends View {

    //回调接口，拖动被终止时回调
    public interface ValueChangeListener {
        void onValueChanged();
    }

    //回调接口，拖动被终止时回调
    public ValueChangeListener valueChangeListener;

    /**
     * valueChangeListener 回调需要使用到的值
     */
    public float startValue;

    public float value;                  // 当前值 (0-1)

    public boolean dragging;            // 是否正在拖动

    public VerticalSlider(Context context) {
        super(context);
    }

    public float getValue() {
        return value;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //================================================================================
    // 绘制
    //================================================================================

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();

        float trackWidth = 0;
        float radius = trackWidth / 2;

        // 绘制轨道
        canvas.drawRoundRect(null, radius, radius, null);
        canvas.drawRoundRect(null, radius, radius, null);

        // 绘制高光圈
        canvas.drawCircle(width / 2, 0, 0, new Paint());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        throw null;
    }

    //================================================================================
    // 触摸事件处理
    //================================================================================
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        long currentTime = SystemClock.uptimeMillis();

        // Actions other than down, move and up go to the base handler and leave dragging as it
        // was. ACTION_CANCEL is one of these.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 检测触摸是否在拇指附近
                float thumbX = getWidth() / 2f;
                float thumbY = 0;
                float thumbRadius = 0 / 2f;
                // With a zero thumb radius the hit area is a 10px circle. A touch at (width/2 + 6,
                // 8) has squared distance 36 + 64 = 100 and is just accepted.
                float touchRadius = thumbRadius + 10f; // 允许一定的容差范围

                // 计算触摸点与拇指中心的距离
                float dx = touchX - thumbX;
                float dy = touchY - thumbY;

                if (dy * dy + dx * dx <= touchRadius * touchRadius) {
                    dragging = true;
                    startValue = value;
                    // Returning true on down is what makes the view receive the move and up events
                    // that follow. A false return drops the rest of the gesture.
                    return true;
                }

                return false; // 点击不在拇指上，不处理事件

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    throw null;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // 触发值变更回调
                    // 值变化明显时才会调用用户回调
                    if (valueChangeListener != null && Math.abs(value - startValue) > 0.001f) {
                        valueChangeListener.onValueChanged();
                    }
                    // dragging is still true while the listener runs and is cleared only after it
                    // returns.
                    dragging = false;
                    return true;
                }
                return false;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener. Passing null turns off notifications, because ACTION_UP
     * checks for null.
     */
    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    // 设置目标值
    public void setValue(float target) {
        // Clamps into 0 to 1: -0.2 becomes 0 and 1.5 becomes 1.
        this.value = Math.max(0, Math.min(target, 1));
        throw null;
    }
}
