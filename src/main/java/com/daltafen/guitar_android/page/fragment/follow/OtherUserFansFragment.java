/*
 * Shows the fans of the user named by the user_no argument, 30 per page, with pull-to-refresh and
 * automatic load-more; rows ignore taps. onCreate reads userNo, and loadData wires the adapter,
 * footer and refresh and requests page 1 only when userNo is present. loadFans sends userNo and
 * the current page, and the callback gets otherFansLiveData and failureLiveData, which
 * bindListeners observes. The data observer merges each response into fanList, sets the footer
 * from total and advances page, and a refresh resets page to 1 so the next response replaces the
 * list.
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
import com.daltafen.guitar_android.adapter.OtherFollowUserAdapter;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentOtherUserFansBinding;
import com.daltafen.guitar_android.model.user.OtherFollowListResponse;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 其他用户的粉丝列表
 */
public class OtherUserFansFragment extends NetworkFragment<FragmentOtherUserFansBinding> {
    /**
     * Activity-scoped and null until loadData runs; loadFans returns without a request while it is
     * null.
     */
    public UserViewModel viewModel;
    /**
     * The user whose fans are listed. It is sent with the request.
     */
    public String userNo;
    public OtherFollowUserAdapter adapter;
    public QuickAdapterHelper helper;
    
    // 分页参数
    public int page = 1;
    /**
     * Total number of fans reported for userNo; compared with fanList.size() to decide whether
     * load-more stays on.
     */
    public long total = 0;
    /**
     * Working list merged across pages; after each change the adapter gets a new copy of it.
     */
    public final ArrayList<OtherFollowListResponse.RecordsBean> fanList = new ArrayList<>();
    
    /**
     * Needs viewModel from loadData. A value the view model already held when observing belongs to
     * an earlier view and is skipped, so page advances once per response.
     */
    @Override
    public void bindListeners() {
        // 观察粉丝列表数据
        // A value already held when observing belongs to an earlier view and is not handled again.
        final Object staleFans = viewModel.otherFansLiveData.getValue();
        viewModel.otherFansLiveData.observe(getViewLifecycleOwner(), fansResponse -> {
            if (staleFans != null && fansResponse == staleFans) {
                return;
            }
            // 停止刷新动画
            binding.swipeRefresh.setRefreshing(false);
            
            // A response without data marks the footer as finished and returns before page++, so
            // page stays where it was.
            final OtherFollowListResponse.DataBean dataBean = fansResponse.getData();
            if (dataBean == null) {
                // 没有数据 标记为已全部加载
                if (helper != null) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
                return;
            }
            
            final List<OtherFollowListResponse.RecordsBean> recordsBeans = dataBean.getRecords();
            total = dataBean.getTotal();
            
            // Page 1 replaces the list; null records leave it empty.
            if (page == 1) { // 初始化或刷新成功
                fanList.clear();
                if (recordsBeans != null) {
                    fanList.addAll(recordsBeans);
                }
                adapter.submitList(new ArrayList<>(fanList));
            } else if (recordsBeans != null && !recordsBeans.isEmpty()) { // 加载下一页成功，且数据不为0
                // 用Set过滤掉已在列表中的用户
                final HashSet<String> userNoSet = new HashSet<>();
                // The set covers only users listed before this page and is not updated while
                // adding, so repeats within one page are both kept.
                for (OtherFollowListResponse.RecordsBean recordsBean : fanList) {
                    userNoSet.add(recordsBean.getUserNo());
                }
                for (OtherFollowListResponse.RecordsBean recordsBean : recordsBeans) {
                    if (!userNoSet.contains(recordsBean.getUserNo())) {
                        fanList.add(recordsBean);
                    }
                }
                adapter.submitList(new ArrayList<>(fanList));
            }
            // 判断列表项是否已经达到总数 从而更新上拉加载状态
            if (helper != null) {
                // Example with total 31 and pages of 30: page 1 gives 30 < 31, so load-more stays
                // on; page 2 gives 1, 31 >= 31, so the footer is finished. With total 0 and an
                // empty page 1, 0 >= 0 finishes it at once.
                if (fanList.size() >= total) {
                    helper.setTrailingLoadState(new LoadState.NotLoading(true));
                } else {
                    helper.setTrailingLoadState(new LoadState.NotLoading(false));
                }
            }
            // Also runs for a later page with null or no records, which leaves fanList unchanged.
            page++;
        });
        
        // 观察错误信息
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), failedData -> {
            // 停止刷新动画
            binding.swipeRefresh.setRefreshing(false);
            if (helper != null) {
                // In the error state, onFailRetry calls loadFans with the unchanged page, because
                // page only advances when data arrives.
                helper.setTrailingLoadState(new LoadState.Error(new Exception(failedData.getMessage())));
            }
            showToast(failedData.getMessage());
        });
    }

    @Override
    public void loadData() {
        // 获取ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);

        adapter = new OtherFollowUserAdapter();
        adapter.setStateViewEnable(true);
        // 自定义空列表显示布局
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_singer_empty_data);
        final CustomLoadMoreAdapter loadMoreAdapter = new CustomLoadMoreAdapter();
        // Load-more and retry both go through loadFans and the same page counter as refresh.
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public boolean isAllowLoading() {
                // 列表在刷新时 不允许开启加载更多监听事件
                return !binding.swipeRefresh.isRefreshing();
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
        helper = new QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadMoreAdapter).build();

        // 设置布局管理器
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 在 QuickAdapterHelper 后面绑定 RecyclerView
        binding.recyclerView.setAdapter(helper.getAdapter());

        // 设置点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {});
        
        // 下拉刷新
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Same reset as the first load below: page 1 makes the observer replace the list, and
            // None clears an earlier finished or error footer.
            page = 1;
            // 重置加载更多状态
            if (helper != null) {
                helper.setTrailingLoadState(LoadState.None.INSTANCE);
            }
            loadFans();
        });

        // 如果userNo已经设置，则直接加载数据
        if (userNo != null && !userNo.isEmpty()) {
            // Without a user_no argument nothing is requested here; refresh and load-more still
            // reach loadFans, which sends whatever userNo holds.
            page = 1;
            // 重置加载更多状态
            if (helper != null) {
                helper.setTrailingLoadState(LoadState.None.INSTANCE);
            }
            loadFans();
        }
    }
    
    /**
     * 加载页面数据
     */
    public final void loadFans() {
        if (viewModel == null) {
            return;
        }
        UserRepository.getInstance();
        // Asks for 30 records of the current page of userNo's fans, with the common parameters and
        // the current token.
        NetworkApi.createService(ApiService.class).userFansList(BaseRepository.buildCommonParams(), BaseRepository.getToken(), userNo, page, 30)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(viewModel.otherFansLiveData, viewModel.failureLiveData,
                        ApiType.GET_FANS_LIST, "获取其他用户粉丝列表")));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreate runs before the view exists, so userNo is already set when loadData, which
            // uses the binding, checks it.
            userNo = getArguments().getString("user_no");
        }
    }

}
