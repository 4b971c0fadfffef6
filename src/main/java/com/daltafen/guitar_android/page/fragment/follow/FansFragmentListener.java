/*
 * Routes row taps and pull-to-refresh of a FansFragment back into it; loadData creates one
 * instance for each role, and it works only through the fragment's public fields and methods.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;

/**
 * 我的粉丝 列表点击与下拉刷新事件
 */
public final class FansFragmentListener implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final FansFragment fragment;
    
    public FansFragmentListener(final FansFragment f) {
        fragment = f;
    }
    
    @Override
    public void onClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // The adapter only ever receives RecordsBean lists from FansFragment, so the cast matches
        // its rows.
        fragment.startOtherUserMainPage((MyFollowListResponse.RecordsBean) adapter.getItem(position));
    }
    
    @Override
    public void onRefresh() {
        // Page 1 makes the observer replace fanList instead of appending to it.
        fragment.page = 1;
        // 重置加载更多状态
        if (fragment.helper != null) {
            fragment.helper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        fragment.loadFans();
    }
}
