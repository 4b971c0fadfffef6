/*
 * Shows the user's play log as a paged list with pull-to-refresh and automatic load-more. loadData
 * builds the adapter stack and requests page 1. bindListeners sends the record-list, play-log,
 * status and result LiveData to MusicRecordObserver modes 0 to 3. Every request goes through
 * SongRepository.loadPlayLog with the current page and delivers into playLogLiveData and
 * resultLiveData. The loading flag keeps reloads, load-more and retries from overlapping.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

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
import com.daltafen.guitar_android.databinding.FragmentMusicRecordBinding;
import com.daltafen.guitar_android.page.fragment.follow.FollowClickListener;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

import java.util.ArrayList;

public class MusicRecordFragment extends NetworkFragment<FragmentMusicRecordBinding> {

    public SheetMusicViewModel viewModel;

    public SheetMusicAdapter adapter;

    public QuickAdapterHelper helper;

    public final ArrayList<LibSearchResponse.Record> recordList = new ArrayList<>();

    /**
     * Page sent with each request; reload resets it to 1.
     */
    public int page = 1;

    /**
     * True while a download started from this list runs; it gates status updates in bindListeners.
     */
    public boolean downloading = false;
    /**
     * While true, reload and both load-more callbacks return without sending a request.
     */
    public boolean loading = false;
    public boolean liked = false; // 是否喜欢

    public String fileId;
    public String fileName;

    @Override
    public final void bindListeners() {
        // Needs viewModel, which loadData assigns.
        viewModel.recordListLiveData.observe(this.getViewLifecycleOwner(), new MusicRecordObserver(this, 0));
        viewModel.playLogLiveData.observe(this.getViewLifecycleOwner(), new MusicRecordObserver(this, 1));
        // Status updates are handled only while a download started from this list is running.
        MusicRecordObserver statusObserver = new MusicRecordObserver(this, 2);
        // The ViewModel is activity-scoped, so without this check a download started from another
        // list would be handled here.
        viewModel.statusLiveData.observe(this.getViewLifecycleOwner(), status -> {
            if (downloading) statusObserver.onChanged(status);
        });
        viewModel.resultLiveData.observe(this.getViewLifecycleOwner(), new MusicRecordObserver(this, 3));
    }

    @Override
    public final void loadData() {
        // Activity-scoped, so it is shared with any fragment of the same activity that asks for
        // it.
        viewModel = new ViewModelProvider(this.requireActivity()).get(SheetMusicViewModel.class);

        adapter = new SheetMusicAdapter();

        CustomLoadMoreAdapter loadMore = new CustomLoadMoreAdapter();
        loadMore.setOnLoadMoreListener(new PlayLogLoadMoreListener(this));
        loadMore.setAutoLoadMore(true);
        helper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(loadMore)
                .build();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The helper's combined adapter goes to the RecyclerView so that the load-more footer
        // follows the rows.
        binding.recyclerView.setAdapter(helper.getAdapter());

        // MusicRecordClickListener serves both row clicks and pull-to-refresh, as separate
        // instances.
        adapter.setOnItemClickListener(new MusicRecordClickListener(this));

        adapter.addOnItemChildClickListener(R.id.iv_more, new FollowClickListener(this, 4));

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.purple));
        binding.swipeRefresh.setOnRefreshListener(new MusicRecordClickListener(this));

        reload();
    }

    public final void reload() {
        // Unlike the collection list, reload has no network or attachment check and no keyword;
        // each call starts from page 1.
        if (loading) return;
        loading = true;
        page = 1;
        // Clearing the footer drops any end or error state from the last run.
        if(helper!= null) helper.setTrailingLoadState(LoadState.None.INSTANCE);
        SongRepository.loadPlayLog(viewModel.playLogLiveData, viewModel.resultLiveData, page);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the request from loadData is still in flight, the loading guard skips this call.
        reload();
    }

    static class PlayLogLoadMoreListener implements TrailingLoadStateAdapter.OnTrailingListener {
        public final MusicRecordFragment fragment;

        public PlayLogLoadMoreListener(MusicRecordFragment musicRecordFragment) {
            this.fragment = musicRecordFragment;
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final boolean isAllowLoading() {
            // No page load runs while the refresh spinner shows, so load-more cannot race a
            // reload.
            return !this.fragment.binding.swipeRefresh.isRefreshing();
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final void onFailRetry() {
            if (fragment.loading) {
                return;
            }
            fragment.loading = true;
            SheetMusicViewModel viewModel = fragment.viewModel;
            SongRepository.loadPlayLog(viewModel.playLogLiveData, viewModel.resultLiveData, fragment.page);
        }

        @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
        public final void onLoad() {
            // Requests fragment.page as it stands; advancing the page after a response is left to
            // the result handling.
            if (fragment.loading) {
                return;
            }
            fragment.loading = true;
            SheetMusicViewModel viewModel = fragment.viewModel;
            SongRepository.loadPlayLog(viewModel.playLogLiveData, viewModel.resultLiveData, fragment.page);
        }
    }
}
