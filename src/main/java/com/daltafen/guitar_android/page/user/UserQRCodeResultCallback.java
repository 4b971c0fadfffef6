/*
 * Receives the two activity results of the QR code page, chosen by action code. Code 0 gets the
 * Boolean from the storage permission request: on a grant it runs b_2 with the activity's qrBitmap
 * on the executor, otherwise it shows save_failed. Any other code gets the scanner's
 * ActivityResult, takes the "userNo" query parameter from the scanned text and opens that user's
 * UserMainActivity.
 */
package com.daltafen.guitar_android.page.user;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;

public final class UserQRCodeResultCallback implements ActivityResultCallback {
    public final int action;
    public final UserQRCodeActivity activity;

    public UserQRCodeResultCallback(UserQRCodeActivity userQRCodeActivity, int i) {
        this.action = i;
        this.activity = userQRCodeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (action) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i2 = UserQRCodeActivity.DEFAULT_VALUE;
                if (bool.booleanValue()) {
                    // qrBitmap is read when the grant arrives, not when the permission was
                    // requested.
                    activity.executor.execute(new androidx.camera.core.impl.utils.b_2(24, activity, activity.qrBitmap));
                    break;
                } else {
                    activity.showToast(activity.getString(R.string.save_failed));
                    break;
                }
            default:
                ActivityResult result = (ActivityResult) obj;
                int i3 = UserQRCodeActivity.DEFAULT_VALUE;
                // -1 is Activity.RESULT_OK; a cancelled scan or a result with no Intent ends
                // silently.
                if (result.getResultCode() == -1 && result.getData() != null) {
                    String stringExtra = result.getData().getStringExtra("SCAN_RESULT");
                    // Null or empty scan text is ignored with no toast; only text without a usable
                    // userNo shows scan_qr_code_error.
                    if (stringExtra != null && !stringExtra.isEmpty()) {
                        Bundle bundle = new Bundle();
                        // The "type" parameter is read but its value is discarded, so any scanned
                        // type is accepted.
                        CSCBasicActivity.getQueryParam(stringExtra, "type");
                        String queryParam = CSCBasicActivity.getQueryParam(stringExtra, "userNo");
                        // The key is put even when the value is null, but the bundle is used only
                        // when the value is non-empty.
                        bundle.putString("userNo", queryParam);
                        if (queryParam != null && !queryParam.isEmpty()) {
                            activity.openActivityWithExtras(UserMainActivity.class, bundle);
                            break;
                        } else {
                            activity.showToast(activity.getString(R.string.scan_qr_code_error));
                            break;
                        }
                    }
                }
                break;
        }
    }
}
