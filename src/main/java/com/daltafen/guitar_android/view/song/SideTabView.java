/*
 * Draws one section tab by hand: a horizontal gradient background, the section type as a bold
 * white label, and a dot after the label while selected. The collapsed flag picks the background
 * shape, a rounded bar or a shape with rounded left corners and square right corners. Width comes
 * from the parent's measure spec, which SideTabLayout sets through layout params, and height is
 * always tabHeight. setSelectedTab and setCollapsed store a flag and invalidate, so the next
 * onDraw shows the change.
 */
package com.daltafen.guitar_android.view.song;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.View;

import com.daltafen.guitar_android.model.song.SongSection;

/**
 * 侧边栏单个标签组件（自绘实现）。
 * 
 * 功能特点：
 * 1. 自绘实现，支持渐变背景
 * 2. 选中状态显示渐变背景、白色文字和指示圆点
 * 3. 未选中状态显示暗色渐变背景
 * 4. 左侧圆角
 */
public class SideTabView extends View {

    public final SongSection section;
    public boolean selected = false;
    public boolean collapsed = false;


    // 背景画笔
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 文字画笔
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 圆点画笔
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    // 展开状态左侧圆角半径（dp）
    public int slantWidth = 4;

    // 圆角半径（dp）
    public int cornerRadius = 3;

    // 文字padding（dp）
    public int textPadding = 8;

    // 圆点半径（dp）
    public int dotRadius = 2;

    // 圆点与文字间距（dp）
    public int dotGap = 2;

    // 整体高度（dp）
    public int tabHeight = 28;

    public SideTabView(Context context, SongSection section) {
        super(context);
        this.section = section;
        // dp转px
        slantWidth = toPx(4);
        cornerRadius = toPx(3);
        textPadding = toPx(8);
        dotRadius = toPx(2);
        // dotGap becomes 8dp at runtime, the same gap SideTabLayout counts into selectedWidth.
        dotGap = toPx(8);
        tabHeight = toPx(28);

        // 初始化文字画笔
        textPaint.setColor(Color.WHITE);
        // Must stay the same as SideTabLayout's measuring paint, or the computed widths will not
        // fit the label.
        textPaint.setTextSize(toPx(12));
        textPaint.setFakeBoldText(true);

        // 初始化圆点画笔
        dotPaint.setColor(Color.WHITE);
    }

    public final int toPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // 选中渐变色
    public final int[] selectedColors = {0xFF431D83, 0xFF715DD3};
    // 未选中渐变色（左灰右深灰）
    public final int[] collapsedColors = {0xFF3C3C3C, 0xFF0E0E0E};

    @Override
    public final void onDraw(Canvas canvas) {
        // The gradient is rebuilt on each draw across the current width, so it follows width
        // changes when collapsing or expanding.
        int w = getWidth();
        int h = getHeight();
        LinearGradient bgGradient;
        if (selected) {
            // 选中渐变背景
            bgGradient = new LinearGradient(0, 0, w, 0, selectedColors, null, Shader.TileMode.CLAMP);
        } else {
            // 未选中渐变背景
            bgGradient = new LinearGradient(0, 0, w, 0, collapsedColors, null, Shader.TileMode.CLAMP);
        }
        backgroundPaint.setShader(bgGradient);

        if (collapsed) {
            // === 收缩状态：完全圆角矩形 ===
            float r = cornerRadius;
            Path path = new Path();
            // At the 6dp collapsed width, a 3dp radius turns the short sides into half circles.
            path.addRoundRect(0, 0, w, h, r, r, Path.Direction.CW);
            canvas.drawPath(path, backgroundPaint);
        } else {
            // === 展开状态：左侧圆角 + 右侧直角 ===
            Path path = new Path();
            float r = slantWidth; // 左侧圆角用小圆角
            int right = w;
            int bottom = h;
            // Traced clockwise from the top-right corner. The right corners stay square and the
            // left corners bend with quadratic curves of slantWidth (4dp).
            path.moveTo(right, 0); // 右上
            path.lineTo(right, bottom); // 右下
            path.lineTo(r, bottom); // 左下
            path.quadTo(0, bottom, 0, bottom - r); // 左下圆角
            path.lineTo(0, r); // 左上
            path.quadTo(0, 0, r, 0); // 左上圆角
            path.lineTo(right, 0); // 回到右上
            path.close();
            canvas.drawPath(path, backgroundPaint);
        }

        // 绘制文字
        float textX = textPadding;
        // Centers the text vertically; ascent is negative. Example: h=56, ascent -22, descent 6
        // gives 28 - (-16/2) = 36.
        float baselineY = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(section.getType(), textX, baselineY, textPaint);

        // 绘制指示圆点（仅选中时）
        if (selected) {
            float textWidth = textPaint.measureText(section.getType());
            // Dot center is the left padding plus the label width, the gap and the radius. At
            // density 2 with a 60px label: 16+60+16+4 = 96.
            float dotX = textX + textWidth + dotGap + dotRadius;
            float dotY = h / 2f;
            canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec's size whatever its mode, and ignores the height spec entirely.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, tabHeight);
    }

    /**
     * 设置选中状态
     * @param selected 是否选中
     */
    public void setSelectedTab(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        invalidate();
    }

}
