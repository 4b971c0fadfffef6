package com.daltafen.guitar_android.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

public class AlertController {
    public final AlertDialog dialog;
    public final Window window;
    public DialogViewHelper viewHelper;

    public AlertController(AlertDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public static class AlertParams {
        public Context context;
        public int themeResId;
        public boolean cancelable;
        public View customView;
        public int width;
        public int height;
        public int gravity;
        public int windowAnimations;
        public SparseArray checkedListeners;
        public SparseArray textViews;
        public SparseArray clickListeners;
        public int iconId;
    }
}
