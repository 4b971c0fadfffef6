/*
 * Dialog button that runs the PermissionResultCallback's confirm action, which reruns the
 * Bluetooth and location check, then closes the activity's alertDialog.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

/**
 * 对话框确认并关闭点击监听器
 */
public final class ConfirmDismissClickListener implements View.OnClickListener {
    public final CSCBasicActivity activity;
    public final PermissionResultCallback handler;
    
    public ConfirmDismissClickListener(CSCBasicActivity activity, PermissionResultCallback handler) {
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public final void onClick(View v) {
        handler.onConfirm();
        // The activity's alertDialog must be non-null by the time of a click.
        activity.alertDialog.dismiss();
    }
}
