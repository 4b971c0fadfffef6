/*
 * Handles pull-to-refresh and item taps on the record list. A tap stores the record's name, id and
 * liked flag on the fragment and builds a local file key from the id, the parsed update time and
 * the name. It then uses the cached file if one exists, reports a missing network, or starts a
 * download through the view model. The downloading flag set here is cleared by MusicRecordObserver
 * on both success and failure.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.FragmentMusicRecordBinding;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.quararex.library.utils.EasyDate;

public final class MusicRecordClickListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public final MusicRecordFragment fragment;

    public MusicRecordClickListener(MusicRecordFragment musicRecordFragment) {
        this.fragment = musicRecordFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.reload();
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // downloading is the download-in-progress flag. While it is set, a tap only shows a toast,
        // so only one download runs at a time.
        if (fragment.downloading) {
            fragment.showToast(fragment.getString(R.string.please_try_again_later));
            return;
        }
        // getItem returns null for a position that is no longer valid, and the tap is then
        // ignored.
        LibSearchResponse.Record record = (LibSearchResponse.Record) baseQuickAdapter.getItem(i);
        if (record != null) {
            fragment.fileName = record.getFileName();
            fragment.fileId = record.getFileId();
            fragment.liked = record.isLike();
            // The update time is part of the key, so a record with a new update time gets a new
            // key and is not matched to the old file; e.g. id 7, time 1000, name a.gp gives
            // 7_1000_a.gp.
            long updateTime = EasyDate.parseMillis(record.getUpdateTime());
            // Local file key: fileId_updateTime_fileName
            String fileKey = record.getFileId() + "_" + updateTime + "_" + record.getFileName();
            String localFilePath = record.getLocalFilePath(fragment.requireActivity());
            String fileUrl = record.getFileUrl();
            String fileId = record.getFileId();
            if (FileDownloader.fileExists(fileKey)) {
                // A cache hit first calls cleanOldFiles with the id alone, not the full key, and
                // then uses the record's local path.
                FileDownloader.cleanOldFiles(fileId);
                if (localFilePath == null || localFilePath.isEmpty()) {
                    fragment.showToast(fragment.getString(R.string.file_already_exist, localFilePath));
                    return;
                } else {
                    fragment.playSong(localFilePath, fileKey, fileId, fragment.liked);
                    return;
                }
            } else if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                fragment.showToast(fragment.getString(R.string.current_net_error));
                return;
            } else {
                // The flag, the disabled list and the loading dialog are all undone by
                // MusicRecordObserver's download and failure branches.
                fragment.downloading = true;
                fragment.binding.recyclerView.setEnabled(false);
                fragment.showLoading();
                fragment.viewModel.downloadFile(fileUrl, fileKey, fileId);
                return;
            }
        }
    }
}
