/*
 * Shows a paged list of followed users fetched through UserViewModel.loadFollowingList, with
 * pull-to-refresh, load-more and follow toggling on each row. loadData wires the adapter, footer
 * and listeners and requests page 1; onResume requests page 1 again on every resume except the one
 * right after that first request. The followingListLiveData observer merges each response into
 * followList, sets the footer from total and advances page. Follow and unfollow results are
 * applied to the row named by pendingUserNo through updateFollowStatus, and any failure clears
 * pendingUserNo unapplied.
 */
package com.daltafen.guitar_android.page.fragment.follow;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.FollowUserAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentFollowingBinding;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的关注页
 */
public class FollowingFragment extends NetworkFragment<FragmentFollowingBinding> {
    /**
     * Activity-scoped and null until loadData runs; onResume and bindListeners dereference it
     * without a check.
     */
    public UserViewModel viewModel;
    public String userNo;
    public FollowUserAdapter adapter;
    public QuickAdapterHelper helper;
    /**
     * User number of the row whose follow or unfollow result is awaited. This class only reads and
     * clears it: a result applies it once and then clears it.
     */
    public String pendingUserNo;
    
    // 分页参数
    public int page = 1;
    /**
     * Total number of followed users reported by the server; once followList reaches it, the
     * footer is marked finished.
     */
    public long total = 0;
    /**
     * Working list merged across pages. The adapter gets copies of it, but the copies hold the
     * same RecordsBean objects, so updateFollowStatus can change a row in place.
     */
    public final ArrayList<MyFollowListResponse.RecordsBean> followList = new ArrayList<>();
    // loadData 已请求第一页，紧随其后的 onResume 不再重复请求
    private boolean firstPageRequested;
    
    /**
     * Needs viewModel, which loadData assigns. A value the view model already held when observing
     * belongs to an earlier view and is skipped, so page advances once per response.
     */
    @Override
    public void bindListeners() {
        // 观察关注列表数据
        // A value already held when observing belongs to an earlier view and is not handled again.
        final Object staleFollowing = viewModel.followingListLiveData.getValue();
        viewModel.followingListLiveData.observe(getViewLifecycleOwner(), followingResponse -> {
            if (staleFollowing != null && followingResponse == staleFollowing) {
                return;
            }
            // 停止刷新动画
            binding.swipeRefreshLayout.setRefreshing(false);
            
            // A response without data marks the footer as finished and returns before page++, so
            // page is not advanced.
            final MyFollowListResponse.DataBean dataBean = followingResponse.getData();
            if (dataBean == null) {
                // 没有数据 标记为已全部加载
                if (helper != null) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
                return;
            }
            
            final List<MyFollowListResponse.RecordsBean> recordsBeans = dataBean.getRecords();
            total = dataBean.getTotal();
            
            // Page 1 replaces the list; null records leave it empty.
            if (page == 1) { // 初始化或刷新成功
                followList.clear();
                if (recordsBeans != null) {
                    followList.addAll(recordsBeans);
                }
                adapter.submitList(new ArrayList<>(followList));
            } else if (recordsBeans != null && !recordsBeans.isEmpty()) { // 加载下一页成功，且数据不为0
                // 用Set过滤掉已在列表中的用户
                final HashSet<String> userNoSet = new HashSet<>();
                // Only users listed before this page are in the set, and it is not updated while
                // adding, so repeats inside one page are both added.
                for (MyFollowListResponse.RecordsBean recordsBean : followList) {
                    userNoSet.add(recordsBean.getUserNo());
                }
                for (MyFollowListResponse.RecordsBean recordsBean : recordsBeans) {
                    if (!userNoSet.contains(recordsBean.getUserNo())) {
                        followList.add(recordsBean);
                    }
                }
                adapter.submitList(new ArrayList<>(followList));
            }
            // 判断列表项是否已经达到总数 从而更新上拉加载状态
            if (helper != null) {
                // Example with total 70 and pages of 30: after pages 1 and 2 the list holds 60 <
                // 70 and load-more stays on; page 3 brings 10 more, 70 >= 70, and the footer is
                // marked finished.
                if (followList.size() >= total) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                } else {
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            }
            // Also runs for a later page with null or no records, which leaves followList
            // unchanged.
            page++;
        });
        
        // 观察关注操作结果
        viewModel.followResultLiveData.observe(getViewLifecycleOwner(), followResult -> {
            // Sets that row's status to 1; the toast shows even when no user is pending.
            if (pendingUserNo != null) {
                // 更新列表中的关注状态
                updateFollowStatus(pendingUserNo, true);
                pendingUserNo = null;
            }
            showToast("关注成功");
        });
        
        // 观察取消关注操作结果
        viewModel.unfollowResultLiveData.observe(getViewLifecycleOwner(), unfollowResult -> {
            // Sets that row's status to 0 and clears the pending user so a later result does not
            // touch the row.
            if (pendingUserNo != null) {
                // 更新列表中的关注状态
                updateFollowStatus(pendingUserNo, false);
                pendingUserNo = null;
            }
            showToast("已取消关注");
        });
        
        // 观察错误信息
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), failedData -> {
            // 停止刷新动画
            binding.swipeRefreshLayout.setRefreshing(false);
            if (helper != null) {
                helper.setTrailingLoadState(new LoadState.Error(new Exception(failedData.getMessage())));
            }
            showToast(failedData.getMessage());
            // Any failure clears the pending user, including one from a list request, because they
            // all arrive through the same failureLiveData; the row keeps its earlier status.
            pendingUserNo = null;
        });
    }

    @Override
    public void loadData() {
        // 获取ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);

        adapter = new FollowUserAdapter();
        adapter.setStateViewEnable(true);
        // 自定义空列表显示布局
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_singer_empty_data);
        final CustomLoadMoreAdapter loadMoreAdapter = new CustomLoadMoreAdapter();
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public boolean isAllowLoading() {
                // 列表在刷新时 不允许开启加载更多监听事件
                return !binding.swipeRefreshLayout.isRefreshing();
            }
            
            @Override
            public void onLoad() {
                if (viewModel == null) {
                    return;
                }
                // The observer has already advanced page, so this fetches the next page; a retry
                // after an error asks for the same page again.
                viewModel.loadFollowingList(page);
            }
            
            @Override
            public void onFailRetry() {
                if (viewModel == null) {
                    return;
                }
                viewModel.loadFollowingList(page);
            }
        });

        // 构建QuickAdapterHelper
        loadMoreAdapter.setAutoLoadMore(true);
        helper = new QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter).build();

        // 设置布局管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 在 QuickAdapterHelper 后面绑定 RecyclerView
        binding.recyclerView.setAdapter(helper.getAdapter());

        // 设置点击事件
        adapter.setOnItemClickListener(new FollowingListener(this));
        // Taps on a row's tv_follow child go to a FollowClickListener built with this fragment.
        adapter.addOnItemChildClickListener(R.id.tv_follow, new FollowClickListener(this, 0));
        
        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(new FollowingListener(this));
        
        // 加载关注列表
        if (userNo != null && !userNo.isEmpty()) {
            page = 1;
            // 重置加载更多状态
            if (helper != null) {
                helper.setTrailingLoadState(LoadState.None.INSTANCE);
            }
            // 直接加载数据
            if (viewModel != null) {
                // The flag is set only after a real request, so the next onResume skips its own
                // page-1 fetch. Without a user_no argument nothing is requested here, and that
                // first onResume does the fetch.
                viewModel.loadFollowingList(page);
                firstPageRequested = true;
            }
        }
    }
    
    /**
     * 更新列表中指定用户的关注状态
     */
    public final void updateFollowStatus(final String userNo, boolean isFollowed) {
        // Linear scan by user number; the parameter userNo shadows the field of the same name.
        // Only the first match changes, and an unknown user leaves the list as it is.
        for (int i = 0; i < followList.size(); i++) {
            MyFollowListResponse.RecordsBean recordsBean = followList.get(i);
            if (recordsBean.getUserNo().equals(userNo)) {
                recordsBean.setStatus(isFollowed ? 1 : 0);
                // The adapter was last given a copy of followList in the same order, so i is also
                // that row's position in the adapter.
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Gates only the first request in loadData; loadFollowingList is called with the page
            // alone.
            userNo = getArguments().getString("user_no");
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after loadData skips the fetch; later resumes reload from page 1 and
        // the observer replaces the list. Needs viewModel already assigned by loadData.
        if (firstPageRequested) {
            firstPageRequested = false;
            return;
        }
        page = 1;
        if (helper != null) {
            // Clears an earlier finished or error footer so load-more works again after the
            // reload.
            helper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        viewModel.loadFollowingList(page);
    }

}
