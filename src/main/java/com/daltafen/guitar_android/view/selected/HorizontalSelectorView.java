/*
 * Shows a horizontal row of text items and highlights one of them as selected. The constructor
 * reads the styleable attributes, settles which padding and margin attributes take effect, and
 * loads the fonts, falling back to Typeface.DEFAULT. populateItems then builds one TextView per
 * entry, and refreshItemStyles gives the selected index its own colour, size, typeface and alpha.
 * The items list and the itemViews list run in parallel: each view's tag holds its index. A click
 * routes through setSelectedPosition and then notifies the listener.
 */
package com.daltafen.guitar_android.view.selected;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.daltafen.guitar_android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HorizontalSelectorView extends LinearLayout {

    /**
     * Both text sizes are stored in pixels because getDimension returns pixels; refreshItemStyles
     * divides them by scaledDensity before calling setTextSize, which takes sp.
     */
    public final int selectedTextColor;// 选中文字颜色
    public final int unselectedTextColor;// 未选中文字颜色
    public final float selectedTextSize;// 选中文字大小
    public final float unselectedTextSize;// 未选中文字大小
    public int selectedFontFamilyId = 0;// 选中字体
    public int unselectedFontFamilyId = 0;// 未选中字体

    /**
     * Takes precedence over itemPaddingLeft and itemPaddingRight when it is greater than zero; see
     * the constructor.
     */
    public final int itemPaddingHorizontal;// 单个元素左右内边距

    public int itemPaddingLeft;// 单个元素左侧间距
    public int itemPaddingRight;// 单个元素右侧间距

    public final int itemMarginLeft;// 每个元素左侧外边距
    public final int itemMarginRight;// 每个元素右侧外边距
    public final int itemMarginTop;// 每个元素上方外边距
    public final int itemMarginBottom;// 每个元素下方外边距

    public final boolean textAllCaps;// 是否全部大写
    public boolean baselineAligned = true;// 控制垂直方向上是否使用基线对齐
    public int selectedPosition = 0;// 当前选中的位置
    public Typeface selectedTypeface;// 选中字体样式
    public Typeface unselectedTypeface;// 未选中字体样式

    /**
     * Fallback padding used only when neither horizontal nor side padding was set;
     * setItemPaddingDp also overwrites it.
     */
    public int itemPadding;// 每个item的间距
    public OnItemSelectedListener itemSelectedListener;
    /**
     * Index i in items matches index i in itemViews and the tag of that view; populateItems keeps
     * the two lists aligned.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<TextView> itemViews = new ArrayList<>();

    /**
     * Receives the index of the clicked item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int i);
    }

    public HorizontalSelectorView(Context context) {
        this(context, null);
    }

    public HorizontalSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // After reading the attributes, the constructor clamps the default selected position into
        // 0..size-1, with a floor of 0. For example, 5 with three items becomes 2, and an empty
        // list gives 0 because max(0, -1) is 0.
        super(context, attrs, defStyleAttr);
        // 设置水平方向排列  默认垂直居中
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is applied before the attributes are read; the value from the baselineAligned
        // attribute is applied again afterwards.
        setBaselineAligned(true);
        // 加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSelectorView);
        // 选中和初始化颜色值
        selectedTextColor = typedArray.getColor(R.styleable.HorizontalSelectorView_selectedTextColor, ContextCompat.getColor(context, R.color.white));
        unselectedTextColor = typedArray.getColor(R.styleable.HorizontalSelectorView_unselectedTextColor, ContextCompat.getColor(context, R.color.gray_c2));
        // 选中和未初始化文本大小
        selectedTextSize = typedArray.getDimension(
                R.styleable.HorizontalSelectorView_selectedTextSize,
                22 * getResources().getDisplayMetrics().scaledDensity
        );
        unselectedTextSize = typedArray.getDimension(
                R.styleable.HorizontalSelectorView_unselectedTextSize,
                16 * getResources().getDisplayMetrics().scaledDensity
        );
        // 字体样式目录
        selectedFontFamilyId = typedArray.getResourceId(R.styleable.HorizontalSelectorView_selectedFontFamily, 0);
        unselectedFontFamilyId = typedArray.getResourceId(R.styleable.HorizontalSelectorView_unselectedFontFamily, 0);
        // 获取gravity设置
        int gravity = typedArray.getInt(R.styleable.HorizontalSelectorView_gravity, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // 设置基线对齐
        baselineAligned = typedArray.getBoolean(R.styleable.HorizontalSelectorView_baselineAligned, true);
        // 设置 padding
        itemPadding = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemPadding, 0);
        // The cast truncates fractional pixels, so 10.6px becomes 10.
        itemPaddingHorizontal = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemPaddingHorizontal, 0);
        itemPaddingLeft = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemPaddingLeft, 0);
        itemPaddingRight = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemPaddingRight, 0);

        // 如果设置了horizontal，使用它覆盖left和right
        if (itemPaddingHorizontal > 0) {
            // Horizontal padding overrides both sides. For example, horizontal 8px with left 4px
            // gives left 8 and right 8.
            itemPaddingLeft = itemPaddingHorizontal;
            itemPaddingRight = itemPaddingHorizontal;
        } else if (itemPaddingLeft == 0 && itemPaddingRight == 0){
            // 如果都没设置且itemPadding > 0，使用itemPadding
            if (itemPadding > 0) {
                // itemPadding applies only when both sides are zero, so setting just one side
                // means itemPadding is ignored.
                itemPaddingLeft = itemPadding;
                itemPaddingRight = itemPadding;
            }
        }
        // 设置其他 margin
        int additionalMargin = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemMargin, 0);
        if (additionalMargin > 0) {
            // When itemMargin is greater than zero, all four margins take its value and the
            // individual margin attributes are not read.
            itemMarginLeft = itemMarginRight = itemMarginTop = itemMarginBottom = additionalMargin;
        } else {
            itemMarginLeft = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemMarginLeft, 0);
            itemMarginRight = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemMarginRight, 0);
            itemMarginTop = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemMarginTop, 0);
            itemMarginBottom = (int) typedArray.getDimension(R.styleable.HorizontalSelectorView_itemMarginBottom, 0);
        }
        // 设置文字全部大写
        textAllCaps = typedArray.getBoolean(R.styleable.HorizontalSelectorView_textAllCaps, false);
        // 获取默认选中的位置
        int defaultSelectedPosition = typedArray.getInt(R.styleable.HorizontalSelectorView_defaultSelectedPosition, 0);
        // 获取文本列表
        int resId = typedArray.getResourceId(R.styleable.HorizontalSelectorView_itemTexts, 0);
        // A resource id of 0 means no itemTexts array was given, so the row starts empty.
        if (resId != 0) {
            String[] texts = getResources().getStringArray(resId);
            for (String text : texts) {
                items.add(text);
            }
        }
        // Recycled only after every attribute read; reading the TypedArray afterwards is not
        // allowed.
        typedArray.recycle();

        // 获取字体
        try {
            // 如果定义了字体目录,获取字体
            if (selectedFontFamilyId != 0) {
                // Any exception in this block resets both typefaces to DEFAULT, even if one of
                // them had already loaded.
                selectedTypeface = ResourcesCompat.getFont(getContext(), selectedFontFamilyId);
            }
            if (unselectedFontFamilyId != 0) {
                unselectedTypeface = ResourcesCompat.getFont(getContext(), unselectedFontFamilyId);
            }
            // 如果没有设置字体样式 设置默认的
            if (selectedTypeface == null) {
                selectedTypeface = Typeface.DEFAULT;
            }
            if (unselectedTypeface == null) {
                unselectedTypeface = Typeface.DEFAULT;
            }
        } catch(Exception e) {
            e.printStackTrace();
            selectedTypeface = Typeface.DEFAULT;
            unselectedTypeface = Typeface.DEFAULT;
        }
        // 应用基线对齐
        setBaselineAligned(baselineAligned);
        // 设置选中的索引
        selectedPosition = Math.max(0, Math.min(defaultSelectedPosition, items.size() - 1));
        // 根据items初始化视图
        populateItems();
    }

    // 根据设置Items更新
    public void setItems(List<String> itemList) {
        // selectedPosition is left unchanged. If it falls beyond the new list, no view gets the
        // selected style and getSelectedText returns an empty string.
        items.clear();
        items.addAll(itemList);
        // populateItems only appends, so the old views and view references must be cleared first
        // or the row would show duplicates.
        removeAllViews();
        itemViews.clear();
        // 填充元素
        populateItems();
    }

    /**
     * 从资源更新列表
     */
    public void setItems(int resId) {
        String[] itemArray = getResources().getStringArray(resId);
        setItems(Arrays.asList(itemArray));
    }

    /**
     * 更新元素内边距
     */
    public final void updateItemPadding() {
        // Vertical padding is always forced to 0; only the side padding changes.
        for (TextView itemView : itemViews) {
            itemView.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 根据items创建视图
     */
    public final void populateItems() {
        // Appends views for every entry without clearing, so callers must empty the layout and
        // itemViews beforehand, as setItems does.
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(getContext());
            // The index stored in the tag is what the click handler reads back to find the item.
            textView.setTag(i);
            textView.setText(items.get(i));
            // 设置全部大写
            textView.setAllCaps(textAllCaps);

            // 设置文本垂直对齐
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // 禁用字体内边距，确保基线对齐正确
            textView.setIncludeFontPadding(false);

            // 设置布局参数 - 使用CENTER_VERTICAL作为布局参数的gravity
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER_VERTICAL;
            // 设置间距
            params.leftMargin = itemMarginLeft;
            params.rightMargin = itemMarginRight;
            params.topMargin = itemMarginTop;
            params.bottomMargin = itemMarginBottom;
            // 设置内边距
            textView.setPadding(itemPaddingLeft, 0, itemPaddingRight, 0);
            // 点击时选中该项并通知监听器
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fires on every click, even when the clicked item is already
                    // selected and setSelectedPosition does nothing.
                    int clickedPosition = (int) v.getTag();
                    setSelectedPosition(clickedPosition);
                    if (itemSelectedListener != null) {
                        String text = items.get(clickedPosition);
                        itemSelectedListener.onItemSelected(clickedPosition);
                    }
                }
            });
            // 添加视图
            addView(textView, params);
            // Adding views in loop order keeps itemViews index-aligned with items.
            itemViews.add(textView);
        }
        // 将选中索引样式文字应用选中样式
        refreshItemStyles();
    }

    // dp转像素
    public final int dpToPx(float dp) {
        // Adds 0.5 to round to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // 刷新元素样式
    public final void refreshItemStyles() {
        // 更新基线对齐
        setBaselineAligned(true);
        // Restyles every view from its index against selectedPosition, so any change of selection,
        // typeface or list ends with a call to this method.
        for (int i = 0; i < itemViews.size(); i++) {
            TextView itemView = itemViews.get(i);
            // 确保布局参数中的gravity正确
            LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
            // Views added by populateItems already have params; the else branch covers views that
            // have none.
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(layoutParams);
            } else {
                LayoutParams newParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                newParams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(newParams);
            }
            // 设置行高
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Using the larger of the two pixel sizes keeps the line height equal for selected
                // and unselected items, so changing the selection does not shift the row. For
                // example, 44px and 32px give 44.
                int lineHeight = (int)Math.max(selectedTextSize, unselectedTextSize);
                itemView.setLineHeight(lineHeight);
            }
            // 根据选中状态更新字体
            if (i == selectedPosition) {
                // 选中项样式
                itemView.setTextColor(selectedTextColor);
                // Converting pixels back to sp. For example, 44px at scaledDensity 2.0 gives
                // setTextSize(22).
                itemView.setTextSize(selectedTextSize / getResources().getDisplayMetrics().scaledDensity);
                if (selectedTypeface != null) {
                    itemView.setTypeface(selectedTypeface);
                }
                // 设置透明度
                itemView.setAlpha(1.0f);
            } else {
                // 当前未选中
                itemView.setTextColor(unselectedTextColor);
                itemView.setTextSize(
                        unselectedTextSize / getResources().getDisplayMetrics().scaledDensity
                );

                if (unselectedTypeface != null) {
                    itemView.setTypeface(unselectedTypeface);
                }
                // 设置透明度
                itemView.setAlpha(0.8f);
            }
            // 确保最小高度包含行间距
            int maxTextHeight = (int) Math.max(selectedTextSize, unselectedTextSize);
            // The minimum height is the larger text size plus this layout's own top and bottom
            // padding, not the item's padding.
            int lineHeight = (int) (maxTextHeight);
            // 设置MinHeight
            itemView.setMinHeight(lineHeight + getPaddingTop() + getPaddingBottom());
        }
        // 请求重新布局，确保重心效果生效
        requestLayout();
    }

    /**
     * 获取当前元素左侧内边距
     */
    public int getItemPaddingLeft() {
        return itemPaddingLeft;
    }

    /**
     *  获取当前元素左侧内边距（dp）
     */
    public float getItemPaddingLeftDp() {
        // Converts pixels back to dp. For example, 28px at density 2.75 gives about 10.18.
        return itemPaddingLeft / getResources().getDisplayMetrics().density;
    }

    // 获取当前元素右侧内边距
    public int getItemPaddingRight() {
        return itemPaddingRight;
    }

    // 获取当前元素右侧内边距（dp）
    public float getItemPaddingRightDp() {
        return itemPaddingRight / getResources().getDisplayMetrics().density;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedText() {
        // An index outside the list, such as 0 on an empty list, yields an empty string rather
        // than an exception.
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : "";
    }

    // 设置基准线对齐 用于横向文字排列对其
    @Override
    public void setBaselineAligned(boolean baselineAligned) {
        // Also stores the value in the field so it matches the layout's setting.
        super.setBaselineAligned(baselineAligned);
        this.baselineAligned = baselineAligned;
    }

    /**
     * 设置字体目录 选中和未选中目前使用相同样式
    */
    public void setFontFamily(int fontResId) {
        // If getFont throws, neither typeface is changed and the styles are not refreshed.
        try {
            selectedTypeface = ResourcesCompat.getFont(getContext(), fontResId);
            unselectedTypeface = selectedTypeface;
            refreshItemStyles();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置字体是否包含内边距
     */
    public void setIncludeFontPadding(boolean includeFontPadding) {
        // Only affects views that already exist; views rebuilt by setItems go back to false.
        for (TextView itemView : itemViews) {
            itemView.setIncludeFontPadding(includeFontPadding);
        }
    }

    /**
     * 设置所有元素的文字对齐方式
    */
    public void setItemGravity(int gravity) {
        // Applies only to existing views; rebuilt views get CENTER_VERTICAL | LEFT again.
        for (TextView itemView : itemViews) {
            itemView.setGravity(gravity);
        }
    }

    /**
     * 重新应用所有元素的外边距（传入的dp值目前未被使用）
     */
    public void setItemMarginDp(int margin) {
        int marginPx = dpToPx(margin);
        for (int i = 0; i < itemViews.size(); i++) {
            TextView itemView = itemViews.get(i);

            // The cast assumes each view was added with LinearLayout params, which populateItems
            // guarantees.
            LayoutParams params = (LayoutParams) itemView.getLayoutParams();
            params.leftMargin = itemMarginLeft;
            params.rightMargin = itemMarginRight;
            params.topMargin = itemMarginTop;
            params.bottomMargin = itemMarginBottom;
            // 确保重心正确
            params.gravity = Gravity.CENTER_VERTICAL;

            itemView.setLayoutParams(params);
        }
        // 请求重新布局
        requestLayout();
    }

    /**
     * 以dp为单位设置所有元素的内边距
     */
    public void setItemPaddingDp(int padding) {
        // Converts to pixels and overwrites itemPadding along with both sides, whatever was set by
        // attributes.
        itemPadding = dpToPx(padding);
        itemPaddingLeft = itemPadding;
        itemPaddingRight = itemPadding;
        updateItemPadding();
    }

    /**
     * 以dp为单位设置所有元素的水平内边距
     */
    public void setItemPaddingHorizontalDp(int padding) {
        itemPaddingLeft = dpToPx(padding);
        itemPaddingRight = dpToPx(padding);
        updateItemPadding();
    }

    /**
     * 以dp为单位设置所有元素的左侧内边距
     */
    public void setItemPaddingLeftDp(int padding) {
        // Only the left side changes; the right padding keeps its current value.
        itemPaddingLeft = dpToPx(padding);
        updateItemPadding();
    }

    /**
     * 以dp为单位设置所有元素的右侧内边距
     */
    public void setItemPaddingRightDp(int padding) {
        itemPaddingRight = dpToPx(padding);
        updateItemPadding();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /**
     * 设置选中状态的字体目录
     */
    public void setSelectedFontFamily(int fontResId) {
        // Leaves the unselected typeface as it is; an exception skips the refresh.
        try {
            selectedTypeface = ResourcesCompat.getFont(getContext(), fontResId);
            refreshItemStyles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int position) {
        // Out-of-range positions and the current position are ignored with no restyle. This path
        // never calls the listener; only a click notifies.
        if (position >= 0 && position < items.size() && position != selectedPosition) {
            selectedPosition = position;
            refreshItemStyles();
        }
    }

    /**
     * 设置选中状态的字体样式
     */
    public void setSelectedTypeface(Typeface typeface) {
        // A null typeface makes refreshItemStyles skip setTypeface, so the views keep their
        // current font.
        selectedTypeface = typeface;
        refreshItemStyles();
    }

    /**
     * 设置选中和未选中状态的字体样式
     */
    public void setTypeface(Typeface typeface) {
        // Setting both typefaces before one refresh restyles every view in a single pass.
        selectedTypeface = typeface;
        unselectedTypeface = typeface;
        refreshItemStyles();
    }

    /**
     * 设置未选中状态的字体目录
     */
    public void setUnselectedFontFamily(int fontResId) {
        try {
            // The selected typeface is untouched; failure leaves both typefaces unchanged.
            unselectedTypeface = ResourcesCompat.getFont(getContext(), fontResId);
            refreshItemStyles();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置未选中状态的字体样式
     */
    public void setUnselectedTypeface(Typeface typeface) {
        // Passing null keeps each unselected view's current font, because refreshItemStyles skips
        // null typefaces.
        unselectedTypeface = typeface;
        refreshItemStyles();
    }
}
