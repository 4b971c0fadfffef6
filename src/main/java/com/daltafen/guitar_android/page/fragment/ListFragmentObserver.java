/*
 * Applies LiveData results to the list fragment's daily and weekly rankings and its song
 * downloads, with caseId picking the payload. A ranking result is saved as JSON with a timestamp
 * in SharedPreferences, using the rank cache manager's Gson, and then shown in the matching
 * adapter. A finished download re-enables both ranking lists and plays the file. Failures are
 * sorted by ApiType.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentListBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.RankCacheManager;
import com.daltafen.guitar_android.utils.SPUtils;

import java.io.File;
import java.util.List;

public final class ListFragmentObserver implements Observer {
    public final int caseId;
    public final ListFragment fragment;

    public ListFragmentObserver(ListFragment listFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = listFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                RankResponse response = (RankResponse) obj;
                // A ranking result that arrives after the fragment lost its activity, or while the
                // activity is finishing, is dropped.
                if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    // A null response or null data shows a loading-failed toast instead and keeps
                    // the ranking already on screen.
                    if (response != null && response.getData() != null) {
                        List<RankResponse.DataBean> data = response.getData();
                        RankCacheManager rankCacheManager = this.fragment.rankCacheManager;
                        if (data != null) {
                            String json = rankCacheManager.gson.toJson(data);
                            SPUtils.getInstance().putString("day_rank_data", json);
                            SPUtils.getInstance().putLong("day_rank_time", System.currentTimeMillis());
                        }
                        this.fragment.dayRankAdapter.setList(data);
                    } else {
                        this.fragment.showToast(this.fragment.getString(R.string.loading_failed));
                    }
                }
                return;
            }
            case 1: {
                // Weekly counterpart of the daily case, using the week_rank keys and
                // weekRankAdapter.
                RankResponse response = (RankResponse) obj;
                if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
                    if (response != null && response.getData() != null) {
                        List<RankResponse.DataBean> data = response.getData();
                        RankCacheManager rankCacheManager = this.fragment.rankCacheManager;
                        if (data != null) {
                            String json = rankCacheManager.gson.toJson(data);
                            SPUtils.getInstance().putString("week_rank_data", json);
                            SPUtils.getInstance().putLong("week_rank_time", System.currentTimeMillis());
                        }
                        this.fragment.weekRankAdapter.setList(data);
                    } else {
                        this.fragment.showToast(this.fragment.getString(R.string.loading_failed));
                    }
                }
                return;
            }
            case 2: {
                File file = (File) obj;
                // Both ranking lists are re-enabled because a download can start from either.
                // songName, songId and liked must still describe the tapped item.
                this.fragment.downloading = false;
                this.fragment.dismissLoading();
                this.fragment.binding.layTodayRank.rankingList.setEnabled(true);
                this.fragment.binding.layWeekRank.rankingList.setEnabled(true);
                this.fragment.playSong(file.getPath(), this.fragment.songName, this.fragment.songId,
                        this.fragment.liked);
                return;
            }
            default: {
                BaseFailed failed = (BaseFailed) obj;
                // A failed download restores the same state as a success, but plays nothing and
                // shows a toast.
                if (failed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    this.fragment.downloading = false;
                    this.fragment.dismissLoading();
                    this.fragment.binding.layTodayRank.rankingList.setEnabled(true);
                    this.fragment.binding.layWeekRank.rankingList.setEnabled(true);
                    this.fragment.showToast(this.fragment.getString(R.string.loading_file_failed,
                            this.fragment.getString(R.string.network_error_sever_error)));
                } else if (failed.getApiType() == ApiType.GET_SONG_RANK) {
                    // Only report the error when no cached ranking is available
                    if (this.fragment.rankCacheManager.getDayRank() == null
                            && this.fragment.rankCacheManager.getWeekRank() == null) {
                        NetworkUtils.showNetworkError(this.fragment.getActivity());
                    }
                } else {
                    // Any other failure type shows the network error.
                    NetworkUtils.showNetworkError(this.fragment.getActivity());
                }
                return;
            }
        }
    }
}
