/*
 * Click listener that flips an ImageTextButton's selection by passing the negation of its selected
 * field to setSelected.
 */
package com.daltafen.guitar_android.view;

import android.view.View;

/**
 * 按钮选择切换
 */
public final class SelectToggleListener implements View.OnClickListener {
    public final ImageTextButton button;

    public SelectToggleListener(ImageTextButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // 这个是切换按钮的选中状态

        this.button.setSelected(!this.button.selected);
    }
}
