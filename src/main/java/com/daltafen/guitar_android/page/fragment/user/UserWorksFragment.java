/*
 * Lists play-log entries in a paged RecyclerView with pull-to-refresh and automatic loading at the
 * end of the list. loadData() wraps a SheetMusicAdapter in QuickAdapterHelper with a
 * CustomLoadMoreAdapter trailer, wires UserWorksListener for item clicks and refresh, and requests
 * the first page through SongRepository.getPlayLog. bindListeners attaches UserWorksObserver to
 * the list, downloaded-file and failure LiveData of the activity-scoped view model; it
 * dereferences viewModel, which only loadData() assigns. The public fields are state shared with
 * the listener and the observer: page, the accumulated records, the song chosen for playback and
 * the downloading flag.
 */
package com.daltafen.guitar_android.page.fragment.user;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.SheetMusicAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentMusicRecordBinding;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

import java.util.ArrayList;

public class UserWorksFragment extends NetworkFragment<FragmentMusicRecordBinding> {
    public SheetMusicViewModel viewModel;
    public int page = 1;
    public SheetMusicAdapter adapter;
    public QuickAdapterHelper adapterHelper;

    /**
     * Holds every record received since the last page-1 result; the observer clears and refills it
     * and submits it to the adapter.
     */
    public final ArrayList<LibSearchResponse.Record> records = new ArrayList<>();

    /**
     * songName, fileId and liked hold the details of the last clicked record, so the observer can
     * start playback when the downloaded file arrives.
     */
    public String songName;
    public String fileId;
    public boolean liked = false;
    /**
     * True from the start of a download until its file or a FILE_DOWNLOAD failure arrives; while
     * it is true, item clicks only show a toast.
     */
    public boolean downloading = false;

    @Override
    public final void loadData() {
        Bundle args = getArguments();
        if (args != null) {
            args.getString("user_no");
        }

        viewModel = new ViewModelProvider(requireActivity()).get(SheetMusicViewModel.class);

        adapter = new SheetMusicAdapter();
        adapter.setStateViewEnable(true);
        adapter.setStateViewLayout(requireActivity(), R.layout.lay_empty_data);

        CustomLoadMoreAdapter trailingAdapter = new CustomLoadMoreAdapter();
        trailingAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public boolean isAllowLoading() {
                // Holds back load-more while the refresh spinner is showing, so a refresh and a
                // trailing load do not both request pages.
                return !binding.swipeRefresh.isRefreshing();
            }

            @Override
            public void onFailRetry() {
                // page was not advanced by the failed request, so a retry asks for the same page
                // again.
                SongRepository.getPlayLog(viewModel.libSearchLiveData, viewModel.resultLiveData, page);
            }

            @Override
            public void onLoad() {
                SongRepository.getPlayLog(viewModel.libSearchLiveData, viewModel.resultLiveData, page);
            }
        });

        trailingAdapter.setAutoLoadMore(true);
        adapterHelper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(trailingAdapter)
                .build();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The helper's combined adapter goes on the list, rather than adapter itself, so the
        // trailing load-state row appears below the items.
        binding.recyclerView.setAdapter(adapterHelper.getAdapter());

        adapter.setOnItemClickListener(new UserWorksListener(this));

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.purple));
        binding.swipeRefresh.setOnRefreshListener(new UserWorksListener(this));
        // page is 1 here, so the observer replaces the list with this first result.
        SongRepository.getPlayLog(viewModel.libSearchLiveData, viewModel.resultLiveData, page);
    }

    @Override
    public final void bindListeners() {
        viewModel.libSearchLiveData.observe(getViewLifecycleOwner(), new UserWorksObserver(this, 0));
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new UserWorksObserver(this, 1));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new UserWorksObserver(this, 2));
    }
}
