/*
 * Click handler for the style settings page: kind 0 closes the page, kinds 1 and 2 open the drum
 * style picker and kinds 3 and above open the chord style picker, each passing 0 or 1 as the
 * picker argument.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

/**
 * 风格设置页面的点击监听器
 */
public final class StyleClickListener implements View.OnClickListener {
    public final int kind;
    public final StyleSettingActivity activity;

    public StyleClickListener(StyleSettingActivity activity, int kind) {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // 返回按钮
                activity.finish();
                break;
            case 1:
                activity.showDrumStylePicker(0);
                break;
            case 2:
                activity.showDrumStylePicker(1);
                break;
            case 3:
                activity.showChordStylePicker(0);
                break;
            default:
                activity.showChordStylePicker(1);
                break;
        }
    }
}
