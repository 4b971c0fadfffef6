/*
 * Shows and controls a Bluetooth microphone's settings: link state, paired/online counts, firmware
 * version, capability bits, and volume, reverb and echo sliders. initViews observes the shared
 * view model and CSCBLECore LiveData, then fills the same views once from their current values.
 * Each slider's MicSeekBarListener sends a three-byte feature command through sendFeatureCommand
 * when the finger lifts. The capability and mic-status observers switch the three controls on or
 * off through setFeatureEnabled. The main-thread handler is what clears each listener's 300 ms
 * send throttle.
 */
package com.daltafen.guitar_android.page.device;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.ble.CSCBLECore;
import com.daltafen.guitar_android.databinding.ActivityMicSettingsBinding;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

/**
 * 麦克风设置页面
 * 控制: 话筒音量、混响、回声
 * 显示: 连接状态、版本号、配对状态、Feature能力状态
 */
public class MicSettingsActivity extends CSCBasicActivity<ActivityMicSettingsBinding> {

    /**
     * Bound to the main looper, so the throttle reset runs on the UI thread, the same thread that
     * reads the sending flag.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;
    public boolean pending;
    public CSCBLECore bleCore;

    @Override
    public final void registerPermissionLaunchers() {
        super.registerPermissionLaunchers();

        // initViews dereferences bleCore for the firmware LiveData, so it relies on this
        // assignment having run first.
        bleCore = CSCBLECore.getInstance(CSCApp.appContext);
    }

    @Override
    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        SharedBleViewModel viewModel = ((CSCApp) getApplication()).getSharedBleViewModel();

        // 观察连接状态
        viewModel.isConnected.observe(this, (isConnected) -> {
            if (Boolean.TRUE.equals(isConnected)) {
                binding.connectionStatusText.setText(R.string.device_connected);
                binding.connectionStatusText.setTextColor(getColor(R.color.green_connected));
            } else {
                binding.connectionStatusText.setText(R.string.device_disconnected);
                binding.connectionStatusText.setTextColor(getColor(R.color.red_disconnected));
            }
        });

        // 观察配对状态
        viewModel.pairedOnline.observe(this, (pairedOnline) -> {
            if (pairedOnline != null) {
                // The high nibble is the paired count and the low nibble the online count, for
                // example 0x23 gives paired 2 and online 3.
                int paired = (pairedOnline >> 4) & 0x0F;
                int online = pairedOnline & 0x0F;
                binding.pairedOnlineText.setText(getString(R.string.mic_paired_online_format, paired, online));
            }
        });

        // 观察设备版本
        bleCore.getFirmwareVersion().observe(this, (firmware) -> {
            if (firmware != null && firmware > 0) {
                binding.micVersionText.setText(getString(R.string.mic_version_format, firmware));
            } else {
                binding.micVersionText.setText(R.string.mic_version_unknown);
            }
        });

        // 观察麦克风状态，状态异常时禁用全部功能
        viewModel.micStatus.observe(this, (status) -> {
            // Statuses 0, 1 and null leave the controls unchanged. A later capability emission
            // re-enables controls by its bits, so this disable lasts only until then.
            if (status != null && status > 1) {
                setFeatureEnabled(binding.micVolumeLayout, binding.micVolumeSeekBar, binding.micVolumeValueText, false);
                setFeatureEnabled(binding.reverbLayout, binding.reverbSeekBar, binding.reverbValueText, false);
                setFeatureEnabled(binding.echoLayout, binding.echoSeekBar, binding.echoValueText, false);
            }
        });

        // 观察 Feature 能力 - 根据能力启用/禁用功能
        viewModel.capability.observe(this, (capability) -> {
            // A null capability counts as 0, which disables all three controls. For example 0x03
            // enables echo and reverb but not mic volume, and 0x0B enables all three.
            int bits = capability != null ? capability : 0;
            setFeatureEnabled(binding.echoLayout, binding.echoSeekBar, binding.echoValueText, (bits & 0x01) != 0);
            setFeatureEnabled(binding.reverbLayout, binding.reverbSeekBar, binding.reverbValueText, (bits & 0x02) != 0);
            setFeatureEnabled(binding.micVolumeLayout, binding.micVolumeSeekBar, binding.micVolumeValueText, (bits & 0x08) != 0);
        });

        // 观察麦克风静音
        viewModel.micMuted.observe(this, new MicSettingsObserver(this, 5));

        // 观察麦克风音量
        viewModel.micVolumeLevel.observe(this, (value) -> {
            // Skipped while the user holds the slider, so an incoming device value cannot pull the
            // thumb out from under the finger.
            if (value != null && !binding.micVolumeSeekBar.isPressed()) {
                binding.micVolumeSeekBar.setProgress(value);
                binding.micVolumeValueText.setText(String.valueOf(value));
            }
        });

        // 设置话筒音量设置监听器
        binding.micVolumeSeekBar.setOnSeekBarChangeListener(new MicSeekBarListener(binding.micVolumeValueText, 18, "话筒音量"));

        // 观察混响
        viewModel.reverbLevel.observe(this, (value) -> {
            if (value != null && !binding.reverbSeekBar.isPressed()) {
                binding.reverbSeekBar.setProgress(value);
                binding.reverbValueText.setText(String.valueOf(value));
            }
        });

        // 设置混响设置监听器
        binding.reverbSeekBar.setOnSeekBarChangeListener(new MicSeekBarListener(binding.reverbValueText, 19, "混响"));

        // 观察回声
        viewModel.echoLevel.observe(this, (value) -> {
            if (value != null && !binding.echoSeekBar.isPressed()) {
                binding.echoSeekBar.setProgress(value);
                binding.echoValueText.setText(String.valueOf(value));
            }
        });

        // 设置回声设置监听器
        binding.echoSeekBar.setOnSeekBarChangeListener(new MicSeekBarListener(binding.echoValueText, 20, "回声"));

        // 初始化连接状态
        Boolean isConnected = viewModel.isConnected.getValue();
        if (Boolean.TRUE.equals(isConnected)) {
            binding.connectionStatusText.setText(R.string.device_connected);
            binding.connectionStatusText.setTextColor(getColor(R.color.green_connected));
        } else {
            binding.connectionStatusText.setText(R.string.device_disconnected);
            binding.connectionStatusText.setTextColor(getColor(R.color.red_disconnected));
        }

        // 初始化配对状态
        Integer pairedOnline = viewModel.pairedOnline.getValue();
        if (pairedOnline != null) {
            int paired = (pairedOnline >> 4) & 0x0F;
            int online = pairedOnline & 0x0F;
            binding.pairedOnlineText.setText(getString(R.string.mic_paired_online_format, paired, online));
        }

        // 初始化设备版本
        Integer firmware = bleCore.getFirmwareVersion().getValue();
        if (firmware != null && firmware > 0) {
            binding.micVersionText.setText(getString(R.string.mic_version_format, firmware));
        } else {
            binding.micVersionText.setText(R.string.mic_version_unknown);
        }

        // 初始化麦克风能力显示
        Integer capability = viewModel.capability.getValue();
        // The text is changed only for a missing or zero capability. Any other value leaves the
        // layout's text as it is.
        if (capability == null || capability == 0) {
            binding.capabilityText.setText(R.string.mic_no_capability);
            binding.capabilityText.setTextColor(getColor(R.color.gray_88));
        }
    }

    /**
     * Shows the live value while dragging and sends the command only on release. The field isValid
     * is the feature byte placed in the command.
     */
    public class MicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public boolean sending;
        public final TextView valueText;
        public final int isValid;
        public final String txt;

        public MicSeekBarListener(TextView valueText, int isValid, String txt) {
            this.valueText = valueText;
            this.isValid = isValid;
            this.txt = txt;
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic setProgress calls from the level observers pass fromUser false, and
            // those observers set the text themselves.
            if (fromUser) {
                valueText.setText(String.valueOf(progress));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // 300ms 内只发送一次
            if (sending) {
                return;
            }
            sending = true;
            int progress = seekBar.getProgress();
            sendFeatureCommand(isValid, progress);
            Log.d("MicSettingsActivity", txt + " 设置: feature=" + isValid + ", value=" + seekBar.getProgress());
            // The flag is cleared only by this delayed post, so each accepted send opens exactly
            // one 300 ms window.
            handler.postDelayed(() -> sending = false, 300);

        }
    }

    /**
     * Puts ", " before every entry except the first. Appending "A" then "B" gives "A, B".
     */
    public final void appendResourceText(StringBuilder builder, int resId) {
        if (builder.length() > 0) {
            builder.append(", ");
        }
        builder.append(getString(resId));
    }

    // 发送 Feature 命令
    public final void sendFeatureCommand(int feature, int value) {
        // Protocol: 0xF0 Feature Value
        byte[] command = new byte[3];
        command[0] = (byte) 0xF0;
        command[1] = (byte) feature;
        // The cast keeps only the low 8 bits, so a value of 200 goes out as byte 0xC8 and values
        // above 255 wrap.
        command[2] = (byte) value;

        bleCore.sendBLEData(command);
        Log.d("MicSettingsActivity", "发送命令: feature=" + feature + ", value=" + value);
    }

    // 设置功能项启用/禁用状态
    public final void setFeatureEnabled(LinearLayout container, SeekBar seekBar, TextView statusText, boolean enabled) {
        // Disabling dims the row to 35% opacity and blocks touch. Enabling does not restore the
        // value text, which keeps the "not supported" string until the matching level observer
        // writes a number.
        container.setAlpha(enabled ? 1.0f : 0.35f);
        seekBar.setEnabled(enabled);
        if (!enabled) {
            statusText.setText(getString(R.string.feature_not_supported));
        }
    }
}
