/*
 * Handles clicks on the song player's control buttons, with the integer passed at construction
 * picking which branch of onClick runs, so each button gets its own instance. Every branch reads
 * or writes fields of the shared SongPlayerActivity. These include the menu pill's cached width
 * and open flag, the auto-demo and view toggles, and the setting overrides cleared on close. They
 * also include the login flag and BLE connection, which are checked before liking a song or
 * opening the workstation. The control sheet is built from stored preferences, and each of its
 * controls gets its own listener object that reports changes back.
 */
package com.daltafen.guitar_android.page.song;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.basic.LoginDismissClickListener;
import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.databinding.DialogPlayerControlBinding;
import com.daltafen.guitar_android.page.song.work.WorkRecordActivity;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;

import java.util.Locale;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so one instance always performs the same action; values 0 to 8 have
     * their own branches and any other value opens the settings dialog.
     */
    public final int action;

    public final SongPlayerActivity activity;

    public ControlClickListener(SongPlayerActivity songPlayerActivity, int i) {
        this.action = i;
        this.activity = songPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        ValueAnimator ofInt;
        switch (this.action) {
            case 0:// 展开/收起菜单

                int unused = SongPlayerActivity.INITIAL_FLAG;

                LinearLayout pillLayout = activity.binding.layFabPill;
                // A pendingIndex of 0 means the expanded width has not been measured yet. On the
                // first click the pill is measured with its content to get its natural width, and
                // that width is cached so later expansions reuse it without measuring again.
                if (activity.pendingIndex == 0) {
                    pillLayout.setVisibility(View.VISIBLE);
                    pillLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(pillLayout.getLayoutParams().height, 1073741824));
                    activity.pendingIndex = pillLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams layoutParams = pillLayout.getLayoutParams();
                    // The width is forced to 0 right after measuring, so the pill starts collapsed
                    // before the expand animation widens it.
                    layoutParams.width = 0;
                    pillLayout.setLayoutParams(layoutParams);
                }
                // dialogShowing works as the pill's open flag: false expands from 0 to the cached
                // width, true collapses it; for example, a measured width of 320 animates from 0
                // to 320 over 250 ms.
                if (!activity.dialogShowing) {
                    pillLayout.setVisibility(View.VISIBLE);
                    ofInt = ValueAnimator.ofInt(0, activity.pendingIndex);
                    ofInt.setDuration(250);
                    ofInt.setInterpolator(new DecelerateInterpolator());

                    ofInt.addUpdateListener(new LyricsWidthAnimatorListener(pillLayout, 0));

                    ofInt.start();
                    // The flag and icon change at once, not when the animation ends, so a second
                    // click during the expansion already takes the collapse path.
                    activity.dialogShowing = true;
                    activity.binding.ibSetting.setImageResource(R.mipmap.ic_play_menu_expand);
                    return;
                }
                // The collapse starts from the pill's current width rather than the cached one, so
                // it continues from wherever a partly finished expansion stopped.
                ofInt = ValueAnimator.ofInt(pillLayout.getWidth(), 0);
                ofInt.setDuration(250);
                ofInt.setInterpolator(new DecelerateInterpolator());

                ofInt.addUpdateListener(new LyricsWidthAnimatorListener(pillLayout, 1));

                // The pill is hidden only when the collapse finishes, so its content stays visible
                // while it shrinks.
                ofInt.addListener(new SongPlayerActivity$1(pillLayout));
                ofInt.start();
                activity.dialogShowing = false;
                activity.binding.ibSetting.setImageResource(R.mipmap.ic_play_menu);
                return;
            case 1://控制面板
                int unused2 = SongPlayerActivity.INITIAL_FLAG;

                // The sheet and its binding are rebuilt on every click, so each opening shows the
                // values currently stored in preferences.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.activity, R.style.BottomSheetDialogBg);
                DialogPlayerControlBinding controlBinding = DialogPlayerControlBinding.inflate(LayoutInflater.from(activity.activity));

                View view2 = controlBinding.cancelText;
                Slider slider = controlBinding.midiVolumeSlider;
                Slider slider2 = controlBinding.slider;
                view2.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 3));
                controlBinding.confirmText.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 4));
                AppleSwitch appleSwitch = controlBinding.singleToneSwitch;
                // allowToggle only lets the switch flip while the BLE device is connected, and
                // onCheckedChanged sends the new state to the device.
                appleSwitch.setOnToggleInterceptor(new SongPlayerCallbacks(activity, 4));
                appleSwitch.setOnCheckedChangeListener(new SongPlayerCallbacks(activity, 5));
                // Single-tone mode counts as on when nothing is stored.
                appleSwitch.setChecked(SPUtils.getInstance().preferences.getBoolean("single_tone", true));
                // A stored true for chordType selects the numeric notation radio; false or no
                // stored value selects the chord radio.
                if (SPUtils.getInstance().preferences.getBoolean("chordType", false)) {
                    controlBinding.numRadio.setChecked(true);
                } else {
                    controlBinding.chordRadio.setChecked(true);
                }
                controlBinding.chordNotationGroup.setOnCheckedChangeListener(new SongPlayerActivity$2(activity));

                // The stored size, 16 by default, is set before the change listener is added, so
                // restoring it is not reported as a change.
                slider2.setValue(SPUtils.getInstance().preferences.getFloat("fontSize", 16.0f));
                slider2.addOnChangeListener(new FontSizeSliderListener(activity));
                controlBinding.resetFontLayout.setOnClickListener(new PlayerDialogClickListener(activity, controlBinding, 3));

                // Volume defaults to 100 when not stored; the int is widened to the slider's float
                // value.
                slider.setValue(SPUtils.getInstance().preferences.getInt("midi_volume", 100));
                slider.addOnChangeListener(new MidiVolumeSliderListener());

                bottomSheetDialog.setContentView(controlBinding.getRoot());
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(6));
                activity.showBottomSheetSafely(bottomSheetDialog);
                return;
            case 2:
                activity.selectedMenuTab = 0;
                activity.updateMenuSelection();
                return;
            case 3:
                int unused3 = SongPlayerActivity.INITIAL_FLAG;

                activity.selectSecondMenu();
                return;
            case 4://点击关闭
                int unused4 = SongPlayerActivity.INITIAL_FLAG;
                // Clears the tone, speed and style overrides before closing. uiScale 0 is the "no
                // speed override" value that SettingClickListener and SongPlayerCallbacks test
                // for.
                activity.sourcePath = null;
                activity.uiScale = 0.0f;
                activity.lastSongPath = null;
                activity.lastImagePath = null;
                activity.lastFileName = null;
                activity.lastFileId = null;
                activity.finish();
                return;
            case 5:// 自动演示
                // The icon shows the new state: the open icon when isMidiMode has just become
                // true.
                boolean isChecked = activity.isMidiMode;
                activity.isMidiMode = !isChecked;
                activity.binding.ivAuto.setImageResource(!isChecked ? R.mipmap.ic_auto_open : R.mipmap.ic_auto);
                return;
            case 6:
                boolean isChecked4 = activity.midiEnabled;
                activity.midiEnabled = !isChecked4;
                // The scroll view is shown when midiEnabled becomes true and hidden when it
                // becomes false.
                activity.binding.songScrollView.setVisibility(isChecked4 ? View.GONE : View.VISIBLE);
                // Posted so the scroll back to the current line and note runs after the visibility
                // change has been applied.
                activity.binding.songScrollView.post(new PlayerRunnable(activity, 1));
                // When midiEnabled is false the icon depends on the device language: locales
                // starting with "zh" get one word icon, all others get the English one.
                activity.binding.ivChangeIcon.setImageResource(activity.midiEnabled ? R.mipmap.ic_change_spectrum : Locale.getDefault().getLanguage().startsWith("zh") ? R.mipmap.ic_change_word : R.mipmap.ic_change_word_en);
                return;
            case 7:  // 点赞
                int unused5 = SongPlayerActivity.INITIAL_FLAG;
                if (!SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
                    // 未登录，跳转登录页
                    activity.openActivity(LoginActivity.class);
                } else {
                    // 已登录，检查fileId是否存在
                    if (activity.fileId != null && !activity.fileId.isEmpty()) {
                        // The repository is given the view model's LiveData to report into;
                        // isLiked itself is not changed in this listener.
                        if (activity.isLiked) {
                            // 取消点赞
                            BaseViewModel baseViewModel = activity.playerViewModel;
                            String songFileId = activity.fileId;
                            SongRepository.deleteLikeSong2(baseViewModel.loadingLiveData, baseViewModel.resultLiveData, songFileId);
                        } else {
                            // 点赞
                            BaseViewModel baseViewModel = activity.playerViewModel;
                            String songFileId = activity.fileId;
                            SongRepository.likeSong2(baseViewModel.userLiveData, baseViewModel.resultLiveData, songFileId);
                        }
                    } else {
                        Log.w("SongPlayerActivity", "handleLikeClick: fileId is empty, cannot like song");
                    }
                }
                return;

            case 8:// 工作站
                int unused6 = SongPlayerActivity.INITIAL_FLAG;
                // Login is checked before the BLE connection, so a logged-out user sees the login
                // prompt even when a device is connected.
                if (!SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
                    // 未登录，显示登录提示弹窗
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.applyDefaultStyle();
                    builder.setContentView(R.layout.dialog_tip_base);
                    builder.params.cancelable = false;
                    builder.setWidth(SizeUtils.dp2px(activity, 280.0f));
                    builder.setText(R.id.tv_content, activity.getString(R.string.should_login_tip));
                    builder.setText(R.id.tv_confirm, activity.getString(R.string.login));
                    builder.setOnClickListener(R.id.tv_cancel, new LoginDismissClickListener(activity, 2));
                    builder.setOnClickListener(R.id.tv_confirm, new LoginDismissClickListener(activity, 0));
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                } else if (!activity.bleCore.isConnected) {
                    // 已登录但未连接设备，显示提示
                    activity.showToast(activity.getString(R.string.please_connect_device));
                } else {
                    // 已登录且已连接设备，跳转到工作站
                    Intent workRecordIntent = new Intent(activity, WorkRecordActivity.class);
                    // The extras carry the current song's path, name and id.
                    workRecordIntent.putExtra("filePath", activity.filePath);
                    workRecordIntent.putExtra("fileName", activity.fileName);
                    workRecordIntent.putExtra("fileId", activity.fileId);
                    workRecordIntent.putExtra("isMidi", activity.isMidiSong); // 传递是否为MIDI文件标识
                    activity.startActivity(workRecordIntent);
                }
                return;
            // Reached by any action value outside 0 to 8.
            default://播放设置
                int unused7 = SongPlayerActivity.INITIAL_FLAG;
                activity.showSettingsDialog();
                return;
        }
    }
}
