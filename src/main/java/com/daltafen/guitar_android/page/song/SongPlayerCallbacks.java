/*
 * Receives results for the song player from pickers, dialogs, the single-tone switch and the score
 * view, and writes them into the shared SongPlayerActivity. The action value only matters in
 * onConfirm(int), where it says which setting a picked index belongs to; the other callbacks
 * ignore it. Each style confirmation stores the index, which SettingClickListener later reads back
 * as the picker's starting point, and the style's name, then refreshes the matching item.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.page.fragment.search.ViewClickHandler;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.view.song.SongPickerView;

public final class SongPlayerCallbacks implements SongPickerView.OnSongFinishedListener, CSCBasicActivity.OnConfirmListener, BottomDialogUtils.OnDialogConfirmListener, AppleSwitch.OnToggleInterceptor, AppleSwitch.OnCheckedChangeListener, BottomDialogUtils.OnSettingToneConfirmListener, BottomDialogUtils.OnSettingSpeedConfirmListener {

    public final int action;

    public final SongPlayerActivity activity;

    public SongPlayerCallbacks(SongPlayerActivity songPlayerActivity, int i) {
        this.action = i;
        this.activity = songPlayerActivity;
    }

    @Override
    public void onConfirm(int i) {

        // Actions 1, 2, 7 and 8 store a style index and its name; every other value, including 9
        // from the speed picker, is treated as a tempo.
        switch (this.action) {
            case 1://前奏扫弦确认
                activity.frontPickOverride = i;
                activity.lastSongPath = Constant.getChordName(i);
                activity.bindChordItem(i, true);
                return;
            case 2:// 尾奏鼓音确认
                activity.backDrumOverride = i;
                activity.lastFileId = Constant.getDrumName(i);
                activity.bindDrumItem(i, false);
                return;
            case 7:// 尾奏扫弦确认
                activity.backPickOverride = i;
                activity.lastImagePath = Constant.getChordName(i);
                activity.bindChordItem(i, false);
                return;
            case 8:// 前奏鼓音确认
                activity.frontDrumOverride = i;
                activity.lastFileName = Constant.getDrumName(i);
                activity.bindDrumItem(i, true);
                return;
            default:
                int unused = SongPlayerActivity.INITIAL_FLAG;//演奏速度确认
                // A picked tempo of 0 changes no display. For example, 100 shows "100.0" on the
                // beat text, because a float is printed there, but "100" in the BPM field after
                // the int cast.
                activity.uiScale = i;
                if (activity.uiScale != 0.0f) {
                    activity.binding.layDeviceStatus.beatText.setText(String.valueOf(activity.uiScale));
                    activity.tempo = (int) activity.uiScale;
                    activity.settingBinding.customBpm.tvBpm.setText(String.valueOf(activity.tempo));
                    return;
                }
                return;
        }
    }

    // 歌曲播放完成时的处理
    @Override
    public void onSongFinished() {

        // commandSent stops a repeated finish event from scrolling again or opening a second
        // dialog; nothing here clears it.
        if (!activity.commandSent) {
            // 只处理一次
            activity.commandSent = true;
            activity.binding.songScrollView.scrollToEnd();
            // 显示乐谱播放完成弹窗
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // Handed to the confirm button's handler; this class's no-argument onConfirm
                // finishes the activity.
                SongPlayerCallbacks callbacks = new SongPlayerCallbacks(activity, 3);
                // Any earlier dialog in the shared static field is dismissed before the new one
                // replaces it there.
                BottomDialogUtils.dismissAlertDialog(BottomDialogUtils.tipDialog);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.applyDefaultStyle();
                builder.setContentView(R.layout.dialog_ok_tip);
                builder.params.cancelable = false;
                builder.setWidth(SizeUtils.dp2px(activity, 280.0f));
                builder.setOnClickListener(R.id.tv_confirm, new ViewClickHandler(callbacks, 2));
                BottomDialogUtils.tipDialog = builder.create();
                BottomDialogUtils.tipDialog.show();
            }
        }
    }

    @Override
    public void onToneConfirmed(int i, String str) {
        int i2 = SongPlayerActivity.INITIAL_FLAG;
        // The index and name are saved even when the name is null, but the labels change only for
        // a non-null name.
        this.activity.sourcePath = str;
        this.activity.errorCode = i;
        if (str != null) {
            this.activity.settingBinding.customTone.tvTone.setText(str);
            this.activity.binding.layDeviceStatus.toneText.setText(this.activity.sourcePath);
        }
    }

    @Override
    public boolean allowToggle() {
        // Returning false blocks the toggle, and the toast says why.
        if (this.activity.bleCore.isConnected) {
            return true;
        }
        activity.showToast(activity.getString(R.string.switch_single_tone_disconnect_tip));
        return false;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCheckedChanged(boolean z) {
        // The switch state is the last byte of the packet: 1 when on, 0 when off.
        this.activity.bleCore.sendBLEData(new byte[]{-16, 15, z ? (byte) 1 : 0});
    }
}
