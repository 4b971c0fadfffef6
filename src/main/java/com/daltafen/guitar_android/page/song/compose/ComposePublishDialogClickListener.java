/*
 * Handles buttons in small confirmation dialogs. The action code decides how the target is cast
 * and what happens before the dialog in the shared one-slot array is dismissed.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.daltafen.guitar_android.databinding.ActivityComposePublishBinding;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposePublishDialogClickListener implements View.OnClickListener {

    public final int action;
    public final AlertDialog[] dialogs;
    public final Object target;

    public ComposePublishDialogClickListener(Object target, AlertDialog[] alertDialogArr, int i) {
        this.action = i;
        this.target = target;
        this.dialogs = alertDialogArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog[] alertDialogArr = this.dialogs;
        switch (action) {
            case 0:
                ComposePublishActivity composePublishActivity = (ComposePublishActivity) target;
                // 取消：取消勾选原创开关并关闭弹窗
                composePublishActivity.notTranscribed = false;
                // Clearing the switch along with the flag keeps the visible toggle in step with
                // notTranscribed.
                composePublishActivity.binding.switchOriginal.setChecked(false);
                alertDialogArr[0].dismiss();
                return;
            // Code 1 confirms: it sets notTranscribed to true and leaves the switch as it is.
            case 1:
                ((ComposePublishActivity) target).notTranscribed = true;
                alertDialogArr[0].dismiss();
                return;
            default:
                Function0<? extends Unit> function0 = (Function0) target;
                // The callback runs before dismissal, so the dialog is still showing while it
                // runs.
                function0.invoke();
                alertDialogArr[0].dismiss();
                return;
        }
    }
}
