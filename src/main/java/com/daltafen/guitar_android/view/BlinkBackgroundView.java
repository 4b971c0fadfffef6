package com.daltafen.guitar_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A rounded rectangle scaled around the view centre. Scale 1 fills the view exactly.
 */
public class BlinkBackgroundView extends View {

    public Paint paint;
    public RectF rect;

    public int backgroundColor = Color.LTGRAY;
    public float cornerRadius = 12f;
    public float scale = 1f;
    public ValueAnimator blinkAnimator;

    public BlinkBackgroundView(Context context) {
        super(context);
        init();
    }

    public BlinkBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlinkBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // rect is already created in init. This only recreates it if it was set to null.
        if (rect == null) {
            rect = new RectF();
        }

        // Tính toán kích thước của rect sau khi áp dụng scale
        float width = getWidth();
        float height = getHeight();

        // Áp dụng scaling cho chiều rộng và chiều cao
        float scaledWidth = width * scale;
        float scaledHeight = height * scale;

        // Tính toán vị trí của rect sao cho rect luôn nằm giữa View
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;

        // Cập nhật lại kích thước của rect sau khi scale
        rect.set(left, top, left + scaledWidth, top + scaledHeight);

        // Vẽ hình chữ nhật bo góc
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }


    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        paint.setColor(backgroundColor);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    /** Pulses the background by scaling it down and up until stopBlinking is called. */
    public void startBlinking() {
        if (blinkAnimator != null && blinkAnimator.isRunning()) {
            return;
        }
        blinkAnimator = ValueAnimator.ofFloat(1f, 0.8f);
        blinkAnimator.setDuration(400);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.addUpdateListener(animation -> setScale((float) animation.getAnimatedValue()));
        blinkAnimator.start();
    }

    public void stopBlinking() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        setScale(1f);
    }

    // Các setter cho scale
    public void setScale(float scale) {
        // Not clamped. Any value is used as given on the next draw.
        this.scale = scale;
        invalidate();  // Redraw khi giá trị scale thay đổi
    }
}
