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

/**
 * LiveData observer for RandomSongActivity; `type` selects which payload class `obj` must be, so
 * each instance must be registered on the matching stream.
 */
public final class RandomSongObserver implements Observer {
    public final int type;
    public final RandomSongActivity host;

    public RandomSongObserver(RandomSongActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            // Unlike result: on 200, only the first song whose file id equals filterKey is marked
            // unliked.
            case 0:
                BaseResponse likeSongResponse = (BaseResponse) obj;
                RandomSongActivity activity = this.host;
                ArrayList<RandomSongResponse.DataBean> arrayList = activity.songs;
                if (likeSongResponse.getCode() == 200) {
                    if (!arrayList.isEmpty()) {
                        for (RandomSongResponse.DataBean dataBean : arrayList) {
                            if (dataBean.getFileId().equals(activity.filterKey)) {
                                dataBean.setLike(false);
                                break;
                            }
                        }
                        // The list is resubmitted only when it has items, but the toast still
                        // shows on every 200.
                        activity.adapter.submitList(arrayList);
                    }
                    activity.showToast(activity.getString(R.string.the_song_has_been_uncollected));
                } else {
                    activity.handleNetworkError(likeSongResponse.getCode());
                }
                break;
            // Like result; mirrors case 0 but sets the flag to true.
            case 1:
                BaseResponse collectResponse = (BaseResponse) obj;
                RandomSongActivity activity2 = this.host;
                ArrayList<RandomSongResponse.DataBean> arrayList2 = activity2.songs;
                if (collectResponse.getCode() == 200) {
                    if (!arrayList2.isEmpty()) {
                        for (RandomSongResponse.DataBean dataBean3 : arrayList2) {
                            if (dataBean3.getFileId().equals(activity2.filterKey)) {
                                dataBean3.setLike(true);
                                break;
                            }
                        }
                        activity2.adapter.submitList(arrayList2);
                    }
                    activity2.showToast(activity2.getString(R.string.successfully_collected_songs));
                } else {
                    activity2.handleNetworkError(collectResponse.getCode());
                }
                break;
            case 2:
                // A null or empty response leaves the current songs and adapter untouched.
                RandomSongResponse randomSongResponse = (RandomSongResponse) obj;
                RandomSongActivity activity3 = this.host;
                ArrayList<RandomSongResponse.DataBean> songs = activity3.songs;
                List<RandomSongResponse.DataBean> list = randomSongResponse.getData();
                if (list == null || list.isEmpty()) {
                    break;
                } else {
                    // The backing list is replaced, while the adapter gets the new items through
                    // addAll.
                    songs.clear();

                    songs.addAll(list);
                    activity3.adapter.addAll(list);
                    break;
                }
            // Download finished: the loading state is reset and the list is re-enabled before
            // playback starts.
            case 3:
                File file = (File) obj;
                RandomSongActivity activity4 = this.host;
                activity4.hasMore = false;
                activity4.dismissLoadingDialog();
                activity4.binding.rvSong.setEnabled(true);
                activity4.openSongPlayer(file.getPath(), activity4.sortKey, activity4.category, activity4.loading);
                break;
            default:
                // Any failure resets the same loading state as a success, so the list is never
                // left disabled.
                BaseFailed errorResult = (BaseFailed) obj;
                RandomSongActivity activity5 = this.host;
                activity5.hasMore = false;
                activity5.dismissLoadingDialog();
                activity5.binding.rvSong.setEnabled(true);
                // Download failures get a file-loading message; all other API types get the
                // generic network error.
                if (errorResult.getApiType() == ApiType.FILE_DOWNLOAD) {
                    activity5.showToast(activity5.getString(R.string.loading_file_failed, activity5.getString(R.string.network_error_sever_error)));
                    return;
                } else {
                    activity5.showToast(activity5.getString(R.string.network_error));
                    return;
                }
        }
    }
}
