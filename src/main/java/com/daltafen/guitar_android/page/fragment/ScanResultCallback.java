/*
 * Handles the QR scanner's activity result, turning a scanned user code into a visit to that
 * user's page. On an OK result it reads the SCAN_RESULT string and pulls out a userNo parameter in
 * query-string form. It then opens UserMainActivity with that userNo, or shows a scan error toast
 * when none is found. The same class also serves as the upgrade listener of FirmwareUpgradeDialog.
 */
package com.daltafen.guitar_android.page.fragment;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.user.UserMainActivity;
import com.daltafen.guitar_android.view.dialog.FirmwareUpgradeDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScanResultCallback implements FirmwareUpgradeDialog.OnUpgradeListener,
        ActivityResultCallback {
    public final MineFragment fragment;

    public ScanResultCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Cancelled or data-less results, and empty scan text, are
        // ignored without a message.
        if (result.getResultCode() == -1 && result.getData() != null) {
            String scanResult = result.getData().getStringExtra("SCAN_RESULT");
            if (scanResult != null && !scanResult.isEmpty()) {
                String userNo = null;
                // userNo must sit at the start or after an '&', and its value runs to the next '&'
                // or the end. "a=1&userNo=abc&b=2" gives "abc"; "xuserNo=abc" has no match;
                // "userNo=" gives an empty value and so the error toast.
                Matcher matcher = Pattern.compile("(^|&)userNo=([^&]*)(&|$)").matcher(scanResult);
                if (matcher.find()) {
                    userNo = matcher.group(2);
                }
                if (userNo != null && !userNo.isEmpty()) {
                    Bundle args = new Bundle();
                    args.putString("userNo", userNo);
                    fragment.startPageWithExtras(UserMainActivity.class, args);
                } else {
                    fragment.showToast(fragment.getString(R.string.scan_qr_code_error));
                }
            }
        }
    }
}
