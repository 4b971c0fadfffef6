/*
 * Shows a list of random songs with a like button on each row. loadData builds the list and
 * requests the songs, and bindListeners subscribes five view-model streams to RandomSongObserver
 * instances told apart by their int.
 */
package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.RandomSongAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityRandomSongBinding;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;

import java.util.ArrayList;

/**
 * 函数描述：随机热门歌曲页面
 */
public class RandomSongActivity extends NetworkActivity<ActivityRandomSongBinding> {

    public RandomSongAdapter adapter;
    public final ArrayList songs = new ArrayList<>();
    public boolean loading = false;
    public boolean hasMore = false;
    public MusicListViewModel viewModel;
    public String category;
    public String sortKey;
    public String filterKey;

    @Override
    public final void loadData() {
        // Scoped to this activity, so the same view model and its values survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(MusicListViewModel.class);
        binding.materialToolbar.setNavigationOnClickListener(new ActivityFinishListener(this, 1));

        adapter = new RandomSongAdapter();
        // The vertical linear layout manager is set before the adapter so the RecyclerView can lay
        // rows out once data arrives.
        binding.rvSong.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSong.setAdapter(adapter);
        adapter.setOnItemClickListener(new SongPageListener(this, 1));
        // Only taps on a row's iv_like view reach this listener; taps elsewhere on the row go to
        // the item click listener.
        adapter.addOnItemChildClickListener(R.id.iv_like, new SongItemClickListener(this, 0));
        // Results land in songResult and resultLiveData; LiveData keeps the latest value, so observers added in
        // bindListeners still get it.
        SongRepository.getRandomSongs2(viewModel.songResult, viewModel.resultLiveData);
    }

    @Override
    public final void bindListeners() {
        viewModel.deleteLikeResult.observe(this, new RandomSongObserver(this, 0));
        viewModel.likeResult.observe(this, new RandomSongObserver(this, 1));
        viewModel.songResult.observe(this, new RandomSongObserver(this, 2));
        viewModel.statusLiveData.observe(this, new RandomSongObserver(this, 3));
        viewModel.resultLiveData.observe(this, new RandomSongObserver(this, 4));
    }
}
