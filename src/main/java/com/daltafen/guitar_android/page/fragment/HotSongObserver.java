/*
 * Reacts to HotSongFragment's LiveData according to the type given at construction. Types 0 and 1
 * take a RankResponse, cache a non-empty list as JSON under the day or week keys with the current
 * time, and push it to the adapter only while the fragment is visible. Type 2 takes a downloaded
 * file and, while visible, clears the pending, loading and downloading state, then plays the file.
 * Any other type takes a BaseFailed and, while visible, shows a load-failure toast.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.RankAdapter;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentHotSongBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.utils.SPUtils;

import java.io.File;
import java.util.List;

public final class HotSongObserver implements Observer {
    public final int type;
    public final HotSongFragment fragment;

    public HotSongObserver(HotSongFragment fragment1, int type1) {
        type = type1;
        fragment = fragment1;
    }

    @Override
    public final void onChanged(Object value) {
        List<RankResponse.DataBean> rankList;
        switch (type) {
            case 0: {
                rankList = ((RankResponse) value).getData();
                // A null or empty list is neither cached nor shown, so the previous cache and
                // adapter contents stay as they were.
                if (rankList != null && !rankList.isEmpty()) {
                    String json = fragment.cacheManager.gson.toJson(rankList);
                    SPUtils.getInstance().putString("day_rank_data", json);
                    SPUtils.getInstance().putLong("day_rank_time", System.currentTimeMillis());
                    // Caching happens before this check, so a hidden fragment still stores fresh
                    // data but does not redraw. Both isVisible and getUserVisibleHint must be true
                    // to redraw.
                    if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                        RankAdapter rankAdapter = fragment.adapter;
                        if (rankAdapter != null) {
                            rankAdapter.setItems(rankList);
                        }
                    }
                }
            }
            break;
            case 1: {
                rankList = ((RankResponse) value).getData();
                if (rankList != null && !rankList.isEmpty()) {
                    String json = fragment.cacheManager.gson.toJson(rankList);
                    SPUtils.getInstance().putString("week_rank_data", json);
                    SPUtils.getInstance().putLong("week_rank_time", System.currentTimeMillis());
                    if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                        RankAdapter rankAdapter = fragment.adapter;
                        if (rankAdapter != null) {
                            rankAdapter.setItems(rankList);
                        }
                    }
                }
            }
            break;
            case 2: {
                File tmpFile = (File) value;
                // When the fragment is not visible, the file is not played and isPending and
                // isDownloading keep their current values.
                if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                    fragment.isPending = false;
                    fragment.dismissLoading();
                    fragment.binding.recyclerView.setEnabled(true);
                    fragment.isDownloading = false;
                    // The name, id and like flag are read from fragment fields at this moment, so
                    // they must already describe the file being downloaded.
                    fragment.playSong(tmpFile.getPath(), fragment.fileName, fragment.fileId, fragment.like);
                }
            }
            break;
            default: {
                BaseFailed baseFailed = (BaseFailed) value;
                if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                    // Only a FILE_DOWNLOAD failure resets the download state. Other failures show
                    // the same toast and leave that state alone.
                    if (baseFailed.getApiType() == ApiType.FILE_DOWNLOAD) {
                        fragment.isPending = false;
                        fragment.dismissLoading();
                        fragment.binding.recyclerView.setEnabled(true);
                        fragment.isDownloading = false;
                        fragment.showToast(fragment.getString(R.string.loading_file_failed,
                                fragment.getString(R.string.network_error_sever_error)));
                    } else {
                        fragment.showToast(fragment.getString(R.string.loading_file_failed,
                                fragment.getString(R.string.network_error_sever_error)));
                    }
                }
            }
        }
    }
}
