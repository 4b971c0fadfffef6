/*
 * Button listener for a login prompt: tag 0 opens LoginActivity and then closes the dialog; any
 * other tag only closes it.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

import com.daltafen.guitar_android.page.user.LoginActivity;

/**
 * 登录对话框关闭点击监听器
 */
public final class LoginDismissClickListener implements View.OnClickListener {
    public final CSCBasicActivity activity;
    public final int type;
    
    public LoginDismissClickListener(CSCBasicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Both branches dismiss activity.alertDialog, so that field must be non-null when clicked.
        if (type == 0) {
            activity.openActivity(LoginActivity.class);
            activity.alertDialog.dismiss();
        } else {
            activity.alertDialog.dismiss();
        }
    }
}
