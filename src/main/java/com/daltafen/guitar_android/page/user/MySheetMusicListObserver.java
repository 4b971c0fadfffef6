/*
 * Handles LiveData updates for the sheet-music list screen; the action value decides which
 * response type is expected. It refreshes the list after a delete or a cover change, replaces or
 * appends pages of the user's songs, and turns a song detail into a local JSON file that is then
 * opened in the player. Some results are set back to null right after being read. The null check
 * at the top of those cases makes sure the null that the reset delivers does not run the handler
 * again.
 */
package com.daltafen.guitar_android.page.user;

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
 * 我的曲谱列表数据回调
 */
public final class MySheetMusicListObserver implements Observer {
    /**
     * Selects the case in onChanged; unmatched values are handled as a cover-update response.
     */
    public final int action;
    public final MySheetMusicListActivity activity;
    public MySheetMusicListObserver(MySheetMusicListActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void onChanged(Object response) {
                switch(action) {
                    case 0:{
                        BaseResponse baseResponse = (BaseResponse) response;
                        if (baseResponse != null) {
                            // uploadResult is reset to null before anything else; a null arriving
                            // here is skipped by the check above.
                            activity.composeViewModel.uploadResult.setValue(null);
                            activity.dismissLoadingDialog();
                            // Any code other than 200 closes the dialog with no message and leaves
                            // the list as it is.
                            if (baseResponse.getCode() == 200) {
                                activity.showToast(activity.getString(R.string.deleted));
                                activity.loadSheetMusic(true);
                            }
                        }
                    }
                    break;
                    case 1:{
                        BaseFailed baseFailed = (BaseFailed) response;
                        activity.dismissLoadingDialog();
                        // Shows the message carried by the BaseFailed.
                        activity.showToast(baseFailed.getMessage());
                    }
                    break;
                    case 2:{
                        BaseFailed baseFailed = (BaseFailed) response;
                        // This failure only clears selectionMode; the value itself is not read and
                        // no dialog is dismissed.
                        activity.ownerSongAdapter.selectionMode = false;
                    }
                    break;
                    case 3:{
                        OwnerSongResponse ownerSongResponse = (OwnerSongResponse) response;
                        // selectionMode is cleared on every list response, even when its data is
                        // missing.
                        activity.ownerSongAdapter.selectionMode = false;
                        if (ownerSongResponse != null && ownerSongResponse.getData() != null) {
                            OwnerSongResponse.Data data = ownerSongResponse.getData();
                            List<OwnerSongResponse.Record> rawRecords = data.getRecords();
                            List<OwnerSongResponse.Record> newRecords =
                                    rawRecords != null ? rawRecords : new ArrayList<>();
                            // Page 1 replaces the adapter's items. Later pages copy the current
                            // items into a new list and append to it, so submitList always
                            // receives a new list rather than the one the adapter holds.
                            if (activity.pageNo == 1) {
                                activity.ownerSongAdapter.submitList(newRecords);
                            } else {
                                List<OwnerSongResponse.Record> currentRecords =
                                        new ArrayList<>(activity.ownerSongAdapter.getItems());
                                currentRecords.addAll(newRecords);
                                activity.ownerSongAdapter.submitList(currentRecords);
                            }
                            // Paging stops at the server's page count or on an empty page, and
                            // pageNo advances only otherwise. For example, with pages = 3, loading
                            // page 3 sets editMode and pageNo stays 3.
                            if (activity.pageNo >= data.getPages() || newRecords.isEmpty()) {
                                activity.ownerSongAdapter.editMode = true;
                            } else {
                                activity.pageNo++;
                            }
                        }
                    }
                    break;
                    case 4:{
                        OwnerSongDetailResponse ownerSongDetailResponse = (OwnerSongDetailResponse) response;
                        if (ownerSongDetailResponse != null) {
                            // draftResult is cleared before use, so the null this delivers is
                            // skipped by the check above.
                            activity.composeViewModel.draftResult.setValue(null);
                            activity.dismissLoadingDialog();
                            // Missing data shows the server-error toast; an empty song JSON shows
                            // the file-read error instead.
                            if (ownerSongDetailResponse.getData() == null) {
                                activity.showToast(
                                        activity.getString(R.string.network_error_sever_error));
                            } else {
                                OwnerSongDetailResponse.Record ownerSong =
                                        ownerSongDetailResponse.getData();
                                String songJsonString = ownerSong.getSongJson();
                                if (TextUtils.isEmpty(songJsonString)) {
                                    activity.showToast(
                                            activity.getString(R.string.file_read_error));
                                } else {
                                    // Missing names fall back to "unknown" and an empty singer, so
                                    // a song "A" with no singer becomes "A-.json".
                                    String songName =
                                            ownerSong.getSongName() != null ? ownerSong.getSongName() : "unknown";
                                    String singerName =
                                            ownerSong.getSingerName() != null ? ownerSong.getSingerName() : "";
                                    String fileName = songName + "-" + singerName + ".json";
                                    try {
                                        // 名称中的路径分隔符不能出现在文件名里
                                        File songFile = new File(activity.getFilesDir(), fileName.replace('/', '_'));
                                        // The JSON is written with the default charset and
                                        // replaces any earlier file with the same name in the
                                        // app's files directory.
                                        FileOutputStream fos =
                                                new FileOutputStream(songFile);
                                        fos.write(songJsonString.getBytes());
                                        fos.close();
                                        // The file on disk uses the name with '/' replaced, but
                                        // openSongPlayer receives the unreplaced fileName.
                                        activity.openSongPlayer(songFile.getPath(), fileName,
                                                ownerSong.getId(), false);
                                    } catch (Exception e) {
                                        // Any failure in creating or writing the file is logged
                                        // and shown as a file-read error, and the player is not
                                        // opened.
                                        Log.e("MySheetMusicListActivity", "写入曲谱文件失败",
                                                e);
                                        activity.showToast(
                                                activity.getString(R.string.file_read_error));
                                    }
                                }
                            }
                        }
                    }
                    break;
                    default:{
                        BaseResponse baseResponse = (BaseResponse) response;
                        if (baseResponse != null) {
                            // publishResult is cleared the same way. On 200, photoPath is set to
                            // null, so a later crop result uploads nothing until it is set again,
                            // and the list reloads.
                            activity.composeViewModel.publishResult.setValue(null);
                            activity.dismissLoadingDialog();
                            if (baseResponse.getCode() == 200) {
                                activity.showToast(
                                        activity.getString(R.string.modification_successful));
                                activity.photoPath = null;
                                activity.loadSheetMusic(true);
                            }
                        }
                    }
                }
            }
        }
