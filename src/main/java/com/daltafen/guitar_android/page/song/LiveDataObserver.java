/*
 * Observes values from the shared BLE view model for the song player, with the constructor's type
 * choosing the branch: 0 handles tempo values reported by the device, and any other value handles
 * a Boolean signal. Both branches copy a positive tempo that differs from the current one into the
 * activity and, when present, into the MIDI song metadata, so playback and the device agree. The
 * Boolean branch also stops a running session and reloads the song.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

public final class LiveDataObserver implements Observer {

    public final int type;

    public final SongPlayerActivity activity;

    public final SharedBleViewModel model;

    public LiveDataObserver(SongPlayerActivity activity2, SharedBleViewModel sharedBleViewModel, int i) {
        this.type = i;
        this.activity = activity2;
        this.model = sharedBleViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Integer num = (Integer) obj;
                int unused = SongPlayerActivity.INITIAL_FLAG;
                // A report is applied only if it is positive, differs from the current tempo and
                // the device is bound; for example, 0, or 90 while the tempo is already 90, is
                // ignored.
                if (num != null && num.intValue() > 0 && num.intValue() != activity.tempo && Boolean.TRUE.equals(model.isBound.getValue())) {
                    Log.d("SongPlayerActivity", "设备上报BPM变化: " + num);
                    activity.tempo = num;
                    if (!(activity.midiSongModel == null || activity.midiSongModel.getMetadata() == null)) {
                        activity.midiSongModel.getMetadata().setTempo(num);
                    }
                    activity.binding.layDeviceStatus.beatText.setText(String.valueOf(num));
                }
                return;
            default:
                Boolean bool = (Boolean) obj;
                int unused2 = SongPlayerActivity.INITIAL_FLAG;
                // On true, the tempo is pulled from the model's speed value, since the Boolean
                // itself carries no tempo.
                if (Boolean.TRUE.equals(bool)) {
                    Integer num2 = (Integer) model.speed.getValue();
                    if (num2 != null && num2.intValue() > 0 && num2.intValue() != activity.tempo) {
                        activity.tempo = num2;
                        if (!(activity.midiSongModel == null || activity.midiSongModel.getMetadata() == null)) {
                            activity.midiSongModel.getMetadata().setTempo(num2);
                        }
                    }
                }
                // Whatever the Boolean's value, a playing session is stopped and its indices
                // reset. sendIndex goes to -1, so the next advanced note brings it to 0. The song
                // is then reloaded if a detail is loaded.
                if (activity.playing) {
                    activity.dismissLoadingDialog();
                    activity.playing = false;
                    activity.globalNoteIndex = 0;
                    activity.sendIndex = -1;
                    if (activity.songDetail != null) {
                        Log.d("SongPlayerActivity", "onCreate: 重新设置");
                        activity.initSongData(activity.songDetail);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
