/*
 * Handles child-item clicks in two song lists, with type choosing the host. Type 0 on
 * RandomSongActivity sends a logged-out user to the login screen. Otherwise it toggles the song's
 * like through SongRepository, which writes into the view model's likeResult or deleteLikeResult
 * and failedData. Any other type on SpectralDetailActivity opens a bottom sheet naming the song
 * and singer, with a delete option.
 */
package com.daltafen.guitar_android.page.song;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.DialogBottomSpectralDetailMoreBinding;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.RandomSongResponse;
import com.daltafen.guitar_android.page.user.LoginActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SongItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final int type;
    public final NetworkActivity host;

    public SongItemClickListener(NetworkActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.type) {
            case 0:
                RandomSongActivity activity = (RandomSongActivity) this.host;
                // Login state is read from the isLogin preference and defaults to false when it
                // was never written.
                if (!SPUtils.getInstance().preferences.getBoolean("isLogin", false)) {
                    activity.openActivity(LoginActivity.class);
                } else {
                    RandomSongResponse.DataBean songItem = (RandomSongResponse.DataBean) adapter.getItem(position);
                    // filterKey is set before the request, so RandomSongObserver can find this
                    // song by its file id when the response arrives.
                    activity.filterKey = songItem.getFileId();
                    // 收藏和取消收藏
                    if (songItem.isLike()) {
                        MusicListViewModel viewModel = activity.viewModel;
                        // An already liked song is unliked and any other song is liked. Both calls
                        // report errors into the same failedData.
                        SongRepository.deleteLikeSong(viewModel.deleteLikeResult, viewModel.failedData, activity.filterKey);
                    } else {
                        MusicListViewModel viewModel = activity.viewModel;
                        SongRepository.likeSong(viewModel.likeResult, viewModel.failedData, activity.filterKey);
                    }
                }
                break;
            default:
                SpectralDetailActivity activity2 = (SpectralDetailActivity) this.host;
                LibSearchResponse.Record song = (LibSearchResponse.Record) adapter.getItem(position);
                // When splitSongFileName returns at least two parts, the first is the song name
                // and the second the singer. An empty singer part falls back to the unknown-singer
                // string.
                String[] parts = FileUtils.splitSongFileName(song.getFileName());
                String extractedSongName;
                String extractedSinger;
                if (parts.length >= 2) {
                    extractedSongName = parts[0];
                    extractedSinger = parts[1].isEmpty() ? activity2.getString(R.string.unknown_singer) : parts[1];
                } else {
                    // With fewer parts, the whole file name becomes the title minus a trailing
                    // .json; for example, "Song.json" becomes "Song".
                    extractedSongName = song.getFileName().replaceAll("\\.json$", "");
                    extractedSinger = activity2.getString(R.string.unknown_singer);
                }
                int songId = activity2.collectId;
                String fileId = song.getFileId();
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity2, R.style.BottomSheetDialogBg);
                DialogBottomSpectralDetailMoreBinding sheetViewBinding = DialogBottomSpectralDetailMoreBinding.inflate(LayoutInflater.from(activity2));

                sheetViewBinding.songNameText.setText(extractedSongName);
                sheetViewBinding.singerText.setText(extractedSinger);

                // The delete option receives the host's collectId, this song's file id and the
                // sheet itself.
                sheetViewBinding.deleteSongLayout.setOnClickListener(new SongOptionClickListener(activity2, songId, fileId, bottomSheetDialog));

                bottomSheetDialog.setContentView(sheetViewBinding.getRoot());
                bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(7));
                activity2.showBottomSheetSafely(bottomSheetDialog);
                break;
        }
    }
}
