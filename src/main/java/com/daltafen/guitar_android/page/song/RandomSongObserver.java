/*
 * Applies results from the random-song screen's observed streams to the RandomSongActivity host,
 * with type choosing how the value is cast and handled. Types 0 and 1 take unlike and like
 * responses and set the like flag on the song whose file id equals host.filterKey, so the caller
 * must set that key before sending the request. Type 2 replaces host.songs with a new batch. Type
 * 3 opens the downloaded file in the player. Any other type treats the value as a failure.
 */
package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityRandomSongBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.RandomSongResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RandomSongObserver implements Observer {
    /**
     * Selects the branch in onChanged. It must match the stream this observer is registered on,
     * because each branch casts the value to a different class.
     */
    public final int type;
    public final RandomSongActivity host;

    public RandomSongObserver(RandomSongActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse likeSongResponse = (BaseResponse) obj;
                ArrayList<RandomSongResponse.DataBean> arrayList = host.songs;
                if (likeSongResponse.getCode() == 200) {
                    if (!arrayList.isEmpty()) {
                        for (RandomSongResponse.DataBean dataBean : arrayList) {
                            // Stops at the first match, so a file id that appears twice in the
                            // list updates only its first entry.
                            if (dataBean.getFileId().equals(host.filterKey)) {
                                dataBean.setLike(false);
                                break;
                            }
                        }
                        // Resubmits the same list instance after one of its items was changed in
                        // place.
                        host.adapter.submitList(arrayList);
                    }
                    // The toast shows even when the list is empty and nothing was updated.
                    host.showToast(host.getString(R.string.the_song_has_been_uncollected));
                } else {
                    host.handleNetworkError(likeSongResponse.getCode());
                }
                break;
            case 1:
                BaseResponse collectResponse = (BaseResponse) obj;
                ArrayList<RandomSongResponse.DataBean> arrayList2 = host.songs;
                if (collectResponse.getCode() == 200) {
                    if (!arrayList2.isEmpty()) {
                        for (RandomSongResponse.DataBean dataBean3 : arrayList2) {
                            if (dataBean3.getFileId().equals(host.filterKey)) {
                                dataBean3.setLike(true);
                                break;
                            }
                        }
                        host.adapter.submitList(arrayList2);
                    }
                    host.showToast(host.getString(R.string.successfully_collected_songs));
                } else {
                    host.handleNetworkError(collectResponse.getCode());
                }
                break;
            case 2:
                RandomSongResponse randomSongResponse = (RandomSongResponse) obj;
                ArrayList<RandomSongResponse.DataBean> songs = host.songs;
                List<RandomSongResponse.DataBean> list = randomSongResponse.getData();
                // A null or empty batch leaves the current songs and the adapter untouched.
                if (list == null || list.isEmpty()) {
                    break;
                } else {
                    songs.clear();

                    songs.addAll(list);
                    host.adapter.addAll(list);
                    break;
                }
            case 3:
                File file = (File) obj;
                // Clears hasMore, closes the loading dialog and re-enables the song list before
                // opening the player. The failure branch below repeats these three steps, so the
                // screen is usable again either way.
                host.hasMore = false;
                host.dismissLoadingDialog();
                host.binding.rvSong.setEnabled(true);
                host.openSongPlayer(file.getPath(), host.sortKey, host.category, host.loading);
                break;
            default:
                BaseFailed errorResult = (BaseFailed) obj;
                host.hasMore = false;
                host.dismissLoadingDialog();
                host.binding.rvSong.setEnabled(true);
                // Only file-download failures get the file-specific message. Every other API
                // failure shows the generic network error.
                if (errorResult.getApiType() == ApiType.FILE_DOWNLOAD) {
                    host.showToast(host.getString(R.string.loading_file_failed, host.getString(R.string.network_error_sever_error)));
                    return;
                } else {
                    host.showToast(host.getString(R.string.network_error));
                    return;
                }
        }
    }
}
