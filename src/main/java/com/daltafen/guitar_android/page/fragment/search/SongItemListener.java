/*
 * Handles pull-to-refresh and song taps for SongSearchFragment. A tap stores the song as the
 * fragment's selection and logs the search hit. It then either plays a cached copy or starts a
 * download through LibraryViewModel.loadFile. Before downloading, it sets the fragment's
 * downloading flag and disables the list, so later taps are refused while the flag stays set.
 */
package com.daltafen.guitar_android.page.fragment.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.quararex.library.utils.EasyDate;

public final class SongItemListener implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final SongSearchFragment fragment;

    public SongItemListener(SongSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // 如果正在下载，则显示提示
        if (fragment.downloading) {
            fragment.showToast(fragment.getString(R.string.please_try_again_later));
            return;
        }

        // 获取点击的歌曲
        Song song = (Song) adapter.getItem(position);

        // 记录
        fragment.selectedSongName = song.getFileName();
        fragment.selectedSongId = song.getFileId();
        fragment.selectedLike = song.isLike();

        LibraryViewModel viewModel = fragment.viewModel;
        SongRepository.addSearchLog(viewModel.searchLogResult, viewModel.resultLiveData, song.getFileId());

        // The cache name joins the file id, the update timestamp and the file name. For example,
        // id f1, time 1000 and name tab.txt give f1_1000_tab.txt. With no update time the current
        // time is used, which produces a new name on each tap.
        long lastModified = song.getUpdateTime() == null ? System.currentTimeMillis() : EasyDate.toTimestamp(song.getUpdateTime());
        String fileName = song.getFileId() + "_" + lastModified + "_" + song.getFileName();
        String localPath = song.getLocalFilePath(this.fragment.getActivity());
        String fileUrl = song.getFileUrl();
        String fileId = song.getFileId();
        boolean isLike = fragment.selectedLike;

        if (FileDownloader.fileExists(fileName)) {
            // A cached file plays without any network check. If localPath is empty, nothing plays,
            // but the tap is still consumed and no download starts.
            FileDownloader.cleanOldFiles(fileId);
            if (localPath != null && !localPath.isEmpty()) {
                fragment.playSong(localPath, fileName, fileId, isLike);
            }
            return;
        }

        // 检查网络
        if (!NetworkUtils.isNetworkAvailable(this.fragment.getActivity())) {
            fragment.showToast(fragment.getString(R.string.network_unavailable));
            return;
        }

        // These are set before loadFile, so a second tap that arrives meanwhile is stopped by the
        // downloading check above.
        fragment.downloading = true;
        // 禁用下载列表的点击，防止重复点击
        fragment.binding.recyclerView.setEnabled(false);
        fragment.showLoading();

        fragment.viewModel.loadFile(fileUrl, fileName, fileId);
    }
}
