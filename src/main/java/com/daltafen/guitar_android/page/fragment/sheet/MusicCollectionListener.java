/*
 * Handles pull-to-refresh and row clicks for MusicCollectionFragment. A refresh reloads page 1; a
 * click plays the sheet from disk when a matching local file exists, or else starts a download
 * through the ViewModel.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.quararex.library.utils.EasyDate;

public final class MusicCollectionListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public final MusicCollectionFragment fragment;

    public MusicCollectionListener(MusicCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only one download runs at a time; clicks during a download just show a toast.
        if (fragment.downloading) {
            fragment.showToast(fragment.getString(R.string.please_try_again_later));
            return;
        }
        LibSearchResponse.Record item = (LibSearchResponse.Record) baseQuickAdapter.getItem(position);
        if (item == null) return;
        fragment.fileName = item.getFileName();
        fragment.fileId = item.getFileId();
        fragment.liked = item.isLike();
        long timestamp = EasyDate.parseMillis(item.getUpdateTime());
        // The local name ties the file to the record's update time. Id 12, parsed time 5000 and
        // name a.pdf give 12_5000_a.pdf, so a record with a newer update time no longer matches
        // and is downloaded again.
        String localFileName = item.getFileId() + "_" + timestamp + "_" + item.getFileName();
        String filePath = item.getLocalFilePath(fragment.requireActivity());
        String fileUrl = item.getFileUrl();
        String fileId = item.getFileId();
        if (FileDownloader.fileExists(localFileName)) {
            FileDownloader.cleanOldFiles(fileId);
            // A null or empty path from getLocalFilePath shows a toast instead of playing.
            if (filePath != null && !filePath.isEmpty()) {
                fragment.playSong(filePath, localFileName, fileId, fragment.liked);
            } else {
                fragment.showToast(fragment.getString(R.string.file_already_exist, filePath));
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
                // Setting downloading before loadFile lets the fragment's status observer accept
                // the result of this download.
                fragment.downloading = true;
                fragment.binding.recyclerView.setEnabled(false);
                fragment.showLoading();
                fragment.viewModel.loadFile(fileUrl, localFileName, fileId);
            } else {
                fragment.showToast(fragment.getString(R.string.current_net_error));
            }
        }
    }
}
