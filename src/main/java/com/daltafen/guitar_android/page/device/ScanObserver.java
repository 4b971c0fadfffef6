/*
 * Observes scan and connection values and reacts on the scan page or, for the default kind, on the
 * volume page; kind decides both how the activity and how the value are cast. Kinds 0 and 1 close
 * the loading dialog once the core reports a connection, kind 2 handles a failed connection, and
 * the default kind shows non-empty messages as a toast.
 */
package com.daltafen.guitar_android.page.device;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;

/**
 * 设备扫描页面与音量页面的数据观察者
 * 当数据发生变化时，自动更新 UI
 */
public final class ScanObserver implements Observer {
    public final int kind;
    public final CSCBasicActivity activity;

    public ScanObserver(CSCBasicActivity activity, int kind) {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                ScanActivity scanActivity = (ScanActivity) this.activity;
                // 连接成功回调 - 自动关闭页面
                if (scanActivity.bleCore.isConnected && bool) {
                    scanActivity.dismissLoadingDialog();
                    // The page closes only when a connection was started from it, by the
                    // cached-MAC path (scanStopped) or by a tap (connectPending); scanStopped is
                    // reset either way.
                    if (scanActivity.scanStopped || scanActivity.connectPending) {
                        scanActivity.finish();
                    }
                    scanActivity.scanStopped = false;
                    break;
                }
                break;
            case 1:
                String str = (String) obj;
                ScanActivity quickScanActivity2 = (ScanActivity) this.activity;
                // 已连接且收到非空数据后自动关闭
                if (quickScanActivity2.bleCore.isConnected && str != null && !str.isEmpty()) {
                    quickScanActivity2.dismissLoadingDialog();
                    if (quickScanActivity2.scanStopped || quickScanActivity2.connectPending) {
                        quickScanActivity2.finish();
                    }
                    quickScanActivity2.scanStopped = false;
                    break;
                }
                break;
            case 2:
                // 连接状态回调 - 处理连接失败逻辑
                Boolean bool2 = (Boolean) obj;
                ScanActivity quickScanActivity3 = (ScanActivity) this.activity;
                // A false value counts as a failure only when a connection attempt was started
                // here; both flags are reset so a new tap or cached match can connect again. The
                // connection UI is refreshed in every case.
                if (!bool2 && (quickScanActivity3.scanStopped || quickScanActivity3.connectPending)) {
                    quickScanActivity3.dismissLoadingDialog();
                    quickScanActivity3.scanStopped = false;
                    quickScanActivity3.connectPending = false;
                    quickScanActivity3.showToast(quickScanActivity3.getString(R.string.connect_failed_retry));
                }
                quickScanActivity3.updateConnectionUi();
                break;
            default:
                String str2 = (String) obj;
                VolumeActivity volumeActivity = (VolumeActivity) this.activity;
                if (str2 != null && !str2.isEmpty()) {
                    volumeActivity.showToastReplacing(str2);
                    break;
                }
                break;
        }
    }
}
