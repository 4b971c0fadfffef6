/*
 * Shows string presses from the BLE core on a guitar grid, with this screen registered as the
 * core's callback at registration and again on each resume. One notification code is unpacked into
 * a string and fret for the grid, and another is shown as a toast.
 */
package com.daltafen.guitar_android.page;

import android.util.Log;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityMonophonicModeBinding;

public class MonophonicModeActivity extends CSCBasicActivity<ActivityMonophonicModeBinding> implements CSCBLECallBack {

    private static final String TAG = "MonophonicModeActivity";
    private CSCBLECore cscbleCore;

    @Override
    protected void onRegister() {
        cscbleCore = CSCApp.getBLECore();
        cscbleCore.setCallback(this);
    }

    @Override
    public final void initViews() {
        binding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again means that if another screen replaced the core's callback meanwhile,
        // notifications return here.
        cscbleCore.setCallback(this);
    }

    @Override
    public void bleAdapterNotify(int what, String deviceMac, String value) {
        Log.d(TAG, "bleAdapterNotify: 收到 " + what + "," + deviceMac);
        if(what == 11005){
            // 高 8 位和低 8 位分别对应弦与按下的位置
            int intValue = Integer.parseInt(value);
            // Example: value "770" is 0x0302, giving state 3 and note 2, so fret (2-1)/2 = 0; note
            // 0 also gives fret 0 through integer division, but it marks the line as not tapped.
            int state = (intValue >> 8) & 0xFF;
            int note = intValue & 0xFF;

            int fretNumber = (note - 1) / 2 ;
            boolean isTapped = note!= 0;

            binding.guitarGrid.tapLine(state,fretNumber,isTapped);
        }else if (what == 11006){
            Integer.parseInt(value);
        }else if (what == 11002){
            runOnUiThread(() -> showToast(value));
        }


    }
}
