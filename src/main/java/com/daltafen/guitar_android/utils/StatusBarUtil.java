/*
 * Helps screens draw edge to edge: one method makes the status bar transparent and lets content
 * run beneath it, one switches the bar's icons to dark, and one adds the bar height to a view's
 * top padding so that content can clear it. The padding helper matters once the transparent mode
 * is on. The Dark, Translucent and StatusBarPadding methods only forward to the others.
 */
package com.daltafen.guitar_android.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 状态栏工具类：透明状态栏、深色状态栏文字、顶部留出状态栏高度
 */
public class StatusBarUtil {

    /**
     * 浅色背景的状态栏，文字和图标为深色
     */
    public static void setLightStatusBar(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }

    public static void setStatusBarDarkText(Activity activity) {
        setLightStatusBar(activity);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Turning off decor fitting lets the layout start under the status bar, so the transparent
        // colour shows the app's own content there.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarTranslucent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /**
     * 给view的顶部加上状态栏的高度
     */
    public static void applyTopPadding(View view) {
        // Read once, outside the listener, so repeated inset passes add the bar height to the
        // original padding instead of stacking it: 8px + 63px stays 71px each time.
        final int initialTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), initialTop + top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        // Asks for a fresh inset pass so the padding is applied even if insets were dispatched
        // before the listener was set.
        ViewCompat.requestApplyInsets(view);
    }

    public static void applyStatusBarPadding(View view) {
        applyTopPadding(view);
    }
}
