/*
 * Shows a plain Dialog whose content is the given view, with its window sized from a DialogConfig
 * that defaults to wrap content in both directions. The dialog is returned already shown so the
 * caller can dismiss it.
 */
package com.daltafen.guitar_android.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtils {

    public interface OnDialogDismissListener {
    }

    /**
     * 显示以view为内容的对话框，大小为包裹内容
     */
    public static Dialog showDialog(Context context, View view) {
        return showDialog(context, view, new DialogConfig());
    }

    /**
     * 显示以view为内容的对话框，窗口大小取自config
     */
    public static Dialog showDialog(Context context, View view, DialogConfig config) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Applied after setContentView and before show. The values are pixel sizes or
            // LayoutParams constants such as MATCH_PARENT.
            window.setLayout(config.width, config.height);
        }
        dialog.show();
        return dialog;
    }

    /**
     * 对话框配置类
     */
    public static class DialogConfig {
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
