/*
 * Receives the LiveData results for OtherUserFollowingFragment. Type 0 is a page of the users
 * someone follows and any other type is a failure. A page response replaces the list on page 1,
 * otherwise appends rows whose userNo is new, then sets the footer from total and advances page.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.databinding.FragmentOtherUserFollowingBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The type must match the LiveData it observes, or the cast of rawData fails.
 */
public final class OtherUserFollowingObserver implements Observer {
    public final int type;
    public final OtherUserFollowingFragment fragment;

    public OtherUserFollowingObserver(OtherUserFollowingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object rawData) {
        switch (type) {
            // 某个用户的关注列表加载完成
            case 0:
                MyFollowListResponse response = (MyFollowListResponse) rawData;
                ArrayList<MyFollowListResponse.RecordsBean> followList = fragment.followList;
                // The spinner is stopped first, so it ends on every path of this case.
                fragment.binding.swipeRefresh.setRefreshing(false);
                MyFollowListResponse.DataBean data = response.getData();

                // Null data ends paging without advancing page.
                if (data == null) {
                    QuickAdapterHelper helper = fragment.helper;
                    if (helper != null) {
                        helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    }
                    return;
                }

                List<MyFollowListResponse.RecordsBean> records = data.getRecords();
                // total is refreshed on each page and compared with the list size below.
                fragment.total = data.getTotal();

                // 处理数据并去重
                if (fragment.page == 1) {
                    followList.clear();
                    if (records != null) {
                        followList.addAll(records);
                    }
                    // The adapter is given a copy, not followList itself.
                    fragment.adapter.submitList(new ArrayList<>(followList));
                } else {
                    if (records != null && !records.isEmpty()) {
                        // Deduplicates by userNo, for example A, B then B, C gives A, B, C.
                        HashSet<String> userNos = new HashSet<>();
                        for (MyFollowListResponse.RecordsBean existing : followList) {
                            userNos.add(existing.getUserNo());
                        }
                        for (MyFollowListResponse.RecordsBean record : records) {
                            if (!userNos.contains(record.getUserNo())) {
                                followList.add(record);
                            }
                        }
                        fragment.adapter.submitList(new ArrayList<>(followList));
                    }
                }

                // 更新分页状态
                if (fragment.helper != null) {
                    // At 20 rows with total 20 the footer marks the end; at 10 of 20 it allows
                    // another load.
                    if (followList.size() >= fragment.total) {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    } else {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(false));
                    }
                }
                // page moves on after each non-null response, even one that added no rows.
                fragment.page++;
                return;
            default:
                BaseFailed failed = (BaseFailed) rawData;
                // A failure ends refreshing, shows the message in the footer as an error and also
                // shows it as a toast.
                fragment.binding.swipeRefresh.setRefreshing(false);
                if (fragment.helper != null) {
                    fragment.helper.setTrailingLoadState(new LoadState.Error(new Exception(failed.getMessage())));
                }
                fragment.showToast(failed.getMessage());
                return;
        }
    }
}
