package com.daltafen.guitar_android.page.fragment.sheet;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

/**
 * Paging callbacks for the footer of the collection list.
 */
class MusicCollectionFragment$1 implements TrailingLoadStateAdapter.OnTrailingListener {
    public final MusicCollectionFragment fragment;

    public MusicCollectionFragment$1(MusicCollectionFragment musicCollectionFragment) {
        this.fragment = musicCollectionFragment;
    }

    @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
    public final boolean isAllowLoading() {
        // No auto-load while pull-to-refresh runs, so a refresh and a next page are never
        // requested together.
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
        // page is not advanced here. The request uses whatever value page holds at this moment.
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        SheetMusicViewModel viewModel = fragment.viewModel;
        SongRepository.loadCollectionList(fragment.page, viewModel.collectionLiveData, viewModel.resultLiveData, fragment.keyword);
    }
}
