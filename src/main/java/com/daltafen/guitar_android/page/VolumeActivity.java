/*
 * Shows eight channel volumes read from the shared BLE core and sends a new level to the device
 * whenever a slider moves. onRegister takes the core from CSCApp and registers this activity as
 * its callback. onCreate, which relies on that field, fills each slider and label from
 * mBLEData.chVolume and wires the listeners. Each listener sends a three-byte command through
 * sendBLEData and updates its label. Events from the core arrive in bleAdapterNotify, which shows
 * the message only for event type 11002.
 */
package com.daltafen.guitar_android.page;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECallBack;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityVolumeBinding;

public class VolumeActivity extends CSCBasicActivity<ActivityVolumeBinding> implements CSCBLECallBack {

    private static final String TAG = "VolumeActivity";
    /**
     * Set in onRegister; onCreate and every slider listener use it.
     */
    private CSCBLECore cscbleCore;

    @Override
    protected void onRegister() {
        super.onRegister();
        cscbleCore = CSCApp.getBLECore();
        // Makes the core's events reach bleAdapterNotify.
        cscbleCore.setCallback(this);
    }

    @Override
    protected void onCreate() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        // Sliders take a fraction, so dividing by 127 maps a stored 127 to 1.0 and 64 to about
        // 0.504. Sliders do not follow chVolume order: slider reads index 10, slider2 reads index
        // 9, and so on as written.
        binding.slider.setValue((float) cscbleCore.mBLEData.chVolume[10] / 127.0f);
        binding.slider2.setValue((float) cscbleCore.mBLEData.chVolume[9] / 127.0f);
        binding.slider3.setValue((float) cscbleCore.mBLEData.chVolume[2] / 127.0f);
        binding.slider4.setValue((float) cscbleCore.mBLEData.chVolume[0] / 127.0f);
        binding.slider5.setValue((float) cscbleCore.mBLEData.chVolume[1] / 127.0f);
        binding.slider6.setValue((float) cscbleCore.mBLEData.chVolume[8] / 127.0f);
        binding.slider7.setValue((float) cscbleCore.mBLEData.chVolume[3] / 127.0f);
        binding.slider8.setValue((float) cscbleCore.mBLEData.chVolume[7] / 127.0f);

        // Labels mask with 0xFF, so the text shows the low eight bits as a number from 0 to 255.
        binding.tv1.setText(String.valueOf((cscbleCore.mBLEData.chVolume[10] & 0xFF)));
        binding.tv2.setText(String.valueOf((cscbleCore.mBLEData.chVolume[9] & 0xFF)));
        binding.tv3.setText(String.valueOf((cscbleCore.mBLEData.chVolume[2] & 0xFF)));
        binding.tv4.setText(String.valueOf((cscbleCore.mBLEData.chVolume[0] & 0xFF)));
        binding.tv5.setText(String.valueOf((cscbleCore.mBLEData.chVolume[1] & 0xFF)));
        binding.tv6.setText(String.valueOf((cscbleCore.mBLEData.chVolume[8] & 0xFF)));
        binding.tv7.setText(String.valueOf((cscbleCore.mBLEData.chVolume[3] & 0xFF)));
        binding.tv8.setText(String.valueOf((cscbleCore.mBLEData.chVolume[7] & 0xFF)));

        // The cast truncates, so a value of 0.5 gives 63.5 and sends 63, while 1.0 sends 127. The
        // first byte differs per slider, and its low four bits equal the chVolume index that the
        // slider was filled from, here 0xBA and index 10. The second byte is 0x07 for all eight
        // sliders.
        binding.slider.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xBA, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv1.setText(String.valueOf(v));
        });

        binding.slider2.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB9, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv2.setText(String.valueOf(v));
        });

        binding.slider3.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB2, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv3.setText(String.valueOf(v));
        });

        binding.slider4.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB0, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv4.setText(String.valueOf(v));
        });

        binding.slider5.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB1, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv5.setText(String.valueOf(v));
        });

        binding.slider6.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB8, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv6.setText(String.valueOf(v));
        });

        // Same command shape, with 0xB3 matching index 3, which filled slider7.
        binding.slider7.setOnValueChangeListener(value -> {

            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB3, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv7.setText(String.valueOf(v));
        });

        // The last pair is 0xB7 with index 7, as read into slider8 above.
        binding.slider8.setOnValueChangeListener(value -> {
            int v = (int) (value * 127);
            byte[] data = new byte[]{(byte) 0xB7, (byte) 0x07, (byte) v};
            cscbleCore.sendBLEData(data);
            binding.tv8.setText(String.valueOf(v));
        });
    }

    @Override
    public void bleAdapterNotify(int eventType, String uuid, String msg) {
        // Only event type 11002 is acted on; the core's other events are ignored here.
        if (eventType == 11002) {
            // showMsg touches the UI, so it is posted to the main thread whatever thread the core
            // calls from.
            runOnUiThread(() -> {
                showMsg(msg);
            });
        }
    }
}
