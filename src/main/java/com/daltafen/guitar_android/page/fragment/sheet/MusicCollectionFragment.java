/*
 * Shows the user's collected sheet music as a paged, searchable list with pull-to-refresh and
 * automatic load-more. loadData builds the adapter stack, wires the listener classes and requests
 * page 1. bindListeners routes the ViewModel's collection, status and result LiveData to
 * MusicCollectionObserver modes 0 to 2. Every request goes through
 * SongRepository.loadCollectionList with the current page and keyword, and the loading flag keeps
 * refreshes, load-more and retries from overlapping. A search runs from the search icon, the
 * keyboard search action, the clear icon and, after a delay, from typing.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.SheetMusicAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;
import com.daltafen.guitar_android.page.fragment.follow.FollowClickListener;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.NetworkStateListener;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

import java.util.ArrayList;

public class MusicCollectionFragment extends NetworkFragment<FragmentMusicCollectionBinding> {

    public SheetMusicViewModel viewModel;

    public SheetMusicAdapter adapter;

    public QuickAdapterHelper helper;

    public final ArrayList<LibSearchResponse.Record> recordList = new ArrayList<>();

    /**
     * Page sent with each request; refreshData resets it to 1, and load-more sends whatever value
     * it holds.
     */
    public int page = 1;
    public int total = 0;

    /**
     * The liked, fileId and fileName fields describe the last clicked record;
     * MusicCollectionListener fills them in.
     */
    public boolean liked = false; // 是否喜欢
    public String fileId;
    public String fileName;

    /**
     * True while a download started from this list runs; it also gates status updates in
     * bindListeners.
     */
    public boolean downloading = false;
    /**
     * While true, refreshData and both load-more callbacks return without sending a request.
     */
    public boolean loading = false;

    public String keyword = ""; // 歌谱名称搜索关键词

    /**
     * The handler uses the main looper, so the delayed search runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The pending delayed search, kept so the next edit can cancel it.
     */
    public MusicCollectionSearchRunnable searchTask;

    @Override
    public final void bindListeners() {
        // Uses viewModel, so loadData must have run first; the observers follow the view lifecycle
        // and stop when the view is destroyed.
        viewModel.collectionLiveData.observe(this.getViewLifecycleOwner(), new MusicCollectionObserver(this, 0));
        // Status updates are handled only while a download started from this list is running.
        MusicCollectionObserver statusObserver = new MusicCollectionObserver(this, 1);
        // The ViewModel is activity-scoped, so without this check a download started from another
        // fragment's list would be handled here too.
        viewModel.statusLiveData.observe(this.getViewLifecycleOwner(), status -> {
            if (downloading) statusObserver.onChanged(status);
        });
        viewModel.resultLiveData.observe(this.getViewLifecycleOwner(), new MusicCollectionObserver(this, 2));
    }

    @Override
    public final void loadData() {
        // Scoped to the activity, so every fragment of that activity that asks for
        // SheetMusicViewModel gets this same instance.
        viewModel = new ViewModelProvider(this.requireActivity()).get(SheetMusicViewModel.class);

        adapter = new SheetMusicAdapter();

        CustomLoadMoreAdapter loadMore = new CustomLoadMoreAdapter();
        loadMore.setOnLoadMoreListener(new CollectionLoadMoreListener(this));
        loadMore.setAutoLoadMore(true);
        // The RecyclerView gets the helper's combined adapter, not adapter itself, so the
        // load-more footer shows after the rows.
        helper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(loadMore)
                .build();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(helper.getAdapter());

        // MusicCollectionListener serves both item clicks and pull-to-refresh, as separate
        // instances.
        adapter.setOnItemClickListener(new MusicCollectionListener(this));

        adapter.addOnItemChildClickListener(R.id.iv_more, new FollowClickListener(this, 3));

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.purple));
        binding.swipeRefresh.setOnRefreshListener(new MusicCollectionListener(this));

        binding.ivSearch.setOnClickListener(new MusicCollectionClickListener(this, 0));

        binding.etSong.setOnEditorActionListener(new MusicCollectionEditorListener(this));

        binding.ivClearSearch.setOnClickListener(new MusicCollectionClickListener(this, 1));

        binding.etSong.addTextChangedListener(new SearchTextWatcher(this));

        // onResume also calls refreshData; while this request is in flight, the loading guard
        // skips that second call.
        refreshData();
    }

    public final void refreshData() {
        // isAdded is checked before requireActivity, which throws when the fragment is detached.
        if (loading) return;
        if (!isAdded()) {
            return;
        }
        // With no network the spinner is stopped here, because no response will arrive to stop it.
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            binding.swipeRefresh.setRefreshing(false);
            showToast(getString(R.string.current_net_error));
            return;
        }
        loading = true;
        page = 1;
        // Resetting the footer drops any end-of-list or error state left by the previous request.
        if (helper != null) helper.setTrailingLoadState(LoadState.None.INSTANCE);
        SongRepository.loadCollectionList(page, viewModel.collectionLiveData, viewModel.resultLiveData, keyword);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshData();
    }

    static class CollectionLoadMoreListener implements TrailingLoadStateAdapter.OnTrailingListener {
        public final MusicCollectionFragment fragment;

        public CollectionLoadMoreListener(MusicCollectionFragment musicCollectionFragment) {
            this.fragment = musicCollectionFragment;
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final boolean isAllowLoading() {
            // Load-more is blocked while the pull-to-refresh spinner shows, so a page request
            // cannot race a page-1 refresh.
            return !this.fragment.binding.swipeRefresh.isRefreshing();
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final void onFailRetry() {
            // Same loading guard as refreshData. A retry asks again for the current page with the current
            // keyword.
            if (fragment.loading) {
                return;
            }
            fragment.loading = true;
            SheetMusicViewModel viewModel = fragment.viewModel;
            SongRepository.loadCollectionList(fragment.page, viewModel.collectionLiveData, viewModel.resultLiveData, fragment.keyword);
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final void onLoad() {
            // Asks for fragment.page as it stands, so a new page is fetched only if the result
            // handling has advanced it.
            if (fragment.loading) {
                return;
            }
            fragment.loading = true;
            SheetMusicViewModel viewModel = fragment.viewModel;
            SongRepository.loadCollectionList(fragment.page, viewModel.collectionLiveData, viewModel.resultLiveData, fragment.keyword);
        }
    }

    static class SearchTextWatcher implements TextWatcher {
        public final MusicCollectionFragment fragment;

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public SearchTextWatcher(MusicCollectionFragment musicCollectionFragment) {
            this.fragment = musicCollectionFragment;
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            boolean hasText;
            if (charSequence.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }
            this.fragment.binding.ivClearSearch.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        }

        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
            // debounce the search while typing
            if (fragment.searchTask != null) {
                fragment.handler.removeCallbacks(fragment.searchTask);
            }
            // Each edit replaces the pending task, so only the last edit before a 250 ms pause
            // runs. Typing three letters 100 ms apart cancels two tasks and runs one, 250 ms after
            // the last letter.
            fragment.searchTask = new MusicCollectionSearchRunnable(this, editable);
            fragment.handler.postDelayed(fragment.searchTask, 250L);
        }
    }

    static class DefaultNetworkStateListener implements NetworkStateListener {
    }
}
