/*
 * Shows sheet-music entries below a selector header, with pull-to-refresh and no paging. loadData
 * puts a SpectraHeaderAdapter before the SpectraAdapter in one helper and wires
 * MusicSpectralClickListener modes 0 to 2 to header clicks, row clicks and refresh. bindListeners
 * routes the spectral list, song and edit LiveData to MusicSpectralObserver modes 0 to 2. reload
 * asks the ViewModel to load the data, guarded by the loading flag.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.SpectraAdapter;
import com.daltafen.guitar_android.adapter.SpectraHeaderAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentMusicSpectralBinding;
import com.daltafen.guitar_android.page.fragment.follow.FollowClickListener;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

public class MusicSpectralFragment extends NetworkFragment<FragmentMusicSpectralBinding> {

    public SheetMusicViewModel viewModel;

    public SpectraAdapter adapter;

    public QuickAdapterHelper helper;

    /**
     * While true, reload returns without asking the ViewModel again.
     */
    public boolean loading = false;

    @Override
    public final void bindListeners() {
        viewModel.spectralListLiveData.observe(this.getViewLifecycleOwner(), new MusicSpectralObserver(this, 0));
        viewModel.spectralSongLiveData.observe(this.getViewLifecycleOwner(), new MusicSpectralObserver(this, 1));
        viewModel.spectralEditLiveData.observe(this.getViewLifecycleOwner(), new MusicSpectralObserver(this, 2));
    }

    @Override
    public final void loadData() {
        // Activity-scoped, so the instance is shared with any fragment of the same activity that
        // asks for it.
        viewModel = new ViewModelProvider(this.requireActivity()).get(SheetMusicViewModel.class);

        adapter = new SpectraAdapter();

        helper = new QuickAdapterHelper.Builder(adapter).build();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.setAdapter(helper.getAdapter());

        SpectraHeaderAdapter selectAdapter = new SpectraHeaderAdapter();
        selectAdapter.setOnItemClickListener(new MusicSpectralClickListener(this, 0));

        // Index 0 puts the header adapter ahead of the rows in the combined adapter.
        helper.addBeforeAdapter(0, selectAdapter);

        adapter.setOnItemClickListener(new MusicSpectralClickListener(this, 1));
        adapter.addOnItemChildClickListener(R.id.iv_more, new FollowClickListener(this, 5));

        // 设置下拉刷新控件的刷新动画背景色
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.purple));
        // 设置下拉刷新监听器
        binding.swipeRefresh.setOnRefreshListener(new MusicSpectralClickListener(this, 2));

        reload();
    }

    public final void reload() {
        if (loading) return;
        loading = true;
        viewModel.loadSheetMusic();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the load from loadData is still running, the loading guard skips this call.
        reload();
    }
}
