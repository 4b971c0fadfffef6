/*
 * Receives the LiveData results for FollowingFragment. The type chosen at construction decides how
 * the payload is read: 0 is a page of followed users, 1 a follow result, 2 an unfollow result, and
 * any other value a failure. Type 0 merges pages into the fragment's followList, drops duplicate
 * userNos, submits a copy to the adapter, sets the footer from total and moves page forward. Types
 * 1 and 2 rely on pendingUserNo, which FollowClickListener sets before sending the request.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.FragmentFollowingBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The type must match the payload class of the observed LiveData, or the cast throws
 * ClassCastException.
 */
public final class FollowingObserver implements Observer {
    public final int type;
    public final FollowingFragment fragment;

    public FollowingObserver(FollowingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object rawData) {
        switch (type) {
            // 我的关注列表加载完成
            case 0:
                MyFollowListResponse response = (MyFollowListResponse) rawData;
                ArrayList<MyFollowListResponse.RecordsBean> followList = fragment.followList;
                // The spinner is stopped first, so it also ends on the early return for null data.
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                MyFollowListResponse.DataBean data = response.getData();
                // Null data is treated as the end of the list, and page is not advanced.
                if (data == null) {
                    QuickAdapterHelper helper = fragment.helper;
                    if (helper != null) {
                        helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    }
                    return;
                }
                List<MyFollowListResponse.RecordsBean> records = data.getRecords();
                // total is taken from every response and is what the footer check below compares
                // against.
                fragment.total = data.getTotal();
                // Page 1, whether the first load or a refresh, replaces the whole list; null
                // records leave it empty.
                if (fragment.page == 1) {
                    followList.clear();
                    if (records != null) {
                        followList.addAll(records);
                    }
                    // A fresh copy is submitted, so later edits to followList do not change the
                    // list the adapter holds.
                    fragment.adapter.submitList(new ArrayList<>(followList));
                } else {
                    // An empty or null later page leaves the list and adapter as they are, but the
                    // footer and page are still updated.
                    if (records != null && !records.isEmpty()) {
                        // Existing userNos are gathered so that records repeated across pages are
                        // skipped, for example A, B followed by B, C gives A, B, C.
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
                if (fragment.helper != null) {
                    // For example, with total 25, 20 loaded rows allow more loading, while 25
                    // loaded rows mark the end.
                    if (followList.size() >= fragment.total) {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(true));
                    } else {
                        fragment.helper.setTrailingLoadState(new LoadState.NotLoading(false));
                    }
                }
                // Advanced after every response with non-null data, so the next request asks for
                // the following page.
                fragment.page++;
                return;
            case 1:
                BaseResponse followResponse = (BaseResponse) rawData;
                // Only code 200 counts as success, and then the row for pendingUserNo is marked as
                // followed.
                if (followResponse.getCode() == 200) {
                    fragment.showToast(fragment.getString(R.string.follow_success));
                    fragment.updateFollowStatus(fragment.pendingUserNo, true);
                } else {
                    fragment.showToast(fragment.getString(R.string.follow_failed));
                }
                return;
            case 2:
                BaseResponse unfollowResponse = (BaseResponse) rawData;
                if (unfollowResponse.getCode() == 200) {
                    fragment.showToast(fragment.getString(R.string.unfollow_success));
                    fragment.updateFollowStatus(fragment.pendingUserNo, false);
                } else {
                    fragment.showToast(fragment.getString(R.string.unfollow_failed));
                }
                return;
            default:
                // The failure path stops the spinner and shows the error both as the footer state
                // and as a toast.
                BaseFailed failed = (BaseFailed) rawData;
                fragment.binding.swipeRefreshLayout.setRefreshing(false);
                if (fragment.helper != null) {
                    fragment.helper.setTrailingLoadState(new LoadState.Error(new Exception(failed.getMessage())));
                }
                fragment.showToast(failed.getMessage());
                return;
        }
    }
}
