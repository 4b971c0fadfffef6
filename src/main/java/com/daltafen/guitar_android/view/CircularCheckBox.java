/*
 * Draws a CheckBox as a circle instead of the platform box: a gray ring when unchecked, and a
 * filled circle with a two-stroke tick when checked. init clears the standard button drawable,
 * sets color and stroke defaults, lets XML attributes override them and fixes the radius at 10dp.
 * onMeasure sizes the view around that circle, and onDraw reads the inherited isChecked on every
 * draw. The color setters store the new value and redraw.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.daltafen.guitar_android.R;

public class CircularCheckBox extends AppCompatCheckBox {

    public Paint paint;
    public Paint checkmarkPaint;
    public int checkedColor;
    public int uncheckedColor;
    public int checkmarkColor;
    public float strokeWidth;
    /**
     * Circle radius in pixels, set once from 10dp in init.
     */
    public int radius;

    public CircularCheckBox(Context context) {
        super(context);
        init(null);
    }

    public CircularCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircularCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        // Xóa ô chọn mặc định
        setButtonDrawable(android.R.color.transparent);

        // Thiết lập mặc định
        checkedColor = 0xFF673DFD;     // màu nền khi được chọn
        uncheckedColor = 0xFF9E9E9E;   // màu viền xám
        checkmarkColor = 0xFFFFFFFF;   // màu tick trắng
        strokeWidth = 4;               // độ dày viền

        // Lấy custom attrs nếu có
        if (attrs != null) {
            // Attribute values replace the defaults just set, and absent ones keep them.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircularCheckBox);
            checkedColor = ta.getColor(R.styleable.CircularCheckBox_checkedColor, checkedColor);
            uncheckedColor = ta.getColor(R.styleable.CircularCheckBox_uncheckedColor, uncheckedColor);
            checkmarkColor = ta.getColor(R.styleable.CircularCheckBox_checkmarkColor, checkmarkColor);
            strokeWidth = ta.getDimension(R.styleable.CircularCheckBox_strokeWidth, strokeWidth);
            ta.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkmarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkmarkPaint.setStyle(Paint.Style.STROKE);
        // The tick stroke uses the same width as the ring outline.
        checkmarkPaint.setStrokeWidth(strokeWidth);
        checkmarkPaint.setColor(checkmarkColor);
        checkmarkPaint.setStrokeCap(Paint.Cap.ROUND);

        // For example, density 3 gives 30px.
        radius = (int) (10 * getResources().getDisplayMetrics().density); // bán kính ban đầu
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus one stroke per side plus horizontal padding, so the outer half of the
        // ring's stroke is not clipped; radius 30, stroke 4 and no padding give 68px. The height
        // uses the same value, making the view square when the specs allow.
        int desiredSize = Math.max((int) (radius * 2 + strokeWidth * 2 + getPaddingLeft() + getPaddingRight()), getSuggestedMinimumWidth());
        // resolveSize keeps the desired size under UNSPECIFIED, caps it under AT_MOST and takes
        // the spec size under EXACTLY.
        int widthSize = resolveSize(desiredSize, widthMeasureSpec);
        int heightSize = resolveSize(desiredSize, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // There is no super.onDraw call, so the inherited button and label drawing is skipped; the
        // circle is centered in the view, ignoring padding.
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        if (isChecked()) {
            // Vẽ vòng tròn đầy màu
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, radius, paint);

            // Vẽ dấu tích (✓)
            float checkSize = radius * 0.6f;
            // With radius 30, checkSize is 18: the tick runs from (cx-9, cy) down to (cx-1.8,
            // cy+9), then up to (cx+10.8, cy-7.2).
            float x1 = cx - checkSize * 0.5f;
            float y1 = cy;

            float x2 = cx - checkSize * 0.1f;
            float y2 = cy + checkSize * 0.5f;

            float x3 = cx + checkSize * 0.6f;
            float y3 = cy - checkSize * 0.4f;

            canvas.drawLine(x1, y1, x2, y2, checkmarkPaint);
            canvas.drawLine(x2, y2, x3, y3, checkmarkPaint);
        } else {
            // Vẽ viền
            paint.setStyle(Paint.Style.STROKE);
            // Style and width are set on every draw because the same paint fills the circle in the
            // checked branch.
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(uncheckedColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    public void setCheckedColor(int color) {
        // No paint update is needed here, since onDraw copies this field into paint each time.
        this.checkedColor = color;
        invalidate();
    }

    public void setUncheckedColor(int color) {
        this.uncheckedColor = color;
        invalidate();
    }

    public void setCheckmarkColor(int color) {
        this.checkmarkColor = color;
        // Unlike the other colors, the tick color is held in checkmarkPaint, so the paint is
        // updated here too.
        checkmarkPaint.setColor(color);
        invalidate();
    }
}
