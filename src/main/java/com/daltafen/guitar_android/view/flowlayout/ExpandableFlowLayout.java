/*
 * Shows a list of strings as rounded, single-line chips, followed by one arrow child, and places
 * them in lines itself. setItems copies the strings into items, and refreshViews rebuilds the chip
 * views in front of the arrow; the constructor adds the arrow once and it always stays the last
 * child. onMeasure measures every child and counts how many lines all chips would need. When that
 * count exceeds collapsedLines and expanded is false, it places only the chips that fit in
 * collapsedLines lines and keeps room for the arrow. It stores one Rect per child in childBounds,
 * in child order, and onLayout applies them, so a measure pass must come before each layout.
 */
package com.daltafen.guitar_android.view.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.DispatchClickListener;
import com.daltafen.guitar_android.page.fragment.search.ViewClickHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Keyword chips in lines. Collapsed, it shows at most {@link #collapsedLines} lines and an arrow
 * at the end of the last one; the arrow toggles {@link #expanded}. A tap on a chip reports its
 * keyword.
 */
public class ExpandableFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onKeywordClick(String keyword);
    }

    /**
     * Order here is the order of the chips, left to right and line by line.
     */
    public final LinkedList<String> items = new LinkedList<>();
    public OnItemClickListener itemClickListener;
    public boolean expanded;
    public int collapsedLines = 2;
    /**
     * Kept as the last child: refreshViews removes every child except the last one, and onMeasure
     * treats index getChildCount() - 1 as the arrow.
     */
    public final View arrowView;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int itemHeight;
    public final int itemPadding;
    public final int itemBgColor;
    public final int itemTextColor;
    public final List<Rect> childBounds = new ArrayList<>();

    public ExpandableFlowLayout(Context context) {
        this(context, null);
    }

    public ExpandableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted to pixels, for example at density 2 the spacing is
        // 16 px, the chip height 60 px and the side padding 24 px.
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
        itemHeight = (int) (30 * density);
        itemPadding = (int) (12 * density);
        itemBgColor = ContextCompat.getColor(context, R.color.gray_29);
        itemTextColor = ContextCompat.getColor(context, R.color.white);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ic_expand_more_22px);
        arrow.setScaleType(ImageView.ScaleType.CENTER);
        arrow.setBackground(roundBackground(itemBgColor));
        // The arrow's click goes to a ViewClickHandler built with this layout and 8.
        arrow.setOnClickListener(new ViewClickHandler(this, 8));
        arrowView = arrow;
        // The arrow is a square as tall as a chip. It is the first and, at this point, only child,
        // so chips added later are inserted in front of it.
        addView(arrowView, new LayoutParams(itemHeight, itemHeight));
    }

    public final GradientDrawable roundBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // A radius of half the height makes both ends fully round, so a 60 px tall chip gets a
        // radius of 30.
        background.setCornerRadius(itemHeight / 2f);
        return background;
    }

    /**
     * A null collection clears all chips. The strings are copied into items, so later changes to
     * the caller's collection only show after another setItems.
     */
    public void setItems(Collection<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Rebuilds the chips from {@link #items}; the arrow stays the last child. */
    public void refreshViews() {
        // Removes every child but the last. With only the arrow present the count is 0 and nothing
        // is removed.
        removeViews(0, getChildCount() - 1);
        int index = 0;
        for (String item : items) {
            TextView chip = new TextView(getContext());
            chip.setText(item);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            chip.setTextColor(itemTextColor);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(itemPadding, 0, itemPadding, 0);
            chip.setBackground(roundBackground(itemBgColor));
            // Each chip's click listener is built with 12, this layout and the chip's own string.
            chip.setOnClickListener(new DispatchClickListener(12, this, item));
            // The running index inserts chips in items order, always in front of the arrow.
            addView(chip, index++, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight));
        }
        // The rotation is set only here, so a change of expanded turns the arrow only after
        // refreshViews runs again.
        arrowView.setRotation(expanded ? 180f : 0f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        // Every child except the last is a chip.
        int chipCount = getChildCount() - 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Width follows lp.width, which is WRAP_CONTENT for chips and itemHeight for the
            // arrow; height is forced to exactly itemHeight for every child.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        int arrowWidth = arrowView.getMeasuredWidth();

        // First pass: how many lines all chips need.
        int lines = chipCount > 0 ? 1 : 0;
        int lineWidth = 0;
        for (int i = 0; i < chipCount; i++) {
            int w = getChildAt(i).getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + w > available) {
                lines++;
                lineWidth = 0;
            }
            lineWidth += w + horizontalSpacing;
        }
        // The arrow is needed only when the chips take more than collapsedLines lines; otherwise
        // it is hidden even if expanded is true.
        boolean toggle = lines > collapsedLines;
        // Integer.MAX_VALUE means no line limit, used when there is no arrow or the layout is
        // expanded.
        int maxLines = toggle && !expanded ? collapsedLines : Integer.MAX_VALUE;

        // Second pass: place the chips, keeping room for the arrow on the last collapsed line.
        childBounds.clear();
        int line = 1;
        int x = 0;
        int top = getPaddingTop();
        boolean full = false;
        for (int i = 0; i < chipCount; i++) {
            Rect bounds = new Rect();
            // A Rect is added for every chip, including the ones that are skipped, so index i
            // still matches child i in onLayout. Skipped chips keep an empty Rect and are laid out
            // with zero size at the origin.
            childBounds.add(bounds);
            int w = getChildAt(i).getMeasuredWidth();
            if (full) {
                continue;
            }
            // On the last allowed line, the arrow and one spacing are held back. For example,
            // available 300, arrow 60 and spacing 16 leave 224 for chips.
            int room = line == maxLines ? available - arrowWidth - horizontalSpacing : available;
            if (x > 0 && x + w > room) {
                // Once a chip fails to fit on the last allowed line, full stays set and every
                // later chip is skipped too, even a narrower one, so the shown chips stay a prefix
                // of items.
                if (line == maxLines) {
                    full = true;
                    continue;
                }
                line++;
                x = 0;
                top += itemHeight + verticalSpacing;
            }
            int left = getPaddingLeft() + x;
            bounds.set(left, top, left + w, top + itemHeight);
            x += w + horizontalSpacing;
        }
        Rect arrowBounds = new Rect();
        if (toggle) {
            arrowView.setVisibility(VISIBLE);
            // If the arrow does not fit after the last placed chip, it starts a new line of its
            // own.
            if (x > 0 && x + arrowWidth > available) {
                x = 0;
                top += itemHeight + verticalSpacing;
            }
            int left = getPaddingLeft() + x;
            arrowBounds.set(left, top, left + arrowWidth, top + itemHeight);
        } else {
            arrowView.setVisibility(GONE);
        }
        // The arrow's Rect goes last, matching the arrow's child index. It stays empty while the
        // arrow is hidden.
        childBounds.add(arrowBounds);
        // top holds the top of the last used line, so the height is that top plus one chip height
        // plus the bottom padding. With no chips, only the padding is counted.
        int contentHeight = chipCount > 0 ? top + itemHeight + getPaddingBottom() : getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The loop stops at the shorter of the two lists, so a child that has no Rect is not laid
        // out.
        for (int i = 0; i < getChildCount() && i < childBounds.size(); i++) {
            Rect bounds = childBounds.get(i);
            getChildAt(i).layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }
}
