/*
 * Shows the live finger position reported over BLE on a guitar grid of six strings and twelve
 * frets. registerPermissionLaunchers takes the shared CSCBLECore instance and makes this activity
 * its callback. onResume sets the callback again, so this screen is the registered callback
 * whenever it is in front, even if another screen registered itself in between. For type 11005 the
 * decoded string and fret are written straight into the grid view's fretPositions array, and the
 * view is asked to redraw.
 */
package com.daltafen.guitar_android.page.old;

import android.util.Log;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityMonophonicModeBinding;

public class MonophonicModeActivity extends CSCBasicActivity<ActivityMonophonicModeBinding> implements CSCBLECallBack {
    public static final int DEFAULT_MODE = 0;
    public CSCBLECore bleCore;
    
    @Override
    public final void registerPermissionLaunchers() {
        // 初始化蓝牙管理器
        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
        bleCore.setCallback(this);
    }

    @Override
    public final void initViews() {
        // 返回按钮点击事件
        binding.backButton.setOnClickListener(view -> {
            finish();
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        bleCore.setCallback(this);
    }

    @Override
    public void bleAdapterNotify(int type, String key, String value) {
        Log.d("MonophonicModeActivity", "bleAdapterNotify: 收到 " + type + "," + key);
        if (type == 11005) {
            // value carries the packed position as a decimal integer; a non-numeric value makes
            // parseInt throw NumberFormatException out of the callback.
            int dataType = Integer.parseInt(value);
            // fingerPos的类型，前8bit表示琴弦，后8bit表示品位
            int thatStringPos = (dataType >> 8) & 0xFF; // 当前弦
            int thatFretPos = dataType & 0xFF; // 当前品位

            // Raw fret values map two to one. For value 517 (0x0205) the string is 2 and the raw
            // fret is 5, giving fret (5-1)/2 = 2. Raw 0 means no fret is pressed and is stored as
            // -1. Raw 25 or more gives fret 12 or higher, which the range check drops.
            int fretCurrent = (thatFretPos - 1) / 2;
            boolean isFrettingCurrent = (thatFretPos != 0);
            int[] fretPositions = binding.guitarGrid.fretPositions;

            if (thatStringPos >= 0 && thatStringPos < 6 && fretCurrent >= 0 && fretCurrent < 12) {
                if (isFrettingCurrent) {
                    fretPositions[thatStringPos] = fretCurrent;
                } else {
                    fretPositions[thatStringPos] = -1;
                }
                // postInvalidate queues the redraw on the view's own thread, so this works even
                // when the callback arrives on another thread.
                binding.guitarGrid.postInvalidate();
            }

        } else if (type == 11006) {
            int mode = Integer.parseInt(value);
        } else if (type == 11002) {
            runOnUiThread(() -> {
            });
        }
    }
}
