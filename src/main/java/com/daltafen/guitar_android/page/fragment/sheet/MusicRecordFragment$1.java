package com.daltafen.guitar_android.page.fragment.sheet;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.databinding.FragmentMusicRecordBinding;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

/**
 * Paging callbacks for the footer of the play-log list.
 */
class MusicRecordFragment$1 implements TrailingLoadStateAdapter.OnTrailingListener {
    public final MusicRecordFragment fragment;

    public MusicRecordFragment$1(MusicRecordFragment musicRecordFragment) {
        this.fragment = musicRecordFragment;
    }

    @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
    public final boolean isAllowLoading() {
        // Blocks auto-load during pull-to-refresh, so two page requests never overlap.
        return !this.fragment.binding.swipeRefresh.isRefreshing();
    }

    @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
    public final void onFailRetry() {
        // A retry repeats the current page. The shared loading flag keeps it from running
        // alongside another request.
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        SheetMusicViewModel viewModel = fragment.viewModel;
        SongRepository.loadPlayLog(viewModel.playLogLiveData, viewModel.resultLiveData, fragment.page);
    }

    @Override // com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter.OnTrailingListener
    public final void onLoad() {
        // The next request uses page as it stands. It is not advanced here.
        if (fragment.loading) {
            return;
        }
        fragment.loading = true;
        SheetMusicViewModel viewModel = fragment.viewModel;
        SongRepository.loadPlayLog(viewModel.playLogLiveData, viewModel.resultLiveData, fragment.page);
    }
}
