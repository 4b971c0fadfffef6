/*
 * Builds a card-like toggle button from a FrameLayout holding an icon and a label, which onLayout
 * places side by side, centered, with spacing between them. Each click flips the selected state.
 * setSelected then swaps between a raised, outlined background and a lower one with a touch
 * ripple. Both backgrounds are white rectangles with 6.7dp corners, built fresh on every switch.
 */
package com.daltafen.guitar_android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextButton extends FrameLayout {

    public ImageView iconView;
    public TextView labelView;

    /**
     * In pixels, computed during construction after the View constructor has set the context that
     * getResources needs; 8dp is 22px at density 2.75.
     */
    public int spacing = dpToPx(8); // Khoảng cách giữa ảnh và chữ

    /**
     * Mirrors the value last passed to setSelected.
     */
    public boolean selected = false;

    public ImageTextButton(Context context) {
        super(context);
        init();
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        // Starts in the unselected look: the ripple background and 4dp elevation.
        setBackground(getRippleDrawable());
        setElevation(dpToPx(4));
        // Khởi tạo ImageView
        iconView = new ImageView(getContext());

        // Khởi tạo TextView
        labelView = new TextView(getContext());
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setTextColor(Color.BLACK);

        // Add các view vào FrameLayout
        addView(iconView);
        addView(labelView);

        // Clicks go through the overridden setSelected, so the background and elevation follow the
        // state.
        setOnClickListener(v -> setSelected(!isSelected()));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super positions the children as a FrameLayout would, and the calls below then lay them
        // out again.
        super.onLayout(changed, left, top, right, bottom);

        // Căn chỉnh lại icon và label
        iconView.measure(0, 0);
        labelView.measure(0, 0);

        int iconWidth = iconView.getMeasuredWidth();
        int labelWidth = labelView.getMeasuredWidth();
        // With a 48px icon, 22px spacing and a 100px label in a 300px-wide view, the total is 170,
        // startX is 65, the icon spans 65 to 113 and the label 135 to 235; a total wider than the
        // view gives a negative startX, and both ends are cut off.
        int totalWidth = iconWidth + spacing + labelWidth;

        // Căn giữa theo ngang
        int startX = (getWidth() - totalWidth) / 2;

        // Đặt icon và label theo hàng ngang
        iconView.layout(startX, (getHeight() - iconView.getMeasuredHeight()) / 2,
                startX + iconWidth, (getHeight() + iconView.getMeasuredHeight()) / 2);
        labelView.layout(startX + iconWidth + spacing, (getHeight() - labelView.getMeasuredHeight()) / 2,
                startX + iconWidth + spacing + labelWidth, (getHeight() + labelView.getMeasuredHeight()) / 2);
    }


    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(int resId) {
        labelView.setText(resId);
    }

    public void setSpacing(int spacingDp) {
        // The value is stored unchanged into spacing, which onLayout adds as pixels; requestLayout
        // leads to a new onLayout pass.
        this.spacing = spacingDp;
        requestLayout();
    }


    @Override
    public void setSelected(boolean selected) {
        // super.setSelected also passes the state on to the icon and the label.
        super.setSelected(selected);
        this.selected = selected;

        if (selected) {
            setElevation(dpToPx(10));
            setBackground(getSelectedBackground());
        } else {
            setElevation(dpToPx(4));
            setBackground(getRippleDrawable());
        }
    }
    /**
     * A translucent black ripple over a white rounded rectangle.
     */
    private Drawable getRippleDrawable() {
        GradientDrawable content = new GradientDrawable();
        content.setShape(GradientDrawable.RECTANGLE);
        content.setCornerRadius(dpToPx(6.7f));
        content.setColor(Color.WHITE);

        return new RippleDrawable(
                ColorStateList.valueOf(Color.parseColor("#20000000")), // Màu ripple
                content, // Nội dung gốc
                null // Mask (null nghĩa là giữ nguyên)
        );
    }
    private Drawable getSelectedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dpToPx(6.7f)); // Bo tròn 6.7dp
        background.setColor(Color.WHITE); // Màu nền khi được chọn

        // The 2dp outline is what marks the selected state.
        background.setStroke(dpToPx(2), Color.parseColor("#A7B7F8")); // Thêm đường viền 2dp màu xanh tím nhạt
        return background;
    }

    /**
     * Truncates toward zero: 6.7dp at density 2.75 is 18.425, giving 18px.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
