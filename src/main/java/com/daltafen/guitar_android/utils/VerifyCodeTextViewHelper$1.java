package com.daltafen.guitar_android.utils;

import android.view.View;

/**
 * Clicks on the code button have no effect through this listener.
 */
class VerifyCodeTextViewHelper$1 implements View.OnClickListener{
    public final VerifyCodeTextViewHelper helper;

    public VerifyCodeTextViewHelper$1(VerifyCodeTextViewHelper helper) {
        this.helper = helper;
    }

    public final void onClick(View view) {
        // 点击不做处理
    }
}
