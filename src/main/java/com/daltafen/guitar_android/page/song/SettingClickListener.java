/*
 * Opens the picker for one playback setting of the current song, chosen by the action value: tone,
 * speed, intro or outro drum style, and intro or outro strum style. Each branch first calls
 * selectSecondMenu. It then starts the picker at the user's override when one is set, and
 * otherwise at the value from the song's own Setting. The confirmed choice comes back through a
 * SongPlayerCallbacks instance whose action number tells it which setting to store.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.Constant;

import java.util.Arrays;

public final class SettingClickListener implements View.OnClickListener {

    public final int action;

    public final SongDetail.Setting setting;

    public final SongPlayerActivity activity;

    public SettingClickListener(SongPlayerActivity activity, SongDetail.Setting setting, int action) {
        this.action = action;
        this.activity = activity;
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        SongDetail.Setting setting = this.setting;

        int index;
        switch (this.action) {
            case 0:// 音色
                int unused = SongPlayerActivity.INITIAL_FLAG;
                activity.selectSecondMenu();
                // A non-null sourcePath means a tone was already picked, and errorCode holds its
                // index. Otherwise the song's tone is normalised and looked up in
                // Constant.noteNames, which gives -1 if it is not listed.
                if (activity.sourcePath != null) {
                    index = activity.errorCode;
                } else {
                    index = Arrays.asList(Constant.noteNames).indexOf(CSCBasicActivity.normalizeFragment(setting.getTone()));
                }
                BottomDialogUtils.showToneDialog(activity, index, new SongPlayerCallbacks(activity, 6));
                return;
            case 1:// 演奏速度
                int unused2 = SongPlayerActivity.INITIAL_FLAG;
                activity.selectSecondMenu();
                float f = activity.uiScale;
                // A uiScale of 0 means no speed override, so the song's tempo is used; an override
                // such as 120.0 is passed as 120, dropping any fraction.
                BottomDialogUtils.showSpeedDialog(activity, f != 0.0f ? (int) f : setting.getTempo(), new SongPlayerCallbacks(activity, 9));
                return;
            case 2: // 前奏鼓音
                int unused3 = SongPlayerActivity.INITIAL_FLAG;
                activity.selectSecondMenu();
                int i = activity.frontDrumOverride;
                // Negative overrides mean none is set; for example, -1 falls back to the drum
                // index of the song's intro style.
                if (i < 0) {
                    i = Constant.getDrumIndex(setting.getFrontDrumStyle());
                }
                activity.showDrumStyleSheet(true, i, new SongPlayerCallbacks(activity, 8));
                return;
            case 3:// 尾奏鼓音
                int unused4 = SongPlayerActivity.INITIAL_FLAG;
                activity.selectSecondMenu();
                int i2 = activity.backDrumOverride;
                // Same fallback as the intro drum, using the song's outro style.
                if (i2 < 0) {
                    i2 = Constant.getDrumIndex(setting.getBackDrumStyle());
                }
                activity.showDrumStyleSheet(false, i2, new SongPlayerCallbacks(activity, 2));
                return;
            case 4:// 前奏扫弦
                int unused5 = SongPlayerActivity.INITIAL_FLAG;
                activity.selectSecondMenu();
                int i3 = activity.frontPickOverride;
                // A negative strum override falls back to the chord index of the song's intro
                // strum style.
                if (i3 < 0) {
                    i3 = Constant.getChordIndex(setting.getFrontPickStyle());
                }
                activity.showChordStyleSheet(true, i3, new SongPlayerCallbacks(activity, 1));
                return;
            default:
                // Any action above 4 opens the outro strum picker.
                int unused6 = SongPlayerActivity.INITIAL_FLAG;// 尾奏扫弦
                activity.selectSecondMenu();
                int i4 = activity.backPickOverride;
                if (i4 < 0) {
                    i4 = Constant.getChordIndex(setting.getBackPickStyle());
                }
                activity.showChordStyleSheet(false, i4, new SongPlayerCallbacks(activity, 7));
                return;
        }
    }
}
