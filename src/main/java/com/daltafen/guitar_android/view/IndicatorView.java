/*
 * Draws a row of rounded "pill" page indicators in which the selected pill is wider and coloured
 * differently from the rest. The constructor reads sizes and colours from XML attributes, with
 * dp-based defaults, and then lays the pills out. computePositions places the pill centres from x
 * = 0 and records the total content width. onMeasure picks the view size and then shifts every
 * centre so the row sits in the middle of that width. onDraw draws one pill per centre, and the
 * setters change the state and re-run layout or only redraw.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.daltafen.guitar_android.R;

public class IndicatorView extends View {

    public static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#8A2BE2");
    public static final int DEFAULT_UNSELECTED_COLOR = Color.parseColor("#CCCCCC");

    public int indicatorCount = 3;
    public int currentPosition = 0;
    public float indicatorWidth; // 나머지 비선택 인디케이터의 고정 너비
    public float indicatorHeight;
    public float selectedIndicatorWidth; // 선택된 인디케이터의 너비
    public float indicatorSpacing;
    public float cornerRadius;
    public int selectedColor;
    public int unselectedColor;

    public final Paint selectedPaint;
    public final Paint unselectedPaint;
    /**
     * X centre of each pill. computePositions fills it starting at 0, and onMeasure then adds a
     * centring offset, so its length must always equal indicatorCount.
     */
    public float[] indicatorCenters;
    /**
     * Width of the whole row with no padding: each pill's width plus (indicatorCount - 1)
     * spacings.
     */
    public float contentWidth;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        indicatorCount = ta.getInt(R.styleable.IndicatorView_indicatorCount, 3);
        currentPosition = ta.getInt(R.styleable.IndicatorView_currentPosition, 0);

        // Defaults are given in dp and converted to pixels with the screen density, so the
        // fallback sizes look the same on every density.
        float density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = ta.getDimension(R.styleable.IndicatorView_indicatorWidth, 16 * density);
        indicatorHeight = ta.getDimension(R.styleable.IndicatorView_indicatorHeight, 6 * density);
        indicatorSpacing = ta.getDimension(R.styleable.IndicatorView_indicatorSpacing, 8 * density);
        cornerRadius = ta.getDimension(R.styleable.IndicatorView_indicatorCornerRadius, 3 * density);
        selectedIndicatorWidth = ta.getDimension(R.styleable.IndicatorView_selectedIndicatorWidth, indicatorWidth * 2f); // 기본값: 고정 너비의 2배

        selectedColor = ta.getColor(R.styleable.IndicatorView_selectedColor, DEFAULT_SELECTED_COLOR);
        unselectedColor = ta.getColor(R.styleable.IndicatorView_unselectedColor, DEFAULT_UNSELECTED_COLOR);
        // Releases the TypedArray, so it must come after the last attribute read.
        ta.recycle();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);

        unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setStyle(Paint.Style.FILL);

        new Path();
        new Path();

        // The array must exist before computePositions runs, because that method writes one entry
        // per indicator.
        indicatorCenters = new float[indicatorCount];
        computePositions();
    }

    /**
     * Walks the pills left to right and keeps x as the right edge of the previous pill. Example
     * with count 3, position 1, width 16, selected width 32 and spacing 8: the centres come out as
     * 8, 40 and 72, and contentWidth is 80.
     */
    public final void computePositions() {
        float x = 0f;
        contentWidth = 0f;

        for (int i = 0; i < indicatorCount; i++) {
            float w = (i == currentPosition) ? selectedIndicatorWidth : indicatorWidth;
            // The first pill has no spacing before it. Each later pill starts one spacing after
            // the previous right edge.
            float center = (i == 0) ? (x + w / 2) : (x + indicatorSpacing + w / 2);
            indicatorCenters[i] = center;
            x = center + w / 2;
        }
        contentWidth = x;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Pills are centred vertically in the view, whatever height it was measured to.
        float cy = getHeight() / 2f;
        float half = indicatorHeight / 2f;

        for (int i = 0; i < indicatorCount; i++) {
            float cx = indicatorCenters[i];

            // The selected pill uses the wider width and the selected paint. All other pills use
            // the fixed width.
            if (i == currentPosition) {
                float r = selectedIndicatorWidth / 2f;
                float cr = cornerRadius;

                RectF rect = new RectF(cx - r, cy - half, cx + r, cy + half);
                Path path = new Path();
                path.addRoundRect(rect, cr, cr, Path.Direction.CW);
                canvas.drawPath(path, selectedPaint);
            } else {
                float r = indicatorWidth / 2f;
                float cr = cornerRadius;

                RectF rect = new RectF(cx - r, cy - half, cx + r, cy + half);
                Path path = new Path();
                path.addRoundRect(rect, cr, cr, Path.Direction.CW);
                canvas.drawPath(path, unselectedPaint);
            }
        }
    }

    /**
     * Sizes the view from the content and padding, following the MeasureSpec mode: EXACTLY takes
     * the given size, AT_MOST caps the content size, and UNSPECIFIED keeps the content size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 측정이 여러 번 일어나도 오프셋이 누적되지 않도록 위치를 다시 계산
        computePositions();

        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        int width = (int) (getPaddingLeft() + contentWidth + getPaddingRight());
        int height = (int) (getPaddingTop() + indicatorHeight + getPaddingBottom()); // height는 고정 높이 사용

        if (modeW == MeasureSpec.EXACTLY) width = sizeW;
        else if (modeW == MeasureSpec.AT_MOST) width = Math.min(width, sizeW);

        if (modeH == MeasureSpec.EXACTLY) height = sizeH;
        else if (modeH == MeasureSpec.AT_MOST) height = Math.min(height, sizeH);

        setMeasuredDimension(width, height);

        // Centres the row within the measured width. For example, with contentWidth 80 and a width
        // of 200, the offset is 60 and the centres 8/40/72 become 68/100/132.
        float offset = (width - contentWidth) / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            indicatorCenters[i] += offset;
        }
    }

    /**
     * Corner radius does not change size or positions, so only a redraw is needed.
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * Positions outside 0..indicatorCount-1 are ignored. A valid change moves the wide pill, so
     * the positions and the measured width are recomputed.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= indicatorCount) return;
        this.currentPosition = position;
        computePositions();
        requestLayout();
        invalidate();
    }

    public void setIndicatorCount(int count) {
        if (count <= 0) return;
        this.indicatorCount = count;
        // A new array is allocated before computePositions, because the old one may be shorter
        // than the new count.
        indicatorCenters = new float[indicatorCount];
        computePositions();
        requestLayout();
        invalidate();
    }

    public void setIndicatorHeight(float height) {
        this.indicatorHeight = height;
        computePositions();
        requestLayout();
        invalidate();
    }

    public void setIndicatorSpacing(float spacing) {
        this.indicatorSpacing = spacing;
        computePositions();
        requestLayout();
        invalidate();
    }

    public void setIndicatorWidth(float width) {
        this.indicatorWidth = width;
        computePositions();
        requestLayout();
        invalidate();
    }

    /**
     * Only the paint colour changes, so a redraw is enough and no layout is needed.
     */
    public void setSelectedColor(int color) {
        this.selectedColor = color;
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setSelectedIndicatorWidth(float width) {
        this.selectedIndicatorWidth = width;
        computePositions();
        requestLayout();
        invalidate();
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        unselectedPaint.setColor(color);
        invalidate();
    }
}
