/*
 * Applies results from the search screen's observed streams to SearchActivity, with type choosing
 * the cast and handling. Types 1 and 2 receive the week and month rank lists. Each list is stored
 * as JSON with a save time in SPUtils under its own keys, rankRequested is marked, and the list is
 * posted to the UI thread through UiTaskRunnable types 0 and 1. Type 3 plays a downloaded file
 * only while host.downloading is set, and the default branch resets the same download state after
 * a failure.
 */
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
                BaseResponse collectResponse = (BaseResponse) obj;
                // A collect response only produces a toast; no list or flag changes here.
                if (collectResponse.getCode() == 200) {
                    host.showToast(host.getString(R.string.successfully_collected_songs));
                    break;
                } else {
                    host.showToast(host.getString(R.string.failed_to_collect_songs));
                    break;
                }
            case 1:
                SearchRankResponse data2 = (SearchRankResponse) obj;
                // A null response or null data list is ignored, so the cached JSON, rankRequested
                // and both adapters keep their previous values.
                if (data2 == null || data2.getData() == null) {
                    break;
                } else {
                    List<SearchRankResponse.DataBean> weekData = data2.getData();
                    RankCacheManager weekCache = host.rankCache;
                    // Cache the rank data together with its save time
                    if (weekData != null) {
                        String weekJson = weekCache.gson.toJson(weekData);
                        SPUtils.getInstance().putString("search_week_data", weekJson);
                        SPUtils.getInstance().putLong("search_week_time", System.currentTimeMillis());
                    }
                    host.rankRequested = true;
                    // The adapter update is posted with runOnUiThread. UiTaskRunnable type 0 hands
                    // this week list to hotAdapter, while the month branch uses type 1 and
                    // weekAdapter.
                    host.runOnUiThread(new UiTaskRunnable(host, weekData, 0));
                    break;
                }
            case 2:
                SearchRankResponse data = (SearchRankResponse) obj;
                if (data == null || data.getData() == null) {
                    break;
                } else {
                    List<SearchRankResponse.DataBean> monthData = data.getData();
                    RankCacheManager monthCache = host.rankCache;
                    // Cache the rank data together with its save time
                    if (monthData != null) {
                        String monthJson = monthCache.gson.toJson(monthData);
                        SPUtils.getInstance().putString("search_month_data", monthJson);
                        SPUtils.getInstance().putLong("search_month_time", System.currentTimeMillis());
                    }
                    host.rankRequested = true;
                    host.runOnUiThread(new UiTaskRunnable(host, monthData, 1));
                    break;
                }
            case 3:
                File file = (File) obj;
                // The search list's downloads arrive on the same stream; only the rank lists' own
                // download is played here.
                if (!host.downloading) break;
                // Clearing the flag first means any further file on this stream is skipped by the
                // check above until downloading is set again.
                host.downloading = false;
                host.dismissLoadingDialog();
                host.binding.layTodayHot.hotList.setEnabled(true);
                host.binding.layWeekHot.hotList.setEnabled(true);
                // The player opens only when host.fileName and host.fileId are both set. Otherwise
                // the file is dropped after the UI is restored.
                if (host.fileName != null && host.fileId != null) {
                    host.openSongPlayer(file.getPath(), host.fileName, host.fileId, host.liked);
                    break;
                }
                break;
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                // Any failure, whatever its API type, clears downloading, closes the dialog and
                // re-enables both rank lists. Only SEARCH_RANK and FILE_DOWNLOAD failures also
                // show a toast.
                host.downloading = false;
                host.dismissLoadingDialog();
                host.binding.layTodayHot.hotList.setEnabled(true);
                host.binding.layWeekHot.hotList.setEnabled(true);
                if (baseFailed.getApiType() == ApiType.SEARCH_RANK) {
                    // Appends the failure's own message directly to the localized prefix.
                    host.showToast(host.getString(R.string.network_failed) + baseFailed.getMessage());
                    break;
                } else if (baseFailed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    host.showToast(host.getString(R.string.loading_file_failed, host.getString(R.string.network_error_sever_error)));
                    break;
                }
                break;
        }
    }
}
