/*
 * Draws a pill-shaped on/off switch: a rounded track whose color follows isChecked, and a circular
 * thumb that sits at the left or right end. init reads the XML attributes once, and onSizeChanged
 * derives the thumb radius from the height and snaps the thumb into place. Lifting a finger
 * toggles the state through setChecked, which slides the thumb and notifies the listener. An
 * optional interceptor is asked before each touch toggle and can veto it, while calls to
 * setChecked from code skip it.
 */
package com.daltafen.guitar_android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daltafen.guitar_android.R;

public class AppleSwitch extends View {

    public boolean isChecked = false;
    public int backgroundColorOff = Color.parseColor("#2A2A2A");
    public int backgroundColorOn = Color.parseColor("#6A5AE0");
    public int thumbColor = Color.WHITE;
    /**
     * Milliseconds for the thumb slide; init overwrites it with the XML value, or 200 when that is
     * absent.
     */
    public long animationDuration = 200L;
    /**
     * Gap in pixels between the thumb's edge and the end of the track, applied at both ends.
     */
    public float thumbMargin = 6f;

    public Paint paint;
    public RectF trackRect;

    /**
     * Horizontal center of the thumb in pixels; it stays 0 until onSizeChanged or an animation
     * frame sets it.
     */
    public float thumbX;
    public float thumbRadius;

    public OnCheckedChangeListener listener;

    /**
     * When set, consulted on every finger lift; returning false leaves the state unchanged.
     */
    public OnToggleInterceptor interceptor;


    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public interface OnToggleInterceptor {
        boolean allowToggle();
    }

    public AppleSwitch(Context context) {
        super(context);
        init(null);
    }

    public AppleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AppleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }



    public final void init(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes missing from the XML keep the field defaults, except checked and
            // animationDuration, which fall back to false and 200.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AppleSwitch);
            isChecked = typedArray.getBoolean(R.styleable.AppleSwitch_checked, false);
            backgroundColorOff = typedArray.getColor(R.styleable.AppleSwitch_backgroundColorOff, backgroundColorOff);
            backgroundColorOn = typedArray.getColor(R.styleable.AppleSwitch_backgroundColorOn, backgroundColorOn);
            thumbColor = typedArray.getColor(R.styleable.AppleSwitch_thumbColor, thumbColor);
            animationDuration = typedArray.getInteger(R.styleable.AppleSwitch_animationDuration, 200);
            thumbMargin = typedArray.getDimension(R.styleable.AppleSwitch_margin, thumbMargin);
            typedArray.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackRect = new RectF();

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track fills the whole view; onDraw uses half the height as the corner radius, so
        // both ends are semicircles.
        trackRect.set(0, 0, w, h);

        // For a 30px-tall view the radius is 12px, leaving 3px above and below the thumb.
        thumbRadius = h * 0.4f;  // radius = 40% height
        // Snaps without animation on first layout and on every resize; with w=50 and margin 6, on
        // puts the thumb center at 50-12-6=32 and off puts it at 12+6=18.
        moveThumb(false);  // đặt vị trí ban đầu
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vẽ nền
        paint.setColor(isChecked ? backgroundColorOn : backgroundColorOff);
        // The track color switches at once from isChecked, even while the thumb is still moving.
        canvas.drawRoundRect(trackRect, getHeight() / 2f, getHeight() / 2f, paint);

        // Vẽ thumb
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, getHeight() / 2f, thumbRadius, paint);
    }

    public final void moveThumb(boolean animate) {
        // The slide starts from wherever the thumb currently is.
        float startX = thumbX;
        float endX = isChecked
                ? getWidth() - thumbRadius - thumbMargin
                : thumbRadius + thumbMargin;

        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(startX, endX);
            animator.setDuration(animationDuration);
            // Each frame stores the new center and requests a redraw, and onDraw reads thumbX.
            animator.addUpdateListener(animation -> {
                thumbX = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            thumbX = endX;
            invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture coming here; only the lift
        // toggles, so the thumb cannot be dragged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (interceptor == null || interceptor.allowToggle()) {
                setChecked(!isChecked);
            }
        }
        return true;
    }

    public void setChecked(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            // With zero width the thumb is left alone; onSizeChanged places it once the view is
            // laid out.
            if (getWidth() > 0) moveThumb(true); // chỉ animate nếu view đã có kích thước
            // The listener fires only on a real change, for touch and code-driven calls alike.
            if (listener != null) {
                listener.onCheckedChanged(checked);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnToggleInterceptor(OnToggleInterceptor interceptor) {
        this.interceptor = interceptor;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses these 50x30 pixels only for an UNSPECIFIED spec; under AT_MOST or
        // EXACTLY it returns the spec size.
        int desiredWidth = 50;
        int desiredHeight = 30;

        int width = getDefaultSize(desiredWidth, widthMeasureSpec);
        int height = getDefaultSize(desiredHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
