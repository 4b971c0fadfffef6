/*
 * Handles taps on song records and pull-to-refresh in the spectral detail list. A tap stores the
 * record's name, id and like state on the activity. It then opens an existing local copy, or
 * starts a download through the view model. activity.initialized works as a busy flag that rejects
 * further taps until SpectralDetailResultObserver clears it when the download succeeds or fails.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivitySpectralDetailBinding;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.quararex.library.utils.EasyDate;

public final class SpectralDetailItemListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public final SpectralDetailActivity activity;

    public SpectralDetailItemListener(SpectralDetailActivity spectralDetailActivity) {
        this.activity = spectralDetailActivity;
    }

    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // initialized is true while a download runs; it is set further down and reset by the
        // download result handlers.
        if (activity.initialized) {
            activity.showToast(activity.getString(R.string.please_try_again_later));
            return;
        }
        LibSearchResponse.Record record = (LibSearchResponse.Record) baseQuickAdapter.getItem(i);
        activity.title = record.getFileName();
        activity.sourceName = record.getFileId();
        activity.loading = record.isLike();
        // The update time is part of the local name, so a record with a newer update time gets a
        // new name, fails fileExists and is downloaded again.
        long updateTimeMillis = EasyDate.parseMillis(record.getUpdateTime());
        // Local file name: fileId_updateTime_fileName
        String fileName = record.getFileId() + "_" + updateTimeMillis + "_" + record.getFileName();
        String localFilePath = record.getLocalFilePath(activity);
        String fileUrl = record.getFileUrl();
        String fileId = record.getFileId();
        if (FileDownloader.fileExists(fileName)) {
            FileDownloader.cleanOldFiles(fileId);
            // A cached file with no local path can't be opened, so the user only sees a toast.
            if (localFilePath != null && !localFilePath.isEmpty()) {
                activity.openSongPlayer(localFilePath, fileName, fileId, activity.loading);
                return;
            }
            activity.showToast(activity.getString(R.string.file_already_exist, localFilePath));
            return;
        }
        // The network is checked only when a download is needed, so cached songs still open
        // offline.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.current_net_error));
            return;
        }
        activity.initialized = true;
        // The flag and the disabled list are set before loadFile, so a second tap during the
        // download is rejected.
        activity.binding.rvSong.setEnabled(false);
        activity.showLoadingDialog();
        activity.viewModel.loadFile(fileUrl, fileName, fileId);
    }

    @Override
    public void onRefresh() {
        int i = SpectralDetailActivity.DEFAULT_VALUE;
        // Uses the same refreshList call that the delete-success handler uses.
        this.activity.refreshList();
    }
}
