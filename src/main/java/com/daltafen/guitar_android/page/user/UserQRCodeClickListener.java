/*
 * Handles clicks on the QR code page by action code: 0 closes the page, 1 opens ScanQRCodeActivity
 * through activityLauncher, and any other code hands the activity's qrBitmap to b_2 on the
 * activity's executor. Scan and permission results come back through UserQRCodeResultCallback.
 */
package com.daltafen.guitar_android.page.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

public final class UserQRCodeClickListener implements View.OnClickListener {
    public final int action;
    public final UserQRCodeActivity activity;

    public UserQRCodeClickListener(UserQRCodeActivity userQRCodeActivity, int i) {
        this.action = i;
        this.activity = userQRCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i2 = UserQRCodeActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            case 1:
                // The scan result is delivered to the launcher's callback, not to this listener.
                activity.activityLauncher.launch(new Intent(activity, ScanQRCodeActivity.class));
                break;
            default:
                Bitmap bitmap = activity.qrBitmap;
                // With no bitmap yet, the click is ignored.
                if (bitmap != null) {
                    // From API 29 the task runs at once; below that it needs
                    // WRITE_EXTERNAL_STORAGE, and a missing grant triggers a request whose result
                    // is handled by UserQRCodeResultCallback case 0.
                    if (Build.VERSION.SDK_INT >= 29) {
                        activity.executor.execute(new androidx.camera.core.impl.utils.b_2(24, activity, bitmap));
                        break;
                    } else if (activity.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Bitmap bitmap2 = activity.qrBitmap;
                        // The bitmap is read from the activity again, which gives the same value
                        // checked above.
                        activity.executor.execute(new androidx.camera.core.impl.utils.b_2(24, activity, bitmap2));
                        break;
                    } else {
                        activity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    }
                }
                break;
        }
    }
}
