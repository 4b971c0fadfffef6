/*
 * Shows the sheets of one collection, whose id and title come from the launching intent. Rows load
 * page by page through SongRepository.getCollectList2 into view-model live data that bindListeners
 * observes. Pull-to-refresh goes through refreshList, which restarts at page 1, and the trailing
 * load-more footer requests the page currently held in the page field.
 */
package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.CustomLoadMoreAdapter;
import com.daltafen.guitar_android.adapter.SheetMusicAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivitySpectralDetailBinding;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;

import java.util.ArrayList;

/**
 * 主要展示榜单/专辑内容
 */
public class SpectralDetailActivity extends NetworkActivity<ActivitySpectralDetailBinding> {
    public static final int DEFAULT_VALUE = 0;
    public SheetMusicAdapter sheetAdapter;
    public SheetMusicViewModel viewModel;
    /**
     * Page number sent with each list request; refreshList resets it to 1.
     */
    public int page = 1;
    public boolean loading = false;
    public String title;
    public final ArrayList lists = new ArrayList<>();
    public int collectId;
    public String sourceName;
    public boolean initialized = false;
    public QuickAdapterHelper adapterHelper;

    @Override
    public void loadData() {
        // 初始化ViewModel，获取专辑详情数据
        viewModel = new ViewModelProvider(this).get(SheetMusicViewModel.class);
        // 设置监听
        binding.materialToolbar.setNavigationOnClickListener(new ActivityFinishListener(this, 2));
        // 获取传递过来的专辑名称
        String name = getIntent().getStringExtra("name");
        // 获取传递过来的专辑 ID
        collectId = getIntent().getIntExtra("collectId", DEFAULT_VALUE - 1);
        if (name != null) {
            binding.materialToolbar.setTitle(name);
        }

        sheetAdapter = new SheetMusicAdapter();
        sheetAdapter.setStateViewEnable(true);
        sheetAdapter.setStateViewLayout(this, R.layout.lay_spectral_song_empty_data);
        // 设置自定义的加载更多适配器
        TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH> loadMoreAdapter = new CustomLoadMoreAdapter();
        // Both retry and load send the current page field, so the footer fetches whatever page it
        // holds at that moment.
        loadMoreAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {

            @Override
            public boolean isAllowLoading() {
                // 允许加载更多：仅当不在刷新时才允许加载更多
                return !binding.swipeRefresh.isRefreshing();
            }

            @Override
            public void onFailRetry() {
                // 失败重试：重新加载当前页数据
                SongRepository.getCollectList2(viewModel.collectResult, viewModel.resultLiveData, collectId, page);
            }

            @Override
            public void onLoad() {
                // 触发加载更多：按当前页码加载数据
                SongRepository.getCollectList2(viewModel.collectResult, viewModel.resultLiveData, collectId, page);
            }
        });

        // The helper wraps the sheet adapter together with the footer, which is why the
        // RecyclerView gets adapterHelper.getAdapter() rather than sheetAdapter.
        adapterHelper = new QuickAdapterHelper.Builder(sheetAdapter).setTrailingLoadStateAdapter(loadMoreAdapter).build();
        loadMoreAdapter.setAutoLoadMore(true);
        binding.rvSong.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSong.setAdapter(adapterHelper.getAdapter());
        // 设置适配器监听
        sheetAdapter.setOnItemClickListener(new SpectralDetailItemListener(this));
        sheetAdapter.addOnItemChildClickListener(R.id.iv_more, new SongItemClickListener(this, 1));
        // 设置下拉刷新
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.purple));
        binding.swipeRefresh.setOnRefreshListener(new SpectralDetailItemListener(this));
        // 如果collectId有效，加载数据
        if (collectId != DEFAULT_VALUE - 1) {
            // -1 (DEFAULT_VALUE - 1) marks a missing collectId extra; in that case nothing is
            // loaded.
            refreshList();
        }
    }

    @Override
    public void bindListeners() {
        // One observer per live data, told apart by the code passed in; viewModel must already be
        // set by loadData.
        viewModel.collectListResult.observe(this, new SpectralDetailResultObserver(this, 0));
        viewModel.collectResult.observe(this, new SpectralDetailResultObserver(this, 1));
        viewModel.statusLiveData.observe(this, new SpectralDetailResultObserver(this, 2));
        viewModel.resultLiveData.observe(this, new SpectralDetailResultObserver(this, 3));
    }

    /**
     * Resets the footer to None before requesting page 1, so a footer left in an end or error
     * state can load again.
     */
    public void refreshList() {
        // 重置页码为第一页
        page = 1;
        // 将trailing load state设为None，准备加载数据
        adapterHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        // 从仓库加载音集列表数据
        SongRepository.getCollectList2(viewModel.collectResult, viewModel.resultLiveData, collectId, page);
    }
}
