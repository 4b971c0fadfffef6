/*
 * Receives the LiveData results for OtherUserFansFragment. Type 0 is a page of another user's fans
 * and any other type is a failure. A page response merges into the fragment's fanList, sets the
 * footer from total and advances page, while a failure stops refreshing and shows the error.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.databinding.FragmentOtherUserFansBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The type must match the payload of the observed LiveData, since each case casts rawData
 * directly.
 */
public final class OtherUserFansObserver implements Observer {
    public final int type;
    public final OtherUserFansFragment fragment;

    public OtherUserFansObserver(OtherUserFansFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object rawData) {
        switch (type) {
            // 某个用户的粉丝列表加载完成
            case 0:
                MyFollowListResponse response = (MyFollowListResponse) rawData;
                ArrayList<MyFollowListResponse.RecordsBean> fanList = fragment.fanList;
                // The spinner is stopped before the null check, so it ends even when no data
                // arrives.
                fragment.binding.swipeRefresh.setRefreshing(false);
                MyFollowListResponse.DataBean data = response.getData();
                // Null data marks the end of the list and leaves page unchanged.
                if (data == null) {
                    QuickAdapterHelper helper = fragment.helper;
                    if (helper != null) {
                        helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    }
                    return;
                }
                List<MyFollowListResponse.RecordsBean> records = data.getRecords();
                // The server's total is stored on every page and drives the footer check below.
                fragment.total = data.getTotal();
                // Page 1 replaces the list; null records leave it empty. Later pages add only
                // userNos not already present, e.g. A, B plus B, C gives A, B, C.
                if (fragment.page == 1) {
                    fanList.clear();
                    if (records != null) {
                        fanList.addAll(records);
                    }
                    // A copy is submitted so the adapter does not share the fanList instance.
                    fragment.adapter.submitList(new ArrayList<>(fanList));
                } else {
                    if (records != null && !records.isEmpty()) {
                        HashSet<String> userNos = new HashSet<>();
                        for (MyFollowListResponse.RecordsBean existing : fanList) {
                            userNos.add(existing.getUserNo());
                        }
                        for (MyFollowListResponse.RecordsBean record : records) {
                            if (!userNos.contains(record.getUserNo())) {
                                fanList.add(record);
                            }
                        }
                        fragment.adapter.submitList(new ArrayList<>(fanList));
                    }
                }
                if (fragment.helper != null) {
                    // The footer shows the end once the rows reach total, for example 30 of 30; at
                    // 10 of 30 more can load.
                    if (fanList.size() >= fragment.total) {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    } else {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(false));
                    }
                }
                // Advanced only when data is non-null, including when a later page adds no new
                // rows.
                fragment.page++;
                return;
            default:
                BaseFailed failed = (BaseFailed) rawData;
                // A failure ends refreshing and puts the message in the footer as an error, so the
                // adapter can offer a retry.
                fragment.binding.swipeRefresh.setRefreshing(false);
                if (fragment.helper != null) {
                    fragment.helper.setTrailingLoadState(new LoadState.Error(new Exception(failed.getMessage())));
                }
                fragment.showToast(failed.getMessage());
                return;
        }
    }
}
