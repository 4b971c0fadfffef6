package com.daltafen.guitar_android.utils;

public class DialogUtils {

    public interface OnDialogDismissListener {
    }

    /**
     * 对话框配置类
     */
    public static class DialogConfig {

    }
}
