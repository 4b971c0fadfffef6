/*
 * Measures children with their margins and places them left to right in lines, wrapping when the
 * next child would pass the width inside the padding. onMeasure fills childBounds with one Rect
 * per child, in child order. It sets overflow and leaves empty Rects for children on lines past
 * maxLines. onLayout only copies those Rects onto the children. Each line is as tall as its
 * tallest child including margins. The layout-params overrides make every child carry
 * MarginLayoutParams, which onMeasure casts to.
 */
package com.daltafen.guitar_android.view.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * At most maxLines lines are shown; children past them are left out and {@link #overflow} is set.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Lines are counted from 1, so a value of 0 hides every visible child and sets overflow.
     */
    public int maxLines = Integer.MAX_VALUE;
    public boolean overflow;
    public final List<Rect> childBounds = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children sit on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        childBounds.clear();
        overflow = false;
        int lineCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int lineTop = getPaddingTop();
        int maxLineWidth = 0;
        List<Rect> line = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect bounds = new Rect();
            childBounds.add(bounds);
            // A GONE child keeps an empty Rect, takes no space and never starts a line.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineCount == 0 || lineWidth + childWidth > available) {
                // Start a new line below the previous one.
                lineTop += lineHeight;
                lineCount++;
                lineWidth = 0;
                lineHeight = 0;
                line.clear();
            }
            // Lines keep being counted after the limit, but children on them get empty Rects and
            // do not add to the width or height.
            if (lineCount > maxLines) {
                overflow = true;
                bounds.setEmpty();
                continue;
            }
            int left = getPaddingLeft() + lineWidth + lp.leftMargin;
            int top = lineTop + lp.topMargin;
            bounds.set(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            line.add(bounds);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        // Overflowed children never raise lineHeight, so the height ends at the bottom of the last
        // shown line plus the bottom padding.
        int contentHeight = lineTop + lineHeight + getPaddingBottom();
        // An EXACTLY width is kept as given. Otherwise the width is the widest line plus padding,
        // capped by widthSize unless widthSize is 0.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthSize == 0 ? Integer.MAX_VALUE : widthSize);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < childBounds.size(); i++) {
            View child = getChildAt(i);
            Rect bounds = childBounds.get(i);
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted, which the cast in onMeasure relies on.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
