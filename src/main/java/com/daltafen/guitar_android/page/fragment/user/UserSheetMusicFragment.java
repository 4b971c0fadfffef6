/*
 * Shows another user's song list in a paged RecyclerView with pull-to-refresh. The no-argument
 * loadData reads the user number from the arguments, builds the adapter and listeners, and
 * requests page 1. bindListeners attaches UserSheetMusicObserver to the view model's list and
 * failure LiveData; it dereferences viewModel, which only loadData() assigns, so it relies on
 * loadData() having run first. Page requests go through ComposeRepository into those LiveData, and
 * the observer replaces or extends the list and advances page. The fragment and observer share
 * page and the adapter's selectionMode and editMode flags: selectionMode is true while a request
 * is in flight, editMode is true once the last page has arrived, and both block scroll-triggered
 * loading.
 */
package com.daltafen.guitar_android.page.fragment.user;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.OwnerSongAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentMusicSpectralBinding;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

public class UserSheetMusicFragment extends NetworkFragment<FragmentMusicSpectralBinding> {
    public OwnerSongAdapter adapter;
    public SheetMusicViewModel viewModel;
    /**
     * Next page to request; a refresh resets it to 1, and the observer increments it after each
     * page that is not the last.
     */
    public int page = 1;
    /**
     * Stays null when the fragment has no arguments, and is passed unchanged to the request.
     */
    public String userNo;

    @Override
    public final void loadData() {
        Bundle args = getArguments();
        if (args != null) {
            userNo = args.getString("user_no");
        }

        // Scoped to the activity, so these LiveData instances are shared with any other fragment
        // of the same activity that gets SheetMusicViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(SheetMusicViewModel.class);

        adapter = new OwnerSongAdapter();
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_empty_data);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward movement counts, so an upward scroll or a layout pass with dy of 0
                // never sends a request.
                if (dy > 0) { // 向下滚动
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                        // Load the next page once the last three items come into view
                        boolean shouldLoadMore = false;
                        // selectionMode skips loading while a request is in flight, and editMode
                        // skips it once the final page has been received.
                        if (!adapter.selectionMode && !adapter.editMode) {
                            // Example: with 20 items loaded, loading starts when the last visible
                            // position reaches 17, since 17 >= 20 - 3.
                            if (lastVisibleItem >= totalItemCount - 3) {
                                shouldLoadMore = true;
                            }
                        }

                        if (shouldLoadMore) {
                            loadData(false);
                        }
                    }
                }
            }
        });

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.purple));
        binding.swipeRefresh.setOnRefreshListener(() -> loadData(true));
        loadData(true);
    }

    @Override
    public final void bindListeners() {
        viewModel.ownerSongLiveData.observe(getViewLifecycleOwner(), new UserSheetMusicObserver(this, 0));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new UserSheetMusicObserver(this, 1));
    }

    /**
     * A refresh restarts at page 1 and clears the end flag; it is skipped while a request is in
     * flight. Every call that sends a request marks it in flight, and the observer clears that on
     * success or failure.
     */
    public final void loadData(boolean isRefresh) {
        // A refresh during an in-flight request only stops the spinner, so the pending response is
        // handled with the page it was sent for.
        if (isRefresh && adapter.selectionMode) {
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        if (isRefresh) {
            page = 1;
            // Clearing editMode re-enables scroll loading after the end of the list was reached.
            adapter.editMode = false;
        }
        // Set before sending so repeated onScrolled calls do not request the same page again; the
        // observer clears it on either outcome.
        adapter.selectionMode = true;
        ComposeRepository.fetchOtherOwnerSongList(page, viewModel.ownerSongLiveData, viewModel.resultLiveData, userNo);
    }
}
