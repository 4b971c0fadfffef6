package com.daltafen.guitar_android.page.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

/**
 * Action 0 closes, 1 opens the scanner, and any other value saves the QR bitmap.
 */
public final class UserQRCodeClickListener implements View.OnClickListener {
    public final int action;
    public final UserQRCodeActivity activity;

    public UserQRCodeClickListener(UserQRCodeActivity userQRCodeActivity, int i) {
        this.action = i;
        this.activity = userQRCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        UserQRCodeActivity userQRCodeActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UserQRCodeActivity.DEFAULT_VALUE;
                userQRCodeActivity.finish();
                break;
            case 1:
                userQRCodeActivity.activityLauncher.launch(new Intent(userQRCodeActivity, ScanQRCodeActivity.class));
                break;
            default:
                Bitmap bitmap = userQRCodeActivity.qrBitmap;
                // Nothing happens before the bitmap exists.
                if (bitmap != null) {
                    // From API 29, saving runs without asking for storage permission.
                    if (Build.VERSION.SDK_INT >= 29) {
                        userQRCodeActivity.executor.execute(new androidx.camera.core.impl.utils.b_2(24, userQRCodeActivity, bitmap));
                        break;
                    } else if (userQRCodeActivity.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Bitmap bitmap2 = userQRCodeActivity.qrBitmap;
                        userQRCodeActivity.executor.execute(new androidx.camera.core.impl.utils.b_2(24, userQRCodeActivity, bitmap2));
                        break;
                    } else {
                        userQRCodeActivity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    }
                }
                break;
        }
    }
}
