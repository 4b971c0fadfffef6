/*
 * Lets the user set per-channel volumes on the connected device, with one slider per channel.
 * initSeekBar fills a slider from the BLE core's cached channel volumes, or from the last value
 * saved in SharedPreferences when none are cached. bindSeekBar sends the new value to the device
 * and saves it when the user releases the slider. Sliders run 0–100 while the device value runs
 * 0–127, so both directions rescale. initViews fills and binds all eight sliders and refills them
 * whenever the shared connection state turns true.
 */
package com.daltafen.guitar_android.page.device;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityVolumeBinding;
import com.daltafen.guitar_android.utils.SPUtils;

public class VolumeActivity extends CSCBasicActivity<ActivityVolumeBinding> {
    /**
     * Set in registerPermissionLaunchers. initSeekBar and the slider listeners read it, so it must
     * be set before initViews runs.
     */
    public CSCBLECore bleCore;

    public final void initSeekBar(SeekBar seekBar, TextView textView, int channel) {
        int bleValue;
        // 优先从BLE数据获取音量值
        if (bleCore.mBLEData != null && bleCore.mBLEData.chVolume != null) {
            // & 0xFF reads the byte as unsigned, so 0x80 gives 128 rather than −128.
            bleValue = bleCore.mBLEData.chVolume[channel] & 0xFF;
        } else {
            // 如果BLE数据不可用，从SharedPreferences读取上次保存的值
            bleValue = SPUtils.getInstance().preferences.getInt("volume_ch_" + channel, 100);
        }

        // 将BLE值转换为进度值 (0-127 -> 0-100)
        int progress = Math.min(bleValue * 100 / 127, 100);
        // Progress = value × 100 / 127, capped at 100, so 127 gives 100 and the default 100 gives
        // 78. The label shows the raw device value, not the progress.
        seekBar.setProgress(progress);
        textView.setText(String.valueOf(bleValue));

        Log.d("VolumeActivity", "initSeekBar - Channel " + channel + ": BLE值=" + bleValue + ", 进度=" + progress);
    }

    public final void bindSeekBar(SeekBar seekBar, TextView textView, int channel, String name) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label, using progress × 127 / 100, so 78 shows 99.
                // Nothing is sent until the touch ends.
                if (fromUser) {
                    // 使用0-127的音量值
                    int volume = progress * 127 / 100;
                    textView.setText(String.valueOf(volume));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();

                // 确保进度值在有效范围内
                progress = Math.max(0, Math.min(progress, 100));

                // 统一使用0-127的音量值
                int volume = progress * 127 / 100;
                // 确保音量值在BLE协议要求范围内
                volume = Math.min(volume, 0x7F);

                // Three bytes laid out as a MIDI Control Change: status 0xB0 plus the channel
                // (channel 10 gives 0xBA), controller 7, then the 0–127 volume.
                byte[] data = new byte[3];
                data[0] = (byte) (0xB0 + channel);
                data[1] = 0x07;
                data[2] = (byte) volume;
                bleCore.sendBLEData(data);

                // 保存值到SharedPreferences以供下次使用
                SPUtils.getInstance().putInt("volume_ch_" + channel, volume);

                Log.d("VolumeActivity", name + " " + channel + ": 进度=" + progress + ", BLE值=" + volume);
                textView.setText(String.valueOf(volume));
            }
        });
    }

    @Override
    public final void registerPermissionLaunchers() {
        super.registerPermissionLaunchers();

        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
    }

    @Override
    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(new FinishClickListener(this, 3));

        // 监听BLE连接状态变化，以便在连接后更新UI
        ((CSCApp) getApplication()).getSharedBleViewModel().isConnected.observe(this, isConnected -> {
            // Each time the connection turns true the sliders are refilled, which picks up
            // chVolume once it is cached.
            if (isConnected) {
                // 连接成功后，重新初始化所有滑块
                initSeekBar(binding.seekbarTotal, binding.tvTotalValue, 10);
                initSeekBar(binding.seekbarDrum, binding.tvDrumValue, 9);
                initSeekBar(binding.seekbarBass, binding.tvBassValue, 2);
                initSeekBar(binding.seekbarGuitarWood, binding.tvGuitarWoodValue, 0);
                initSeekBar(binding.seekbarOverloadedGuitar, binding.tvOverloadedGuitarValue, 1);
                initSeekBar(binding.seekbarPsychedelicGuitar, binding.tvPsychedelicGuitarValue, 8);
                initSeekBar(binding.seekbarSweep, binding.tvSweepValue, 3);
                initSeekBar(binding.seekbarPiano, binding.tvPianoValue, 7);
            }
        });

        // 初始化所有滑块
        initSeekBar(binding.seekbarTotal, binding.tvTotalValue, 10);
        initSeekBar(binding.seekbarDrum, binding.tvDrumValue, 9);
        initSeekBar(binding.seekbarBass, binding.tvBassValue, 2);
        initSeekBar(binding.seekbarGuitarWood, binding.tvGuitarWoodValue, 0);
        initSeekBar(binding.seekbarOverloadedGuitar, binding.tvOverloadedGuitarValue, 1);
        initSeekBar(binding.seekbarPsychedelicGuitar, binding.tvPsychedelicGuitarValue, 8);
        initSeekBar(binding.seekbarSweep, binding.tvSweepValue, 3);
        initSeekBar(binding.seekbarPiano, binding.tvPianoValue, 7);

        // 绑定所有滑块事件
        bindSeekBar(binding.seekbarTotal, binding.tvTotalValue, 10, "总音量");
        bindSeekBar(binding.seekbarDrum, binding.tvDrumValue, 9, "鼓机");
        bindSeekBar(binding.seekbarBass, binding.tvBassValue, 2, "贝斯");
        bindSeekBar(binding.seekbarGuitarWood, binding.tvGuitarWoodValue, 0, "木吉他");
        bindSeekBar(binding.seekbarOverloadedGuitar, binding.tvOverloadedGuitarValue, 1, "过载吉他");
        bindSeekBar(binding.seekbarPsychedelicGuitar, binding.tvPsychedelicGuitarValue, 8, "迷幻吉他");
        bindSeekBar(binding.seekbarSweep, binding.tvSweepValue, 3, "扫弦");
        bindSeekBar(binding.seekbarPiano, binding.tvPianoValue, 7, "钢琴");
    }
}
