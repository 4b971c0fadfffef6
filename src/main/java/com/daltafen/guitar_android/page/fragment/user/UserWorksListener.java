/*
 * Handles item clicks and pull-to-refresh for UserWorksFragment. A click either plays an already
 * downloaded copy of the record's file or starts a download through the view model, whose result
 * reaches UserWorksObserver. A refresh restarts paging at page 1. Both read and write the
 * fragment's public state and keep none of their own.
 */
package com.daltafen.guitar_android.page.fragment.user;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.quararex.library.utils.EasyDate;

public final class UserWorksListener implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener<LibSearchResponse.Record> {
    private final UserWorksFragment fragment;

    public UserWorksListener(UserWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Blocks a second download while one is in flight; UserWorksObserver clears the flag.
        if (fragment.downloading) {
            fragment.showToast(fragment.getString(R.string.please_try_again_later));
            return;
        }

        LibSearchResponse.Record data = (LibSearchResponse.Record) adapter.getItem(position);

        // Stored on the fragment because the observer needs them to start playback once the
        // download completes.
        fragment.songName = data.getFileName();
        fragment.fileId = data.getFileId();
        fragment.liked = data.isLike();

        long recoTime = EasyDate.toTimestamp(data.getUpdateTime());

        // The update time is part of the name, so a record updated after it was downloaded gets a
        // new name and is fetched again; fileId "42", a timestamp of 1000 and name "song" give
        // "42_1000_song".
        final String targetFileName = data.getFileId() + "_" + recoTime + "_" + data.getFileName();
        String localFilePath = data.getLocalFilePath(fragment.requireActivity());

        String downloadUrl = data.getFileUrl();
        String fileId = data.getFileId();
        // Already downloaded: play the local copy instead of fetching it again
        if (FileDownloader.isDownloaded(targetFileName)) {
            FileDownloader.cleanOldFiles(fileId);
            if (localFilePath != null && !localFilePath.isEmpty()) {
                fragment.playSong(localFilePath, targetFileName, fileId, fragment.liked);
            } else {
                // With no usable local path the file is not played and only this toast is shown.
                fragment.showToast(fragment.getString(R.string.file_already_exist, localFilePath));
            }
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(fragment.requireActivity())) {
            fragment.showToast(fragment.getString(R.string.current_net_error));
            return;
        }

        // The list stays disabled and loading stays visible until the observer receives the file
        // or a FILE_DOWNLOAD failure, and both of those undo these three steps.
        fragment.downloading = true;
        fragment.binding.recyclerView.setEnabled(false);
        fragment.showLoading();
        fragment.viewModel.loadFile(downloadUrl, targetFileName, fileId);
    }

    @Override
    public void onRefresh() {
        // With page back at 1 the observer replaces the list instead of appending, and resetting
        // the trailing state drops an end or error row left from the earlier pages.
        fragment.page = 1;
        if (fragment.adapterHelper != null) {
            fragment.adapterHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        SongRepository.getPlayLog(fragment.viewModel.libSearchLiveData, fragment.viewModel.resultLiveData, fragment.page);
    }
}
