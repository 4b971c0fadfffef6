/*
 * Shows a paged list of users that match a search keyword, using the activity-scoped
 * LibraryViewModel. loadData builds the adapter and its load-more footer, then starts the first
 * search when a keyword is known. bindListeners attaches four SingerObserver instances. These
 * append each returned page to singers, advance pageNo and report follow results or failures.
 * refreshData resets paging to page 1, and searchSingers sends a 30-per-page request whose result
 * flows back through the observed LiveData.
 */
package com.daltafen.guitar_android.page.fragment.search;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.SingerAdapter;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentSingerSearchBinding;
import com.daltafen.guitar_android.model.user.UserListRequest;
import com.daltafen.guitar_android.model.user.UserListResponse;
import com.daltafen.guitar_android.page.fragment.follow.FollowClickListener;
import com.daltafen.guitar_android.page.song.SearchActivity;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.quararex.library.network.NetworkApi;

import java.util.ArrayList;

public class SingerSearchFragment extends NetworkFragment<FragmentSingerSearchBinding> {
    /**
     * The page that the next request asks for. When it is 1, SingerObserver replaces the list
     * instead of appending to it.
     */
    public int pageNo = 1;
    /**
     * Set from each response that has data. SingerObserver compares it with singers.size() to
     * decide whether more pages remain.
     */
    public long total = 0; // 总数
    public SingerAdapter adapter;
    public QuickAdapterHelper adapterHelper;
    /**
     * Holds the loaded users. The adapter receives copies that share the same row objects in the
     * same order, which is what lets updateFollowState edit a row here and notify the adapter by
     * the same index.
     */
    public final ArrayList<UserListResponse.RecordsBean> singers = new ArrayList<>();
    public String selectedUserNo; // 当前点击的用户编号
    public LibraryViewModel viewModel;
    public String keyword;
    /**
     * Set when loadData has just requested page 1, so the onResume that follows does not send the
     * same request again.
     */
    private boolean skipResumeRefresh;

    @Override
    public final void loadData() {
        Log.d("SingerSearchFragment", "onInitView " + keyword);
        // 获取ViewModel
        viewModel = new ViewModelProvider(requireActivity()).get(LibraryViewModel.class);

        // 初始化adapter
        adapter = new SingerAdapter();
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_singer_empty_data);

        // 创建自定义footer
        CustomLoadMoreAdapter loadMoreAdapter = new CustomLoadMoreAdapter();
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {

            /***
             * 获取是否加载更多开关
             * @return 做一个判断：如果正在刷新，则不执行加载，防止重复操作
             */
            @Override
            public boolean isAllowLoading() {
                return !binding.swipeRefresh.isRefreshing();
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoad() {
                searchSingers(keyword);
            }

            /**
             * 处理失败时重试
             */
            @Override
            public void onFailRetry() {
                searchSingers(keyword);
            }

        });


        // 初始化适配器助手（在设置到 RecyclerView 之前）
        loadMoreAdapter.setAutoLoadMore(true);
        adapterHelper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(loadMoreAdapter)
                .build();

        // 使用 adapterHelper 的适配器设置给 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView gets the helper's adapter rather than adapter itself, so the load-more
        // footer appears after the rows.
        binding.recyclerView.setAdapter(adapterHelper.getAdapter());

        // 设置listener
        adapter.setOnItemClickListener(new SingerItemListener(this));
        adapter.addOnItemChildClickListener(R.id.tv_follow, new FollowClickListener(this, 1));
        // One listener class serves both row taps and pull-to-refresh. Each instance holds only
        // the fragment reference.
        binding.swipeRefresh.setOnRefreshListener(new SingerItemListener(this));

        // 开始加载数据
        if (requireActivity() instanceof SearchActivity) {
            // When the host is SearchActivity, only its keyword is used. If that keyword is empty,
            // no search starts, even if the arguments supplied one.
            String keyword = ((SearchActivity) requireActivity()).keyword;
            if (keyword != null && !keyword.isEmpty()) {
                this.keyword = keyword;
                adapter.keyword = keyword;
                Log.d("SingerSearchFragment", "onInitView refreshData from activity");
                skipResumeRefresh = true;
                refreshData();
            }
        } else {
            // 检查是否有关键词参数
            if (this.keyword != null && !this.keyword.isEmpty()) {
                adapter.keyword = this.keyword;
                Log.d("SingerSearchFragment", "onInitView refreshData");
                skipResumeRefresh = true;
                refreshData();
            }
        }
    }

    @Override
    public final void bindListeners() {
        // 绑定观察者
        viewModel.albumsResult.observe(getViewLifecycleOwner(), new SingerObserver(this, SingerObserver.ALBUMS_RESULT));
        viewModel.playlistsResult.observe(getViewLifecycleOwner(), new SingerObserver(this, SingerObserver.PLAYLISTS_RESULT));
        viewModel.favoritesResult.observe(getViewLifecycleOwner(), new SingerObserver(this, SingerObserver.FAVORITES_RESULT));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new SingerObserver(this, SingerObserver.RESULT_LIVE_DATA));
    }

    public final void refreshData() {
        // Resetting pageNo makes the next type 0 result replace the list. Clearing the footer
        // state keeps an earlier end-of-data or error state from blocking loads.
        pageNo = 1;
        if (adapterHelper != null) {
            adapterHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        searchSingers(keyword);
    }

    public final void setKeyword(String keyword) {
        // keyword must not be null, because equals is called on it. Passing the current keyword
        // again does nothing, so repeated calls do not trigger another search.
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            if (adapter != null) {
                adapter.keyword = keyword;
            }

            // Before loadData has run, viewModel is null, so the keyword is stored but no search
            // is sent.
            if (viewModel != null) {
                refreshData();
            }
        }
    }

    // 搜索
    public final void searchSingers(String keyword) {
        // A missing keyword or a missing viewModel turns this into a no-op, so load-more and
        // refresh do nothing until both are in place.
        if (keyword == null || keyword.isEmpty()) {
            Log.d("SingerSearchFragment", "searchSingers: content null");
            return;
        }
        if (viewModel == null) {
            Log.d("SingerSearchFragment", "searchSingers: viewModel null");
            return;
        }
        Log.d("SingerSearchFragment", "searchSingers: 开始搜索" + keyword);
        UserRepository.getInstance();
        MutableLiveData searchResult = viewModel.albumsResult;
        MutableLiveData resultLiveData = viewModel.resultLiveData;
        String appinfo = BaseRepository.getHeader();
        // 每页30条
        NetworkApi.createService(ApiService.class)
                .searchUser(appinfo, BaseRepository.getToken(), new UserListRequest(pageNo, 30, keyword))
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(searchResult, resultLiveData, ApiType.SEARCH_USER, "搜索用户")));
    }

    // 修改关注状态
    public final void updateFollowState(String userNo, boolean follow) {
        // Linear search by userNo that stops at the first match. An unknown userNo changes
        // nothing. Status 1 is written for follow and 0 for unfollow.
        for (int i = 0; i < singers.size(); i++) {
            UserListResponse.RecordsBean user = singers.get(i);
            if (user.getUserNo().equals(userNo)) {
                user.setStatus(follow ? 1 : 0);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Log.d("SingerSearchFragment", "onCreate: ");
            // Reads the keyword here so that loadData can use it when the host is not
            // SearchActivity.
            keyword = getArguments().getString("keyword");
        }
    }

    /**
     * Every resume reloads from page 1, except the one right after loadData already requested
     * page 1, so any later pages loaded earlier are dropped when page 1 replaces the list.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            refreshData();
        }
    }
}
