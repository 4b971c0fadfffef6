/*
 * When a style dialog is dismissed, refreshes the current-style text on the style settings page;
 * both branches make the same call, so kind has no effect.
 */
package com.daltafen.guitar_android.page.device;

import android.content.DialogInterface;

/**
 * 风格选择对话框关闭监听器
 * 对话框关闭后更新当前风格显示
 */
public final class StyleDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final StyleSettingActivity activity;

    public StyleDismissListener(StyleSettingActivity activity, int kind) {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                activity.updateCurrentStyleDisplay();
                break;
            default:
                activity.updateCurrentStyleDisplay();
                break;
        }
    }
}
