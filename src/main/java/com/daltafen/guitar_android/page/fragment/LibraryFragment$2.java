package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.SongAdapter;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.basic.ClickDispatcher;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.quararex.library.utils.EasyDate;

/**
 * Handles taps in the library list. A song tap plays the local copy or starts one download. An id
 * tap sends a like.
 */
class LibraryFragment$2 implements SongAdapter.OnItemClickListener {
    public final LibraryFragment outer;

    public LibraryFragment$2(LibraryFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public final void onSongClick(Song song) {
        // Only one download at a time. The flag is set below and must be cleared by the download
        // result handler.
        if (this.outer.downloading) {
            this.outer.showToast(this.outer.getString(R.string.please_try_again_later));
            return;
        }
        this.outer.songName = song.getFileName();
        this.outer.songId = song.getFileId();
        this.outer.liked = song.isLike();
        long updateTime = EasyDate.parseMillis(song.getUpdateTime());
        // The local name is fileId_updateTime_fileName, so a song updated on the server gets a new
        // name. Example: id "7", time value 5, name "Intro" gives "7_5_Intro".
        String fileName = song.getFileId() + "_" + updateTime + "_" + song.getFileName();
        if (FileDownloader.fileExists(fileName)) {
            FileDownloader.cleanOldFiles(song.getFileId());
            String filePath = song.getLocalFilePath(this.outer.getActivity());
            // An empty or null path shows a toast and does not play.
            if (filePath == null || filePath.isEmpty()) {
                this.outer.showToast(this.outer.getString(R.string.file_already_exist, filePath));
                return;
            } else {
                this.outer.playSong(filePath, this.outer.songName, this.outer.songId, this.outer.liked);
                return;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(this.outer.getActivity())) {
            this.outer.showToast(this.outer.getString(R.string.current_net_error));
            return;
        }
        // The list stays disabled and the loading view stays up until the download result is
        // handled.
        this.outer.downloading = true;
        this.outer.binding.rvSong.setEnabled(false);
        this.outer.showLoading();
        this.outer.musicListViewModel.loadFile(song.getFileUrl(), fileName, this.outer.songId);
    }

    @Override
    public final void onSongIdClick(String songId) {
        boolean isLogin = SPUtils.getInstance().preferences.getBoolean("isLogin", false);
        // Without a login, a non-cancelable prompt replaces the like request.
        if (!isLogin) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.outer.getActivity());
            builder.setup();
            builder.setView(R.layout.dialog_tip_base);
            builder.params.cancelable = false;
            builder.setWidth(SizeUtils.dp2px(this.outer.getActivity(), 280.0f));
            builder.setText(R.id.tv_content, this.outer.getString(R.string.should_login_tip));
            builder.setText(R.id.tv_confirm, this.outer.getString(R.string.login));
            builder.setOnClickListener(R.id.tv_cancel, new ClickDispatcher(this.outer, 0));
            builder.setOnClickListener(R.id.tv_confirm, new ClickDispatcher(this.outer, 1));
            this.outer.alertDialog = builder.build();
            this.outer.alertDialog.show();
            return;
        }
        BaseViewModel viewModel = this.outer.musicListViewModel;
        SongRepository.likeSong(viewModel.userLiveData, viewModel.resultLiveData, songId);
    }
}
