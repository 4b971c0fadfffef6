/*
 * Deferred task for UpgradeActivity, posted to its main handler, with index choosing the job: 0
 * scrolls the log view to the bottom, and any other index reads the connected device's info into
 * the info view.
 */
package com.daltafen.guitar_android.page;

import android.view.View;

import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

public final class UpgradeTaskRunnable implements Runnable {
    public final int index;
    public final UpgradeActivity activity;

    public UpgradeTaskRunnable(UpgradeActivity upgradeActivity, int index) {
        this.index = index;
        this.activity = upgradeActivity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            default: {
                // If getDeviceInfo returns null, the info view is left as it was. Any exception is
                // caught and logged with its message, so the delayed task never throws on the main
                // looper.
                try {
                    TargetInfoResponse targetInfo = activity.otaViewModel.getDeviceInfo();
                    if (targetInfo != null) {
                        String deviceInfo = targetInfo.toString();
                        activity.binding.tvDeviceInfo.setText(deviceInfo);
                        activity.binding.tvDeviceInfo.setVisibility(View.VISIBLE);
                        activity.appendLog("\u8bbe\u5907\u4fe1\u606f: " + deviceInfo);
                    }
                } catch (Exception exception) {
                    activity.appendLog("\u83b7\u53d6\u8bbe\u5907\u4fe1\u606f\u5931\u8d25: " + exception.getMessage());
                }
                break;
            }
            case 0: {
                // 130 = View.FOCUS_DOWN，滚动到日志底部
                activity.binding.scrollLog.fullScroll(130);
                break;
            }
        }
    }
}
