/*
 * Routes clicks from many screens through one View.OnClickListener: the integer type picks a
 * branch, target is cast to the owner of that click (an adapter, activity, dialog listener,
 * snackbar or flow layout), and payload is cast to the data that branch needs (a list item, a
 * dialog, a view binding, a URL or a wrapped listener). Most branches forward the payload to a
 * listener the owner exposes and do nothing when that listener is null. Others change the app
 * language, send a nickname update, queue an APK download, copy mixing volumes, or save the
 * playback speed or tone before closing their dialog. The type and the two casts must agree,
 * because a mismatched pair throws ClassCastException on click.
 */
package com.daltafen.guitar_android.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.DialogNicknameBinding;
import com.daltafen.guitar_android.model.Language;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.page.fragment.FragmentItemListener;
import com.daltafen.guitar_android.page.fragment.TutorialFragment;
import com.daltafen.guitar_android.page.setting.AccountDeleteConfirmListener;
import com.daltafen.guitar_android.page.setting.LanguageActivity;
import com.daltafen.guitar_android.page.setting.PersonalInfoActivity;
import com.daltafen.guitar_android.page.setting.SettingActivity;
import com.daltafen.guitar_android.page.song.TutorialDetailActivity;
import com.daltafen.guitar_android.page.song.work.WorkRecordActivity;
import com.daltafen.guitar_android.recording.AudioMixerService;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.language.MultiLanguages;

import java.io.File;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Branch selector read by onClick. Values 0 to 11 have their own branches, and any other value
     * takes the flow-layout keyword branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Adapter-built variant: the adapter becomes the target and the payload is passed through, as
     * in the three-argument constructor.
     */
    public DispatchClickListener(RecyclerView.Adapter adapter, Object payload, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // Home study card: forwards the StudyListResponse item to the adapter's listener, and
            // does nothing when no listener is set.
            case 0 -> {
                HomeStudyAdapter homeStudyAdapter = (HomeStudyAdapter) this.target;
                StudyListResponse.DataBean item = (StudyListResponse.DataBean) this.payload;
                if (homeStudyAdapter.onItemClickListener != null) {
                    homeStudyAdapter.onItemClickListener.onItemClick(item);
                }
            }
            // Hot search song: the same forwarding as type 0, with a SearchRankResponse item.
            case 1 -> {
                HotSongAdapter hotSongAdapter = (HotSongAdapter) this.target;
                SearchRankResponse.DataBean item = (SearchRankResponse.DataBean) this.payload;
                if (hotSongAdapter.itemClickListener != null) {
                    hotSongAdapter.itemClickListener.onItemClick(item);
                }
            }
            case 2 -> {
                LanguageAdapter languageAdapter = (LanguageAdapter) this.target;
                Language language = (Language) this.payload;
                if (languageAdapter.listener != null) {
                    AccountDeleteConfirmListener listener = languageAdapter.listener;
                    // The language adapter's listener carries the hosting activity. It must be a
                    // LanguageActivity, since it is used to open a screen and finish.
                    LanguageActivity activity = (LanguageActivity) listener.activity;
                    // Id 0 means no fixed language, so the app-level override is cleared. Any
                    // other id applies that entry's locale. Either call returns whether the
                    // setting changed.
                    boolean success =
                            language.getId() == 0 ?
                                    MultiLanguages.clearAppLanguage(
                                            activity) :
                                    MultiLanguages.setAppLanguage(activity,
                                            language.getLocale());

                    // Only on a change is MainActivity reopened with a fade transition and this
                    // screen finished.
                    if (success) {
                        activity.openActivity(MainActivity.class);
                        activity.overridePendingTransition(
                                R.anim.activity_alpha_in,
                                R.anim.activity_alpha_out);
                        activity.finish();
                    }
                    // The chosen id is saved under "language" even when nothing changed, so the
                    // stored value always follows the last tap.
                    SPUtils.getInstance().
                            putInt("language", language.getId());
                }
            }
            // Rank list entry: the same forwarding as type 0, with a RankResponse item.
            case 3 -> {
                RankAdapter rankAdapter = (RankAdapter) this.target;
                RankResponse.DataBean item = (RankResponse.DataBean) this.payload;
                if (rankAdapter.onItemClickListener != null) {
                    rankAdapter.onItemClickListener.onItemClick(item);
                }
            }
            case 4 -> {
                // Tutorial item: opens TutorialDetailActivity through the fragment held by the
                // adapter's listener, passing the item id under "id" and its cover URL under
                // "imageUrl".
                TutorialAdapter tutorialAdapter = (TutorialAdapter) this.target;
                StudyListResponse.DataBean item = (StudyListResponse.DataBean) this.payload;
                if (tutorialAdapter.itemClickListener != null) {
                    FragmentItemListener fragmentItemListener = tutorialAdapter.itemClickListener;
                    TutorialFragment fragment = (TutorialFragment) fragmentItemListener.fragment;
                    String imageUrl = item.getCoverFileUrl();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    bundle.putString("imageUrl", imageUrl);
                    fragment.startPageWithExtras(TutorialDetailActivity.class, bundle);
                }
            }
            // Nickname dialog confirm: target is the PersonalInfoActivity and payload is the
            // dialog's view binding.
            case 5 -> {
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) this.target;
                DialogNicknameBinding binding = (DialogNicknameBinding) this.payload;
                // The input is trimmed, so text made only of spaces counts as empty and keeps the
                // dialog open with a prompt.
                String nickname = binding.nicknameInput.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    personalInfoActivity.showToast(personalInfoActivity.getString(R.string.please_enter_your_nickname));
                } else {
                    personalInfoActivity.showLoadingDialog();
                    PersonalInfoViewModel viewModel = personalInfoActivity.viewModel;
                    UserRepository.getInstance();
                    // Only the nickname is sent, with the other fields passed as 0 or null. The
                    // result and any error go to the view model's updateResult and errorData, and
                    // the dialog is closed right away without waiting for either.
                    UserRepository.updateUserInfo(viewModel.updateResult, viewModel.errorData, nickname, 0, null, null, null);
                    personalInfoActivity.avatarDialog.dismiss();
                }
            }
            // Update dialog confirm: payload is the new version's download URL, which may be null.
            case 6 -> {
                SettingActivity settingActivity = (SettingActivity) this.target;
                String downloadUrl = (String) this.payload;
                // The update dialog is closed before either path runs.
                settingActivity.updateDialog.dismiss();

                if (downloadUrl == null || downloadUrl.isEmpty()) {
                    // 测试模式：直接安装本地APK
                    Log.d("SettingActivity", "测试模式：无下载地址，直接安装本地APK");
                    settingActivity.installApk();
                } else {
                    settingActivity.showToast(settingActivity.getString(R.string.bg_download_tip));

                    // 下载新版本
                    String fileName = "Guitar-Android.apk";
                    // Fixed target name in the app's own external Downloads directory. Any file
                    // left from an earlier download is deleted first, so the new download can take
                    // the same name.
                    File file =
                            new File(settingActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    if (file.exists()) {
                        boolean delete = file.delete();
                        if (delete) {
                            Log.d("SettingActivity", "已清除旧APK: " + file.getAbsolutePath());
                        }
                    }
                    // The download may use Wi-Fi or mobile data, including while roaming.
                    DownloadManager manager = (DownloadManager) settingActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                    request.setAllowedNetworkTypes(
                            DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    request.setAllowedOverRoaming(true);
                    // The MIME type is guessed from the URL's extension: a URL ending in .apk maps
                    // to the Android package type, and a URL without a known extension gives null.
                    String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl));
                    request.setMimeType(mimeString);
                    // The system notification stays up during the download and after it completes,
                    // and the entry is listed in the Downloads UI.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setTitle(settingActivity.getString(R.string.download_the_new_version));
                    request.setVisibleInDownloadsUi(true);
                    request.setDestinationInExternalFilesDir(settingActivity, Environment.DIRECTORY_DOWNLOADS, fileName);
                    // The enqueue id and the waiting flag are stored on the activity, which holds
                    // this state for the later install step.
                    settingActivity.pendingDownloadId = manager.enqueue(request);
                    settingActivity.waitingForDownloadInstall = true; // 标记等待下载完成后安装
                    Log.d("SettingActivity",
                            "下载任务已提交: downloadId=" + settingActivity.pendingDownloadId + ", url=" + downloadUrl);
                }
            }
            // Mix dialog confirm: payload is the bottom sheet to close.
            case 7 -> {
                WorkRecordActivity workRecordActivity = (WorkRecordActivity) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.payload;

                // With no mixing config on the activity, nothing is copied, but the dialog is
                // still dismissed.
                AudioMixerService.MixingConfig source = workRecordActivity.mixingConfig;
                if (source != null) {
                    AudioMixerService audioMixer = workRecordActivity.audioMixer;
                    // 拷贝一份混音配置交给混音服务
                    AudioMixerService.MixingConfig config = new AudioMixerService.MixingConfig();
                    config.masterVolume = source.masterVolume;
                    config.drumVolume = source.drumVolume;
                    config.bassVolume = source.bassVolume;
                    config.strumVolume = source.strumVolume;
                    config.pianoVolume = source.pianoVolume;
                    // The mixer receives a separate object holding the five volumes, so later
                    // edits to the activity's config do not reach it until the next confirm.
                    audioMixer.mixingConfig = config;
                }
                dialog.dismiss();
            }
            case 8 -> {
                BottomDialogUtils.OnSettingSpeedConfirmListener listener = (BottomDialogUtils.OnSettingSpeedConfirmListener) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.payload;
                // Speed comes from the static currentProgress in BottomDialogUtils, narrowed to
                // int. It is saved under "speed" before the listener is told, so the stored
                // preference is already up to date when onConfirm runs.
                final int currentProgress = (int) BottomDialogUtils.currentProgress;
                SPUtils.getInstance().putInt("speed", currentProgress);
                listener.onConfirm(currentProgress);
                dialog.dismiss();
            }
            case 9 -> {
                BottomDialogUtils.OnSettingToneConfirmListener listener = (BottomDialogUtils.OnSettingToneConfirmListener) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.payload;
                // Saves the selected tone index under "tone", then reports it to the listener
                // together with BottomDialogUtils.defaultTone.
                SPUtils.getInstance().putInt("tone", BottomDialogUtils.selectedToneIndex);
                listener.onToneConfirmed(BottomDialogUtils.selectedToneIndex, BottomDialogUtils.defaultTone);
                dialog.dismiss();
            }
            // Snackbar action: the payload is the action's own listener, which runs first with the
            // clicked view, and then the snackbar held as target is dismissed.
            case 10 -> {
                ((View.OnClickListener) this.payload).onClick(v);
                ((Snackbar) this.target).dismiss();
            }
            // case 11 was BaseBannerAdapter's own item-click lambda; the banner stand-in handles that click itself
            case 11 -> { }
            // Any unmatched type lands here. The target must be an ExpandableFlowLayout and the
            // payload the keyword string, which goes to the layout's keyword listener if one is
            // set.
            default -> {
                ExpandableFlowLayout expandableFlowLayout = (ExpandableFlowLayout) this.target;
                String item = (String) this.payload;
                if (expandableFlowLayout.itemClickListener != null) {
                    expandableFlowLayout.itemClickListener.onKeywordClick(item);
                }
            }
        }
    }
}
