/*
 * Connects the singer list to SingerSearchFragment. A pull-to-refresh reloads the list from page 1
 * through refreshData. A tap on a row opens UserMainActivity and passes that user's number and
 * picture URL as extras.
 */
package com.daltafen.guitar_android.page.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.model.user.UserListResponse;
import com.daltafen.guitar_android.page.user.UserMainActivity;

public final class SingerItemListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public final SingerSearchFragment fragment;

    public SingerItemListener(SingerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The adapter holds UserListResponse.RecordsBean rows, which SingerObserver submits as
        // copies of the fragment's singers list, so this cast matches what the list contains.
        UserListResponse.RecordsBean user = (UserListResponse.RecordsBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("userNo", user.getUserNo());
        bundle.putString("picUrl", user.getPicFileUrl());
        fragment.startPageWithExtras(UserMainActivity.class, bundle);
    }
}
