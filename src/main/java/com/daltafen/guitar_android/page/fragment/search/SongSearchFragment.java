/*
 * Shows paged song search results for a keyword, sharing the activity-scoped LibraryViewModel with
 * its host. loadData builds the adapter, the apply button in its empty view and the load-more
 * footer, then triggers the first search. bindListeners attaches six SongSearchObserver instances,
 * one for each LiveData. Pages are requested through SongRepository.searchSongs with the current
 * pageNo. SongItemListener and FollowClickListener handle playback, downloads and like toggles
 * through the selection fields.
 */
package com.daltafen.guitar_android.page.fragment.search;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.SongPlusAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentSongSearchBinding;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.page.fragment.follow.FollowClickListener;
import com.daltafen.guitar_android.page.song.SearchActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;

import java.util.ArrayList;

public class SongSearchFragment extends NetworkFragment<FragmentSongSearchBinding> {
    /**
     * updateLikeState changes a song here and notifies the adapter at the same index, so this list
     * has to match the adapter's order.
     */
    public final ArrayList<Song> songs = new ArrayList<>();
    public SongPlusAdapter adapter;
    public QuickAdapterHelper adapterHelper;
    /**
     * The page sent with the next searchSongs call. refreshData resets it to 1, and nothing in
     * this class advances it.
     */
    public int pageNo = 1;
    public int totalCount = 0;
    public LibraryViewModel viewModel;
    public String keyword;

    /**
     * The selection fields are written by SongItemListener on each tap, before any download
     * starts.
     */
    public String selectedSongName;
    public String selectedSongId;
    public String selectedFilePath;
    public boolean selectedLike = false;
    /**
     * While true, SongItemListener answers taps with a try-again-later toast.
     */
    public boolean downloading = false;
    /**
     * fileId of the song whose like is being toggled; SongSearchObserver applies the result to it.
     */
    public String pendingSongUrl;

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(requireActivity()).get(LibraryViewModel.class);

        // 初始化adapter
        adapter = new SongPlusAdapter();
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_song_empty_data);
        // The apply button sits in the empty-state view, so it can only be reached when the list
        // shows no songs. ViewClickHandler type 0 submits the keyword as a song request.
        adapter.getStateView().findViewById(R.id.btn_apply_song).setOnClickListener(new ViewClickHandler(this, 0));

        // 创建自定义footer
        CustomLoadMoreAdapter loadMoreAdapter = new CustomLoadMoreAdapter();
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {

            @Override
            public boolean isAllowLoading() {
                // Blocks load-more while a pull-to-refresh runs, so the two do not request pages
                // at the same time.
                return !binding.swipeRefresh.isRefreshing();
            }

            @Override
            public void onLoad() {
                // Uses the same guards as refreshData, but without resetting pageNo, so the
                // currently stored page is requested.
                if (keyword != null && !keyword.isEmpty()) {
                    if (viewModel != null) {
                        SongRepository.searchSongs(pageNo, viewModel.libraryResult, viewModel.resultLiveData, keyword);
                    }
                }
            }

            @Override
            public void onFailRetry() {
                if (keyword != null && !keyword.isEmpty()) {
                    if (viewModel != null) {
                        SongRepository.searchSongs(pageNo, viewModel.libraryResult, viewModel.resultLiveData, keyword);
                    }
                }
            }
        });


        // 初始化适配器助手（在设置到 RecyclerView 之前）
        loadMoreAdapter.setAutoLoadMore(true);
        adapterHelper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(loadMoreAdapter)
                .build();

        // 使用 adapterHelper 的适配器设置给 RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapterHelper.getAdapter());
        adapter.setOnItemClickListener(new SongItemListener(this));
        // Like taps reuse FollowClickListener with type 2.
        adapter.addOnItemChildClickListener(R.id.iv_like, new FollowClickListener(this, 2));
        binding.swipeRefresh.setOnRefreshListener(new SongItemListener(this));


        // 开始加载数据
        if (requireActivity() instanceof SearchActivity) {
            String keyword = ((SearchActivity) requireActivity()).keyword;
            if (keyword != null && !keyword.isEmpty()) {
                this.keyword = keyword;
                adapter.keyword = keyword;
                refreshData();
            }
        } else {
            // 检查是否有关键词参数
            if (this.keyword != null && !this.keyword.isEmpty()) {
                adapter.keyword = this.keyword;
                refreshData();
            }
        }

    }

    @Override
    public final void bindListeners() {
        // This reads viewModel, so it only works after loadData has assigned it.
        viewModel.userLiveData.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 0));
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 1));
        viewModel.libraryResult.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 2));
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 3));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 4));
        viewModel.downloadsResult.observe(getViewLifecycleOwner(), new SongSearchObserver(this, 5));
    }

    /***
     * 刷新数据
     */
    public final void refreshData() {
        // Resetting to page 1 and clearing the footer state lets a fresh search start after an
        // end-of-data or error state.
        pageNo = 1;
        if (adapterHelper != null) {
            adapterHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        if (keyword != null && !keyword.isEmpty()) {
            if (viewModel != null) {
                SongRepository.searchSongs(pageNo, viewModel.libraryResult, viewModel.resultLiveData, keyword);
            }
        }
    }

    public final void setKeyword(String keyword) {
        // keyword must not be null, because equals is called on it. An unchanged keyword does
        // nothing. Before loadData has run, the keyword is only stored.
        if (!keyword.equals(this.keyword)) {
            this.keyword = keyword;
            if (adapter != null) {
                adapter.keyword = keyword;
            }
            if (viewModel != null) {
                refreshData();
            }
        }
    }

    // 修改点赞状态
    public final void updateLikeState(String fileId, boolean like) {
        // Stops at the first song with this fileId. An unknown fileId changes nothing.
        for (int i = 0; i < songs.size(); i++) {
            Song songItem = songs.get(i);
            if (songItem.getFileId().equals(fileId)) {
                songItem.setLike(like);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read here so that loadData can use it when the host is not SearchActivity.
            keyword = getArguments().getString("keyword");
        }
    }
}
