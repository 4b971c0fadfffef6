/*
 * Acts as both the row tap handler and the swipe-to-refresh handler for FollowingFragment's list.
 * A tap opens the tapped user's main page, passing the id and avatar URL as extras. A pull resets
 * paging to the first page and asks the view model to reload, and FollowingObserver then replaces
 * the list.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.basic.BasicFragment;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.page.user.UserMainActivity;
import com.daltafen.guitar_android.viewmodel.UserViewModel;

public final class FollowingListener implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final FollowingFragment fragment;

    public FollowingListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    // Opens the clicked user's main page
    @Override
    public void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        BasicFragment fragment = this.fragment;
        MyFollowListResponse.RecordsBean item = (MyFollowListResponse.RecordsBean) baseQuickAdapter.getItem(i);
        Bundle bundle = new Bundle();
        // The extras are keyed "userNo" and "picUrl", so the receiving activity must read these
        // exact keys.
        bundle.putString("userNo", item.getUserNo());
        bundle.putString("picUrl", item.getPicFileUrl());
        fragment.startPageWithExtras(UserMainActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Resetting the page to 1 makes FollowingObserver replace the list rather than append to
        // it.
        fragment.page = 1;
        QuickAdapterHelper helper = fragment.helper;
        if (helper != null) {
            // Clears any end-of-list or error footer left over from earlier pages.
            helper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        UserViewModel viewModel = fragment.viewModel;
        // With no view model, the page is still reset but nothing is loaded and the refresh
        // spinner is not stopped here.
        if (viewModel == null) {
            return;
        }
        viewModel.loadFollowingList(fragment.page);
    }
}
