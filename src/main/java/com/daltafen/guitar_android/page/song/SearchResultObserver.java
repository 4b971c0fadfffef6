package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivitySearchBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.utils.RankCacheManager;
import com.daltafen.guitar_android.utils.SPUtils;

import java.io.File;
import java.util.List;

/**
 * LiveData observer for SearchActivity; `type` selects which payload class `obj` must be.
 */
public final class SearchResultObserver implements Observer {
    public final int type;
    public final SearchActivity host;

    public SearchResultObserver(SearchActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // Collect result: any non-200 code shows only the failure toast and is not routed
                // to handleNetworkError.
                BaseResponse collectResponse = (BaseResponse) obj;
                SearchActivity activity = this.host;
                if (collectResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.successfully_collected_songs));
                    break;
                } else {
                    activity.showToast(activity.getString(R.string.failed_to_collect_songs));
                    break;
                }
            case 1:
                SearchRankResponse data2 = (SearchRankResponse) obj;
                SearchActivity activity2 = this.host;
                // A null response or null data list is ignored: nothing is cached, and
                // rankRequested is not set.
                if (data2 == null || data2.getData() == null) {
                    break;
                } else {
                    List<SearchRankResponse.DataBean> weekData = data2.getData();
                    RankCacheManager weekCache = activity2.rankCache;
                    // Cache the rank data together with its save time
                    if (weekData != null) {
                        String weekJson = weekCache.gson.toJson(weekData);
                        SPUtils.getInstance().putString("search_week_data", weekJson);
                        // Stored with SPUtils keys that are separate from the month data, so each
                        // list is cached on its own.
                        SPUtils.getInstance().putLong("search_week_time", System.currentTimeMillis());
                    }
                    activity2.rankRequested = true;
                    // The list is passed to UiTaskRunnable type 0 to update the adapter on the UI
                    // thread.
                    activity2.runOnUiThread(new UiTaskRunnable(activity2, weekData, 0));
                    break;
                }
            case 2:
                SearchRankResponse data = (SearchRankResponse) obj;
                SearchActivity activity3 = this.host;
                if (data == null || data.getData() == null) {
                    break;
                } else {
                    List<SearchRankResponse.DataBean> monthData = data.getData();
                    RankCacheManager monthCache = activity3.rankCache;
                    // Cache the rank data together with its save time
                    if (monthData != null) {
                        String monthJson = monthCache.gson.toJson(monthData);
                        SPUtils.getInstance().putString("search_month_data", monthJson);
                        SPUtils.getInstance().putLong("search_month_time", System.currentTimeMillis());
                    }
                    activity3.rankRequested = true;
                    // The list is passed to UiTaskRunnable type 1.
                    activity3.runOnUiThread(new UiTaskRunnable(activity3, monthData, 1));
                    break;
                }
            case 3:
                File file = (File) obj;
                SearchActivity activity4 = this.host;
                // The search list's downloads arrive on the same stream; only the rank lists' own
                // download is played here.
                if (!activity4.downloading) break;
                // The download flag and both lists are reset before playback, so another tap can
                // start a new download.
                activity4.downloading = false;
                activity4.dismissLoadingDialog();
                activity4.binding.layTodayHot.hotList.setEnabled(true);
                activity4.binding.layWeekHot.hotList.setEnabled(true);
                // Playback runs only if a song was selected; otherwise the file is downloaded but
                // never played.
                if (activity4.fileName != null && activity4.fileId != null) {
                    activity4.openSongPlayer(file.getPath(), activity4.fileName, activity4.fileId, activity4.liked);
                    break;
                }
                break;
            default:
                // Failures reset the same state as a success; API types other than rank and
                // download show no toast.
                BaseFailed baseFailed = (BaseFailed) obj;
                SearchActivity activity5 = this.host;
                activity5.downloading = false;
                activity5.dismissLoadingDialog();
                activity5.binding.layTodayHot.hotList.setEnabled(true);
                activity5.binding.layWeekHot.hotList.setEnabled(true);
                if (baseFailed.getApiType() == ApiType.SEARCH_RANK) {
                    activity5.showToast(activity5.getString(R.string.network_failed) + baseFailed.getMessage());
                    break;
                } else if (baseFailed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    activity5.showToast(activity5.getString(R.string.loading_file_failed, activity5.getString(R.string.network_error_sever_error)));
                    break;
                }
                break;
        }
    }
}
