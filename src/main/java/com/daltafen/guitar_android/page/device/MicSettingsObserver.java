/*
 * Observes values for the microphone settings page and writes each into the activity's bound
 * views, with kind choosing which value and which view. The kinds cover connection status, paired
 * and online counts, mic version, the capability bitmask, the mute switch and the three slider
 * values. The capability branch also sets the activity's pending flag, which then makes a null
 * capability value leave the shown text alone.
 */
package com.daltafen.guitar_android.page.device;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityMicSettingsBinding;

/**
 * 话筒设置页面的数据观察者
 * 当数据发生变化时，自动更新 UI
 */
public final class MicSettingsObserver implements Observer {
    public final int kind;
    public final MicSettingsActivity activity;

    public MicSettingsObserver(MicSettingsActivity activity, int kind) {
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;

                // Null counts as disconnected, since only an explicit TRUE shows the connected
                // text and green colour.
                if (Boolean.TRUE.equals(bool)) {
                    activity.binding.connectionStatusText.setText(R.string.device_connected);
                    activity.binding.connectionStatusText.setTextColor(activity.getColor(R.color.green_connected));
                    return;
                }
                activity.binding.connectionStatusText.setText(R.string.device_disconnected);
                activity.binding.connectionStatusText.setTextColor(activity.getColor(R.color.red_disconnected));
                return;
            case 1:
                Integer value = (Integer) obj;

                if (value != null) {
                    TextView textView = activity.binding.pairedOnlineText;
                    // 高 4 位与低 4 位分别为两个计数
                    Object[] fmt = new Object[]{Integer.valueOf((value.intValue() >> 4) & 15), Integer.valueOf(value.intValue() & 15)};
                    textView.setText(activity.getString(R.string.mic_paired_online_format, fmt));
                    return;
                }
                return;
            case 2:
                Integer value2 = (Integer) obj;

                if (value2 != null) {
                    // Null, zero and negative versions all fall through to the unknown text.
                    if (value2.intValue() > 0) {
                        activity.binding.micVersionText.setText(activity.getString(R.string.mic_version_format, value2));
                        return;
                    }
                }
                activity.binding.micVersionText.setText(R.string.mic_version_unknown);
                return;
            case 3:
                Integer value3 = (Integer) obj;

                // Unlike kind 2, a missing or non-positive version leaves the current text
                // unchanged instead of showing unknown.
                if (value3 == null || value3.intValue() <= 0) {
                    return;
                }
                activity.binding.micVersionText.setText(activity.getString(R.string.mic_version_format, value3));
                return;
            case 4:
                Integer value4 = (Integer) obj;

                // Once a capability value has set pending, a later null is ignored, so it cannot
                // overwrite the capability text with the no-capability message.
                if (value4 == null) {
                    if (activity.pending) {
                        return;
                    }
                    activity.binding.capabilityText.setText(R.string.mic_no_capability);
                    activity.binding.capabilityText.setTextColor(activity.getColor(R.color.gray_88));
                    return;
                }
                activity.pending = true;
                // 位 0: 音量，位 1: 混响，位 2: 回声
                activity.setFeatureEnabled(activity.binding.micVolumeLayout, activity.binding.micVolumeSeekBar, activity.binding.micVolumeValueText, (value4.intValue() & 1) != 0);
                activity.setFeatureEnabled(activity.binding.reverbLayout, activity.binding.reverbSeekBar, activity.binding.reverbValueText, (value4.intValue() & 2) != 0);
                activity.setFeatureEnabled(activity.binding.echoLayout, activity.binding.echoSeekBar, activity.binding.echoValueText, (value4.intValue() & 4) != 0);
                // Example: 5 (binary 101) enables volume and echo, disables reverb, and lists the
                // volume then echo names; a value with none of the low three bits set disables all
                // three and shows the no-capability text.
                StringBuilder sb = new StringBuilder();
                if ((value4.intValue() & 1) != 0) {
                    activity.appendResourceText(sb, R.string.mic_cap_volume);
                }
                if ((value4.intValue() & 2) != 0) {
                    activity.appendResourceText(sb, R.string.mic_cap_reverb);
                }
                if ((value4.intValue() & 4) != 0) {
                    activity.appendResourceText(sb, R.string.mic_cap_echo);
                }
                if (sb.length() > 0) {
                    activity.binding.capabilityText.setText(activity.getString(R.string.mic_supported_features, new Object[]{sb.toString()}));
                    activity.binding.capabilityText.setTextColor(activity.getColor(R.color.white));
                    return;
                } else {
                    activity.binding.capabilityText.setText(R.string.mic_no_capability);
                    activity.binding.capabilityText.setTextColor(activity.getColor(R.color.gray_88));
                    return;
                }
            case 5:
                Boolean bool2 = (Boolean) obj;

                if (bool2 != null) {
                    // The listener is detached before setChecked so the programmatic change does
                    // not fire it, then a fresh MicCheckedListener is attached.
                    activity.binding.micMuteSwitch.setOnCheckedChangeListener(null);
                    activity.binding.micMuteSwitch.setChecked(bool2.booleanValue());
                    activity.binding.micMuteSwitch.setOnCheckedChangeListener(new MicCheckedListener(activity));
                    return;
                }
                return;
            case 6:
                Integer value5 = (Integer) obj;

                // Slider values set both the seek bar progress and the numeric label, and null
                // leaves both unchanged; kind 7 and the default kind do the same for reverb and
                // echo.
                if (value5 != null) {
                    activity.binding.micVolumeSeekBar.setProgress(value5.intValue());
                    activity.binding.micVolumeValueText.setText(String.valueOf(value5));
                    return;
                }
                return;
            case 7:
                Integer value6 = (Integer) obj;

                if (value6 != null) {
                    activity.binding.reverbSeekBar.setProgress(value6.intValue());
                    activity.binding.reverbValueText.setText(String.valueOf(value6));
                    return;
                }
                return;
            default:
                // Any kind above 7 lands here and drives the echo controls.
                Integer value7 = (Integer) obj;

                if (value7 != null) {
                    activity.binding.echoSeekBar.setProgress(value7.intValue());
                    activity.binding.echoValueText.setText(String.valueOf(value7));
                    return;
                }
                return;
        }
    }
}
