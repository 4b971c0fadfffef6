/*
 * Closes whichever device-settings page owns it, with the cast and steps picked by the id passed
 * at construction: 0 is mic settings, 1 is scan, 2 is single tone, and any other value is volume.
 */
package com.daltafen.guitar_android.page.device;

import android.view.View;

import com.daltafen.guitar_android.basic.CSCBasicActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final int listenerId;
    public final CSCBasicActivity activity;

    public FinishClickListener(CSCBasicActivity basicActivity, int i) {
        this.listenerId = i;
        this.activity = basicActivity;
    }

    @Override
    public final void onClick(View view) {
        CSCBasicActivity basicActivity = activity;
        // The id must match the activity's real class, or the cast throws ClassCastException. On
        // the scan page the scan is stopped and shouldScan cleared before finish() runs.
        switch (listenerId) {
            case 0:
                ((MicSettingsActivity) basicActivity).finish();
                break;
            case 1:
                ((ScanActivity) basicActivity).stopScan();
                ((ScanActivity) basicActivity).shouldScan = false;
                ((ScanActivity) basicActivity).finish();
                break;
            case 2:
                ((SingleToneActivity) basicActivity).finish();
                break;
            default:
                ((VolumeActivity) basicActivity).finish();
                break;
        }
    }
}
