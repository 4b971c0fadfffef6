/*
 * Receives activity results and list item clicks for the sheet-music screen, with caseIndex
 * choosing the kind. Permission and picker results lead to cropLauncher. The crop result becomes a
 * new cover for whichever target the activity has marked: pendingSongDetail for a local draft, or
 * pendingSongName for a cloud record. A draft cover is written straight into the compose_drafts
 * JSON in SPUtils, while a cloud cover is uploaded through ComposeRepository.updateCover2. Item
 * clicks either open a draft in ComposeChordEditorActivity or fetch a cloud record's detail into
 * draftResult.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class ComposeSheetMusicResultHandler implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener {

    public final ComposeSheetMusicActivity activity;
    public final int caseIndex;

    public ComposeSheetMusicResultHandler(ComposeSheetMusicActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    /**
     * Index 0 is a crop output, 1 and 4 are picked uris, 5 is a storage permission map and 6 a
     * camera permission flag. Any other index is a taken photo.
     */
    @Override public void onActivityResult(Object result) {
        switch (caseIndex) {
            case 0: {
                // 裁剪结果
                SquareCropContract.CropOutput cropOutput = (SquareCropContract.CropOutput) result;
                // A null crop output, or a cropped uri without a file path, does nothing, and the
                // pending markers stay set.
                if (cropOutput != null) {
                    String croppedPath = FileUtils.getPathFromUri(activity, cropOutput.uri);
                    Log.d("ComposeSheetMusic", "cropPhotoLauncher: " + croppedPath);
    
                    if (croppedPath != null) {
                        // 裁剪成功，检查并压缩图片
                        String compressedPath = activity.compressImageIfOversized(croppedPath);
                        Log.d("ComposeSheetMusic", "更换封面后 - 裁剪/压缩后本地图片地址: " + compressedPath);
    
                        // A null compressed path stops here and leaves both pending markers set.
                        if (compressedPath == null) {
                            // 压缩失败，提示用户
                            activity.showToast(activity.getString(R.string.image_processing_failed));
                            break;
                        }
    
                        // 优先判断是否有待处理的 SongDetail（草稿更换封面流程）
                        if (activity.pendingSongDetail != null) {
                            // ========== 草稿更换封面：直接更新本地JSON ==========
                            SPUtils spUtils = SPUtils.getInstance();
                            // The draft branch is checked first, so when both markers are set the
                            // draft wins. An empty stored value skips the update, but the markers
                            // are still cleared below.
                            String draftsJson = spUtils.preferences.getString("compose_drafts", "");
                            if (!TextUtils.isEmpty(draftsJson)) {
                                try {
                                    List<SongDetail> oldDrafts = new Gson().fromJson(draftsJson,
                                            new TypeToken<List<SongDetail>>() {
                                            }.getType());
                                    if (oldDrafts != null) {
                                        String pendingDraftId = activity.pendingSongDetail.getSetting() != null ?
                                                activity.pendingSongDetail.getSetting().getDraftId() : null;
                                        String pendingSongName = activity.pendingSongDetail.getSetting() != null ?
                                                activity.pendingSongDetail.getSetting().getSongName() : "";
                                        // The first pass only decides whether any stored draft has
                                        // the pending id. For example, take pending id b and name
                                        // X with drafts {a, X} and {b, X}: idFound is true, so the
                                        // name fallback is off and only {b, X} gets the cover.
                                        // Without this pass, {a, X} would match first by name.
                                        // With a null pending id, the first draft named X is
                                        // chosen.
                                        boolean idFound = false;
                                        for (SongDetail d : oldDrafts) {
                                            if (pendingDraftId != null && d.getSetting() != null
                                                    && pendingDraftId.equals(d.getSetting().getDraftId())) {
                                                idFound = true;
                                                break;
                                            }
                                        }
                                        for (SongDetail draft : oldDrafts) {
                                            if (draft.getSetting() == null) continue;
                                            // Drafts are matched by draftId first. When no draft
                                            // has the pending id, song names are compared. Only
                                            // the first matching draft gets the new cover.
                                            boolean match = (pendingDraftId != null && pendingDraftId.equals(draft.getSetting().getDraftId()));
                                            if (!match && !idFound) {
                                                match = TextUtils.equals(pendingSongName, draft.getSetting().getSongName());
                                            }
                                            if (match) {
                                                draft.getSetting().setCoverPath(compressedPath);
                                                break;
                                            }
                                        }
                                        // The whole list is saved back, including drafts that did
                                        // not change, and then the draft tab is reloaded.
                                        SPUtils.getInstance().putString("compose_drafts", new Gson().toJson(oldDrafts));
                                        activity.loadDrafts();
                                        activity.showToast(activity.getString(R.string.modification_successful));
                                    }
                                } catch (Exception ignored) {
                                }
                            }
    
                            // 清除待处理标记
                            activity.pendingSongDetail = null;
                            // Both markers are cleared even when the stored JSON was empty or
                            // could not be parsed, so the next crop needs a new target.
                            activity.pendingSongName = null;
                        } else if (activity.pendingSongName != null) {
                            // ========== 云端曲谱更换封面：使用 updateCover2 接口上传新封面 ==========
                            Log.d("ComposeSheetMusic", "更换封面请求 - songId: " + activity.pendingSongName + ", 上传图片地址: " + compressedPath);
    
                            // 显示加载对话框
                            activity.showLoadingDialog();
    
                            // 调用更换封面的接口
                            ComposeViewModel model = activity.composeViewModel;
                            // pendingSongName stays set here; ComposeSheetMusicObserver index 2
                            // clears it only after a code 200 reply. When neither marker is set,
                            // the compressed image is left unused.
                            ComposeRepository.updateCover2(model.updateCoverResult, model.errorResult,
                                    activity.pendingSongName, compressedPath);
                        }
                    }
                }
                break;
            }
            case 1: {
                // A null uri is dropped without a tip, unlike index 4.
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.cropLauncher.launch(uri);
                }
                break;
            }
            case 4: {
                // 相册选择结果
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.cropLauncher.launch(uri);
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                break;
            }
            case 5: {
                // 存储权限申请结果
                @SuppressWarnings("unchecked")
                Map<String, Boolean> grantResults = (Map<String, Boolean>) result;
    
                // Either storage permission being granted is enough. Boolean.TRUE.equals counts a
                // missing key as refused.
                if (Boolean.TRUE.equals(grantResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        || Boolean.TRUE.equals(grantResults.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    activity.selectPhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                break;
            }
            case 6: {
                // 相机权限申请结果
                Boolean isGranted = (Boolean) result;
                if (isGranted) {
                    activity.takePhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.camera_permission_refuse_tip));
                }
                break;
            }
            default: {
                // 拍照结果
                Uri uri = (Uri) result;
                // The photo is cropped only when its uri maps to a file path; otherwise nothing
                // happens.
                if (uri != null && FileUtils.getPathFromUri(activity, uri) != null) {
                    activity.cropLauncher.launch(uri);
                }
                break;
            }
        }
    }

    /**
     * Index 2 handles a draft item click and any other index handles a cloud record click. Both
     * look the item up by position, and a null item does nothing.
     */
    @Override public void onClick(BaseQuickAdapter adapter, View view, int position) {
        switch (caseIndex) {
            case 2: {
                // 获取点击的草稿数据
                SongDetail item = (SongDetail) activity.draftAdapter.getItem(position);
                if (item != null) {
                    // 获取歌曲名称和歌手名称（支持"歌名-歌手"格式）
                    String songName = "";
                    String singerName = "";
                    if (item.getSetting() != null) {
                        songName = item.getSetting().getSongName();
                    }
    
                    // 处理歌曲名称，确保不为null
                    if (songName == null) {
                        songName = "";
                    }
    
                    // 解析"歌名-歌手"格式
                    int lastDashIndex = songName.lastIndexOf("-");
                    // The name is split at the last dash only when that dash is neither the first
                    // nor the last character. For example, Hello-World-Adele gives song
                    // Hello-World and singer Adele, while -Adele or Song- stay whole with an empty
                    // singer.
                    if (lastDashIndex > 0 && lastDashIndex < songName.length() - 1) {
                        // 分割歌名和歌手名
                        String name = songName.substring(0, lastDashIndex);
                        String singer = songName.substring(lastDashIndex + 1);
                        songName = name;
                        singerName = singer;
                    }
    
                    // 跳转到谱曲编辑器，传递 isTranscribe 参数为 true（转谱）
                    Intent intent = new Intent(activity, ComposeChordEditorActivity.class);
                    intent.putExtra("song_name", songName);
                    intent.putExtra("singer_name", singerName);
                    intent.putExtra("is_transcribe", true); // 转谱模式
    
                    // 如果有 draftId，一并传递过去
                    String draftId = (item.getSetting() != null) ? item.getSetting().getDraftId() : null;
                    if (draftId != null) {
                        intent.putExtra("draft_id", draftId);
                    }
    
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                // 点击云端曲谱
                OwnerSongResponse.Record record =
                        (OwnerSongResponse.Record) activity.ownerSongAdapter.getItem(position);
                if (record != null) {
                    activity.showLoadingDialog();
                    // 获取云端曲谱详情
                    ComposeViewModel model = activity.composeViewModel;
                    // When a detail arrives, ComposeSheetMusicObserver's default case clears
                    // draftResult and closes this loading dialog, then writes the detail to a
                    // local file and opens the player.
                    ComposeRepository.fetchOwnerSongDetail(model.draftResult, model.errorResult, record.getId());
                }
                break;
            }
        }
    }
}
