/*
 * Draws a rounded rectangle the size of the view, filled with a top-to-bottom linear gradient of
 * two or three evenly spaced colors. Colors and corner radius come from defaults, from XML
 * attributes read in init, or from the setters. Each color set is stored in gradientColors with
 * matching gradientPositions. updateShader builds the gradient from the current height, and
 * onSizeChanged calls it after resizing bounds, so no gradient is set until the view has a nonzero
 * size.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.guitar_android.R;

public class RoundedGradientRectView extends View {
    public Paint paint;
    public RectF bounds;
    public int[] gradientColors;
    public float[] gradientPositions;
    public float cornerRadius;

    public RoundedGradientRectView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedGradientRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedGradientRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. With no attributes the view keeps blue-to-green and a radius
     * of 12.
     */
    public final void init(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        // 默认渐变颜色
        gradientColors = new int[]{Color.BLUE, Color.GREEN};
        gradientPositions = new float[]{0f, 1f};
        cornerRadius = 12f;

        if (attrs != null) {
            // 从XML属性读取配置
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedGradientRectView);
            // getDimension converts a given attribute to pixels; when the attribute is absent, the
            // fallback of 12 is used as-is.
            cornerRadius = a.getDimension(R.styleable.RoundedGradientRectView_cornerRadius, 12f);

            // 读取渐变色配置
            String colorString = a.getString(R.styleable.RoundedGradientRectView_gradientColors);
            if (colorString != null) {
                // Expects a comma-separated list. A list of one entry or more than three entries
                // is ignored whole, and the defaults stay.
                String[] colorStrings = colorString.split(",");
                if (colorStrings.length >= 2 && colorStrings.length <= 3) {
                    gradientColors = new int[colorStrings.length];
                    gradientPositions = new float[colorStrings.length];

                    for (int i = 0; i < colorStrings.length; i++) {
                        try {
                            gradientColors[i] = Color.parseColor(colorStrings[i].trim());
                        } catch (IllegalArgumentException e) {
                            // An entry that cannot be parsed becomes black instead of failing, and
                            // its slot still counts toward the spacing.
                            gradientColors[i] = Color.BLACK; // 默认颜色
                        }
                        // Positions are spread evenly: three colors give 0, 0.5 and 1, and two
                        // give 0 and 1.
                        gradientPositions[i] = (float) i / (colorStrings.length - 1);
                    }
                }
            }
            a.recycle();
        }
    }

    /**
     * 动态设置渐变色
     *
     * @param colors 2-3个颜色的数组
     */
    public void setGradientColors(int... colors) {
        if (colors.length >= 2 && colors.length <= 3) {
            // Cloned so that later changes to the caller's array cannot alter the gradient.
            this.gradientColors = colors.clone();
            this.gradientPositions = new float[colors.length];
            for (int i = 0; i < colors.length; i++) {
                gradientPositions[i] = (float) i / (colors.length - 1);
            }
            // The shader is rebuilt here because onSizeChanged only runs on a resize. Before
            // layout the size check skips it, and the first onSizeChanged picks up the new colors.
            updateShader();
            invalidate();
        }
    }

    /**
     * 通过颜色字符串码设置渐变色
     *
     * @param colorStrings 2-3个颜色字符串的数组
     */
    public void setGradientColors(String... colorStrings) {
        if (colorStrings.length >= 2 && colorStrings.length <= 3) {
            int[] colors = new int[colorStrings.length];
            for (int i = 0; i < colorStrings.length; i++) {
                try {
                    // Entries are not trimmed here, unlike the XML path.
                    colors[i] = Color.parseColor(colorStrings[i]);
                } catch (IllegalArgumentException e) {
                    colors[i] = Color.BLACK; // 默认颜色
                }
            }
            // Counts outside 2 to 3 are rejected before parsing. The int overload checks again and
            // does the work.
            setGradientColors(colors);
        }
    }

    /**
     * 设置圆角大小
     */
    public void setCornerRadius(float radius) {
        // Only redraws, because the shader does not depend on the radius.
        this.cornerRadius = radius;
        invalidate();
    }

    public final void updateShader() {
        // Skipped until layout gives the view a width and height. Until then this method sets no
        // shader on the paint.
        if (getWidth() > 0 && getHeight() > 0 && gradientColors.length >= 2) {
            // 创建纵向渐变
            LinearGradient gradient = new LinearGradient(
                    0, 0, 0, getHeight(),  // 从上到下
                    gradientColors,
                    gradientPositions,
                    Shader.TileMode.CLAMP
            );
            paint.setShader(gradient);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆角矩形
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新边界框
        bounds.set(0, 0, w, h);
        // 更新渐变
        updateShader();
    }
}
