package com.daltafen.guitar_android.page.song.work;

import android.widget.SeekBar;
import android.widget.TextView;

import com.daltafen.guitar_android.recording.AudioMixerService;

/** SeekBar 监听器：onProgressChanged 写入 AudioMixerService 的混音音量 */
class WorkRecordActivity$3 implements SeekBar.OnSeekBarChangeListener {
    public final WorkRecordActivity activity;
    public final TextView label;
    public final String trackName;

    /**
     * Bound to one mixer track by trackName. The activity's audioMixer mixingConfig must already exist,
     * as initViews ensures.
     */
    public WorkRecordActivity$3(WorkRecordActivity activity, TextView label, String trackName) {
        this.activity = activity;
        this.label = label;
        this.trackName = trackName;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        label.setText(String.valueOf(value));
        // Only user drags change the mixer, so programmatic setProgress updates just the label.
        if (fromUser) {
            AudioMixerService mixer = activity.audioMixer;
            // Volumes are kept within 0..100. An unknown track name changes nothing.
            int clamped = Math.max(0, Math.min(100, value));
            switch (trackName) {
                case "master": mixer.mixingConfig.masterVolume = clamped; break;
                case "bass": mixer.mixingConfig.bassVolume = clamped; break;
                case "drum": mixer.mixingConfig.drumVolume = clamped; break;
                case "piano": mixer.mixingConfig.pianoVolume = clamped; break;
                case "strum": mixer.mixingConfig.strumVolume = clamped; break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
