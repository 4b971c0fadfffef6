/*
 * Reacts to the sheet-music view model's LiveData, with caseIndex choosing the data type. Index 0
 * builds the cloud song list page by page using activity.pageIndex, 1 handles a failed list
 * request, and 2 and 3 handle cover-change and delete responses. Index 4 shows an error message,
 * and any other index saves a fetched cloud draft to a local file and opens the player on it.
 * Cases 2, 3 and the draft case reset their LiveData to null after reading it, so each response is
 * handled once.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.OwnerSongDetailResponse;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 谱曲页各 LiveData 的通用 Observer，按 caseIndex 分发。
 */
public final class ComposeSheetMusicObserver implements Observer {

    public final ComposeSheetMusicActivity activity;
    public final int caseIndex;

    public ComposeSheetMusicObserver(ComposeSheetMusicActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    @Override public final void onChanged(Object value) {
        switch (caseIndex) {
            case 0: {
                // 云端曲谱列表
                OwnerSongResponse response = (OwnerSongResponse) value;

                // 停止加载动画
                activity.ownerSongAdapter.selectionMode = false;

                // A null response or page leaves the list and pageIndex as they were and skips
                // updateEmptyState.
                if (response == null || response.getData() == null) {
                    break;
                }

                OwnerSongResponse.Data pageData = response.getData();
                // Missing records are treated as an empty page.
                List<OwnerSongResponse.Record> newRecords =
                        pageData.getRecords() != null ? pageData.getRecords() : new ArrayList<>();

                // 处理刷新或加载更多
                if (activity.pageIndex == 1) {
                    // 下拉刷新
                    activity.ownerSongAdapter.submitList(newRecords);
                } else {
                    // 上拉加载更多
                    List<OwnerSongResponse.Record> allItems =
                            new ArrayList<>(activity.ownerSongAdapter.getItems());
                    // A new list is built from the current items plus the new page, so submitList
                    // gets a fresh list.
                    allItems.addAll(newRecords);
                    activity.ownerSongAdapter.submitList(allItems);
                }

                // 判断是否还有更多数据
                if (activity.pageIndex >= pageData.getPages() || newRecords.isEmpty()) {
                    // For example, with 3 pages, page 1 replaces the list and pageIndex becomes 2.
                    // Page 3 is appended, pageIndex stays 3 and editMode is set true. An empty
                    // page also sets editMode.
                    activity.ownerSongAdapter.editMode = true;
                } else {
                    activity.pageIndex++;
                }

                activity.updateEmptyState();
                break;
            }
            case 1: {
                // 请求失败
                activity.ownerSongAdapter.selectionMode = false;
                activity.updateEmptyState();
                break;
            }
            case 2: {
                // 更换封面结果
                BaseResponse result = (BaseResponse) value;
                // setValue(null) below fires this observer again with null, and this check ends
                // that second call.
                if (result == null) break;

                // 清除结果，避免重复处理
                activity.composeViewModel.updateCoverResult.setValue(null);

                activity.dismissLoadingDialog();

                // Any other code only closes the loading dialog. No tip is shown and
                // pendingSongName is kept.
                if (result.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.modification_successful));
                    // 清除待处理标记
                    activity.pendingSongName = null;
                    // 刷新列表
                    activity.loadDrafts();    // 草稿Tab刷新
                    activity.loadSongs(true); // 云端Tab刷新
                }
                break;
            }
            case 3: {
                // 删除结果
                BaseResponse deleteResponse = (BaseResponse) value;
                // As in the cover case, the null check ends the call fired by clearing
                // deleteResult. A code other than 200 only closes the dialog.
                if (deleteResponse == null) break;

                // 清除结果，避免重复处理
                activity.composeViewModel.deleteResult.setValue(null);

                activity.dismissLoadingDialog();

                if (deleteResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.deleted));
                    // 刷新草稿列表
                    activity.loadDrafts();
                    // 刷新列表（重置分页并清空现有数据）
                    activity.loadSongs(true);
                }
                break;
            }
            case 4: {
                // 请求失败
                BaseFailed error = (BaseFailed) value;
                // error must be non-null here, since getMessage is called on it directly.
                activity.dismissLoadingDialog();
                activity.showToast(error.getMessage());
                break;
            }
            default: {
                // 监听草稿结果（返回 songJson 为字符串）
                OwnerSongDetailResponse draftData = (OwnerSongDetailResponse) value;
                if (draftData == null) {
                    break;
                }

                activity.composeViewModel.draftResult.setValue(null);

                activity.dismissLoadingDialog();

                // A response without data shows the server error tip, and a record with empty
                // songJson shows the file read tip.
                if (draftData.getData() == null) {
                    activity.showToast(activity.getString(R.string.network_error_sever_error));
                    break;
                }

                OwnerSongDetailResponse.Record record = draftData.getData();
                String songJson = record.getSongJson();

                if (TextUtils.isEmpty(songJson)) {
                    activity.showToast(activity.getString(R.string.file_read_error));
                    break;
                }

                // 构造物理文件名
                String songName = record.getSongName() != null ? record.getSongName() : "unknown";
                String singerName = record.getSingerName() != null ? record.getSingerName() : "";
                // For example, song Rain with no singer gives Rain-.json, and a missing song name
                // gives a name starting with unknown-.
                String physicalFileName = songName + "-" + singerName + ".json";

                // 将 songJson 作为 JSON 内容写入本地文件
                try {
                    File baseDir = activity.getFilesDir();
                    File localFile = new File(baseDir, physicalFileName);
                    String basePath = baseDir.getCanonicalPath();
                    // The canonical path must start with the files directory plus a separator. A
                    // name such as ../x resolves outside it, so the write is refused with the file
                    // read tip.
                    if (!localFile.getCanonicalPath().startsWith(
                            basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
                        activity.showToast(activity.getString(R.string.file_read_error));
                        break;
                    }
                    // FileOutputStream replaces any earlier file of the same name. The player then
                    // opens the file with the record id and false.
                    FileOutputStream fos = new FileOutputStream(localFile);
                    fos.write(songJson.getBytes());
                    fos.close();

                    // 播放曲谱，musicId 为云端草稿的 id
                    activity.openSongPlayer(localFile.getPath(), physicalFileName, record.getId(), false);
                } catch (Exception e) {
                    // Any failure in the check, the write or opening the player is logged and
                    // shown as the file read tip.
                    Log.e("ComposeSheetMusic", "写入曲谱文件失败", e);
                    activity.showToast(activity.getString(R.string.file_read_error));
                }
                break;
            }
        }
    }
}
