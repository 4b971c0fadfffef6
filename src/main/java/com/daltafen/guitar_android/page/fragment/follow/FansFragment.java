/*
 * Shows the logged-in user's fans as a paged list with pull-to-refresh and automatic load-more.
 * loadData takes the activity-scoped UserViewModel, wires the adapter, the trailing load-more
 * footer and FansFragmentListener, and requests page 1 when a user_no argument was given. loadFans
 * sends the current page and hands fansLiveData and failureLiveData to the callback, and
 * bindListeners observes both. The data observer merges each response into fanList, sets the
 * footer state from total and then advances page, so after each response with data page names the
 * next page to fetch. Refresh and load-more share page, and a refresh resets it to 1.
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
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentFansBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.MyFollowListResponse;
import com.daltafen.guitar_android.page.user.UserMainActivity;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 我的粉丝页
 */
public class FansFragment extends NetworkFragment<FragmentFansBinding> {
    /**
     * Comes from the activity's ViewModelProvider, so fragments of the same activity get the same
     * instance and the same failureLiveData; it stays null until loadData runs, and loadFans does
     * nothing before then.
     */
    public UserViewModel viewModel;
    public String userNo;
    public FollowUserAdapter adapter;
    public QuickAdapterHelper helper;
    
    // 分页参数
    public int page = 1;
    /**
     * Total number of fans reported by the server, compared with fanList.size() to decide whether
     * more pages remain.
     */
    public long total = 0;
    /**
     * Changed in place; submitList gets a copy, so the adapter sees each change.
     */
    public final ArrayList<MyFollowListResponse.RecordsBean> fanList = new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This only gates the first load in loadData. loadFans requests the logged-in user's
            // fans by token, not by this value.
            userNo = getArguments().getString("user_no");
        }
    }
    
    /**
     * Needs viewModel, which loadData assigns. A value the view model already held when observing
     * belongs to an earlier view and is skipped, so page advances once per response.
     */
    @Override
    public void bindListeners() {
        // A value already held when observing belongs to an earlier view and is not handled again.
        final Object staleFans = viewModel.fansLiveData.getValue();
        // 观察粉丝列表数据
        viewModel.fansLiveData.observe(getViewLifecycleOwner(), fans -> {
            if (staleFans != null && fans == staleFans) {
                return;
            }
            // 停止刷新动画
            binding.swipeRefreshLayout.setRefreshing(false);
            
            // A response without data marks the footer as finished and returns before page++, so
            // page is left unchanged.
            final MyFollowListResponse.DataBean dataBean = fans.getData();
            if (dataBean == null) {
                // 没有数据 标记为已全部加载
                if (helper != null) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
                return;
            }
            
            final List<MyFollowListResponse.RecordsBean> recordsBeans = dataBean.getRecords();
            total = dataBean.getTotal();
            
            // Page 1 replaces the whole list; null records leave it empty.
            if (page == 1) { // 初始化或刷新成功
                fanList.clear();
                if (recordsBeans != null) {
                    fanList.addAll(recordsBeans);
                }
                adapter.submitList(new ArrayList<>(fanList));
            } else if (recordsBeans != null && !recordsBeans.isEmpty()) { // 加载下一页成功，且数据不为0
                // 用Set过滤掉已在列表中的用户
                final HashSet<String> userNoSet = new HashSet<>();
                // The set holds only the users listed before this page and is not updated while
                // adding, so two records with the same userNo inside one page are both added.
                for (MyFollowListResponse.RecordsBean recordsBean : fanList) {
                    userNoSet.add(recordsBean.getUserNo());
                }
                for (MyFollowListResponse.RecordsBean recordsBean : recordsBeans) {
                    if (!userNoSet.contains(recordsBean.getUserNo())) {
                        fanList.add(recordsBean);
                    }
                }
                adapter.submitList(new ArrayList<>(fanList));
            }
            // 判断列表项是否已经达到总数 从而更新上拉加载状态
            if (helper != null) {
                // Example with total 45 and pages of 30: page 1 gives 30 records, 30 < 45, so
                // load-more stays on and page becomes 2; page 2 gives 15 new users, 45 >= 45, so
                // the footer is marked finished. If one of those 15 was already listed, the size
                // is 44 and load-more stays on.
                if (fanList.size() >= total) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                } else {
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            }
            // Runs after any response with data, including a later page with null or no records,
            // which leaves fanList as it was.
            page++;
        });
        
        // 观察错误信息
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), this::onFailure);
    }

    /**
     * 处理获取数据失败
     * 
     * @param failedData 失败数据
     */
    private void onFailure(final BaseFailed failedData) {
        // 停止刷新动画
        binding.swipeRefreshLayout.setRefreshing(false);
        // With the footer in the error state, onFailRetry reloads the same page, since page only
        // advances when data arrives.
        if (helper != null) {
            helper.setTrailingLoadState(new LoadState.Error(new Exception(failedData.getMessage())));
        }
        showToast(failedData.getMessage());
    }
    
    /**
     * 跳转到其他用户的主页
     * @param item 我的粉丝对象
     */
    void startOtherUserMainPage(final MyFollowListResponse.RecordsBean item) {
        // Called by FansFragmentListener with the tapped row; the extras use the keys userNo and
        // picUrl, not the user_no key this fragment reads.
        final Bundle bundle = new Bundle();
        bundle.putString("userNo", item.getUserNo());
        bundle.putString("picUrl", item.getPicFileUrl());
        startPageWithExtras(UserMainActivity.class, bundle);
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
        // Load-more and its retry both call loadFans with the current page, which the observer has
        // already moved past the last page received.
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public boolean isAllowLoading() {
                // 列表在刷新时 不允许开启加载更多监听事件
                return !binding.swipeRefreshLayout.isRefreshing();
            }
            
            @Override
            public void onLoad() {
                loadFans();
            }
            
            @Override
            public void onFailRetry() {
                loadFans();
            }
        });

        // 构建QuickAdapterHelper
        loadMoreAdapter.setAutoLoadMore(true);
        // The RecyclerView gets helper.getAdapter() so the footer is shown after the rows; every
        // later footer state change goes through helper.
        helper = new QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter).build();

        // 设置布局管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 在 QuickAdapterHelper 后面绑定 RecyclerView
        binding.recyclerView.setAdapter(helper.getAdapter());

        // 粉丝点击
        adapter.setOnItemClickListener(new FansFragmentListener(this));
        
        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(new FansFragmentListener(this));
        
        // 加载粉丝列表
        if (userNo != null && !userNo.isEmpty()) {
            // Page 1 makes the observer replace the list. Without a user_no argument nothing is
            // requested here, though refresh and load-more still reach loadFans.
            page = 1;
            // 重置加载更多状态
            if (helper != null) {
                helper.setTrailingLoadState(LoadState.None.INSTANCE);
            }
            loadFans();
        }
    }
    
    /**
     * 加载粉丝列表
     */
    public final void loadFans() {
        // Returns without a request until loadData has assigned viewModel.
        if (viewModel == null) {
            return;
        }
        UserRepository.getInstance();
        // Asks for 30 records of the current page for the user behind the token; the callback gets
        // fansLiveData and failureLiveData, the two values the observers in bindListeners watch.
        NetworkApi.createService(ApiService.class).myFansList(BaseRepository.buildCommonParams(), BaseRepository.getToken(), page, 30)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(viewModel.fansLiveData, viewModel.failureLiveData,
                        ApiType.GET_FANS_LIST, "获取粉丝列表")));
    }

}
