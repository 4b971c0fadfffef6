/*
 * Search screen for sheet music with two result pages, one for songs and one for singers, plus a
 * default view of two hot-rank lists and a search history. Typed or submitted keywords are stored
 * in the keyword field and pushed to whichever page fragment the pager is showing, and switching
 * pages pushes the current keyword to the newly shown page. The history is kept in two places: in
 * shared preferences under "history" as a comma-joined string, and in the flow layout's item list.
 * The rank lists are first filled from RankCacheManager, then refreshed through SongRepository
 * into view-model live data that bindListeners observes.
 */
package com.daltafen.guitar_android.page.song;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.HotSongAdapter;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivitySearchBinding;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.page.fragment.search.SingerSearchFragment;
import com.daltafen.guitar_android.page.fragment.search.SongSearchFragment;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.RankCacheManager;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quararex.library.utils.EasyDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 搜索曲谱的界面，包括搜索曲谱和用户
 */
public class SearchActivity extends NetworkActivity<ActivitySearchBinding> {
    public static final int DEFAULT_POSITION = 0;
    public LibraryViewModel viewModel;
    public HotSongAdapter hotAdapter;
    public HotSongAdapter weekAdapter;
    /**
     * Raw list of history strings for the flow layout; loadData replaces it with the parsed
     * preference value when that value contains a comma.
     */
    public ArrayList historyList = new ArrayList<>();
    public RankCacheManager rankCache;
    /**
     * Set by onResume only once a rank cache was found, so resuming keeps requesting ranks while
     * both caches are missing.
     */
    public boolean rankRequested = false;
    /**
     * While true, openSong returns early with a retry toast instead of starting another download.
     */
    public boolean downloading = false;
    public String fileId;
    public String fileName;
    public boolean liked;
    /**
     * Latest non-empty trimmed search text; clearing the box does not reset it, so page switches
     * still forward the previous keyword.
     */
    public String keyword;
    public SongSearchFragment songFragment;
    public SingerSearchFragment singerFragment;


    /**
     * Wires the views and loads the history before building the pages; bindListeners reads the
     * viewModel assigned here, so this must run first.
     */
    @Override
    public void loadData() {
        rankCache = new RankCacheManager();
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);

        binding.ivBack.setOnClickListener(new SearchClickListener(this, 2));

        hotAdapter = new HotSongAdapter(0);
        binding.layTodayHot.titleText.setText(R.string.today_hot_list);
        binding.layTodayHot.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_search_week, 0, 0, 0);
        binding.layTodayHot.hotList.setLayoutManager(new LinearLayoutManager(this));
        binding.layTodayHot.hotList.setAdapter(hotAdapter);

        weekAdapter = new HotSongAdapter(1);
        binding.layWeekHot.titleText.setText(R.string.week_thermal_spectrum);
        binding.layWeekHot.hotList.setLayoutManager(new LinearLayoutManager(this));
        binding.layWeekHot.hotList.setAdapter(weekAdapter);

        hotAdapter.itemClickListener = new SearchItemClickListener(this, 1);
        weekAdapter.itemClickListener = new SearchItemClickListener(this, 2);

        SPUtils sp = SPUtils.getInstance();
        String historyStr = sp.sharedPreferences.getString("history", "");
        // Stored history ends with a comma, e.g. "c,b,a,", and split drops the trailing empty
        // piece, giving [c, b, a]; a value with no comma at all is treated as no history.
        if (historyStr.contains(",")) {
            List<String> items = Arrays.asList(historyStr.split(","));
            historyList = new ArrayList<>(items);
        }
        binding.layDeleteRecord.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);

        binding.etSong.addTextChangedListener(textWatcher);
        binding.ivSearch.setOnClickListener(new SearchClickListener(this, 3));

        binding.etSong.setOnEditorActionListener(new EditorActionListener(this, 0));

        binding.ivClearSearch.setOnClickListener(new SearchClickListener(this, 0));
        binding.icDeleteHistory.setOnClickListener(new SearchClickListener(this, 1));

        binding.flowLayout.setItems(historyList);
        binding.flowLayout.setOnItemClickListener(new SearchItemClickListener(this, 0));

        // Both fragments are built once with no keyword and kept in fields, so keyword changes can
        // go straight to them through setKeyword. Pages restored by the pager replace them.
        SongSearchFragment songSearchFragment = new SongSearchFragment();
        Bundle songArgs = new Bundle();
        songArgs.putString("keyword", null);
        songSearchFragment.setArguments(songArgs);
        songFragment = songSearchFragment;
        SingerSearchFragment singerSearchFragment = new SingerSearchFragment();
        Bundle singerArgs = new Bundle();
        singerArgs.putString("keyword", null);
        singerSearchFragment.setArguments(singerArgs);
        Log.d("SingerSearchFragment", "newInstance: ");
        singerFragment = singerSearchFragment;
        // FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
        // position, so f0 is the song page and f1 the singer page.
        Fragment restoredSong = getSupportFragmentManager().findFragmentByTag("f0");
        if (restoredSong instanceof SongSearchFragment) songFragment = (SongSearchFragment) restoredSong;
        Fragment restoredSinger = getSupportFragmentManager().findFragmentByTag("f1");
        if (restoredSinger instanceof SingerSearchFragment) singerFragment = (SingerSearchFragment) restoredSinger;

        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);

        // TabLayout 和 ViewPager2 绑定
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            if (position == 0) tab.setText(R.string.all);
            else tab.setText(R.string.hot_singer);
        }).attach();

        binding.viewPager.setCurrentItem(DEFAULT_POSITION, false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.d("SearchActivity", "onPageSelected: " + position);
                // Only a non-empty keyword is forwarded, so the page that just became visible
                // catches up with text typed while the other page was shown.
                if (keyword != null && !keyword.isEmpty()) {
                    if (position == 0) {
                        Log.d("SearchActivity", "onPageSelected: 搜索曲谱");
                        songFragment.setKeyword(keyword);
                    } else {
                        Log.d("SearchActivity", "onPageSelected: 搜索用户");
                        singerFragment.setKeyword(keyword);
                    }
                }
            }
        });

        List todayCache = rankCache.getSearchWeekCache();
        if (todayCache != null && !todayCache.isEmpty()) {
            // The week cache feeds the today list and the month cache feeds the week list; posting
            // defers filling until the UI thread runs the queued task after loadData returns.
            binding.layTodayHot.hotList.post(new UiTaskRunnable(this, todayCache, 2));
        }

        List weekCache = rankCache.getSearchMonthCache();
        if (weekCache != null && !weekCache.isEmpty()) {
            binding.layWeekHot.hotList.post(new UiTaskRunnable(this, weekCache, 3));
        }

         //控制每30分钟最多请求一次
        long lastTime = SPUtils.getInstance().sharedPreferences.getLong("last_search_request_time", 0L);
        // The window is 30 * 60 * 1000 = 1,800,000 ms: a stored time of 0 always passes, and a
        // launch 10 minutes after the last request skips both calls.
        if (NetworkUtils.isNetworkAvailable(this) && (System.currentTimeMillis() - lastTime > 30 * 60 * 1000)) {
            // The timestamp is written before the requests start, so the window begins whether or
            // not they succeed.
            SPUtils.getInstance().putLong("last_search_request_time", System.currentTimeMillis());
            SongRepository.getSearchRank2(viewModel.songsResult, viewModel.resultLiveData, 1);
            SongRepository.getSearchRank2(viewModel.artistsResult, viewModel.resultLiveData, 2);
        }
    }

    /**
     * Gives the pager the fragment instances held in the activity fields instead of new ones, so
     * setKeyword calls reach the pages on screen; position 0 is songs and any other position is
     * singers.
     */
    public class SearchPagerAdapter extends FragmentStateAdapter {
        public SearchPagerAdapter(SearchActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            return position == 0 ? songFragment : singerFragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public void bindListeners() {
        // One observer per live data, told apart by the code passed in.
        viewModel.userLiveData.observe(this, new SearchResultObserver(this, 0));
        viewModel.songsResult.observe(this, new SearchResultObserver(this, 1));
        viewModel.artistsResult.observe(this, new SearchResultObserver(this, 2));
        viewModel.statusLiveData.observe(this, new SearchResultObserver(this, 3));
        viewModel.resultLiveData.observe(this, new SearchResultObserver(this, 4));
    }

    /**
     * 监听输入框内容
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        private long lastChangeTime = 0;
        // Reads the keyword field when it runs, not when it is posted, so a delayed forward sends
        // the latest text.
        private final Runnable forwardLatest = () -> {
            if (binding.viewPager.getCurrentItem() == 0) {
                songFragment.setKeyword(SearchActivity.this.keyword);
            } else {
                singerFragment.setKeyword(SearchActivity.this.keyword);
            }
        };

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.ivClearSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            String keyword = s.toString().trim();
            // A pending delayed forward is cancelled on every change, including a change that
            // empties the box.
            binding.etSong.removeCallbacks(forwardLatest);
            if (!keyword.isEmpty()) {
                SearchActivity.this.keyword = keyword;
                binding.layDefault.setVisibility(View.GONE);
                binding.layResult.setVisibility(View.VISIBLE);
                // Worked case: keys at 0, 100 and 200 ms forward at once, then post for 400 ms,
                // then cancel and repost for 500 ms. lastChangeTime moves only on immediate
                // forwards, so steady typing every 100 ms still forwards at 0, 400 and 800 ms.
                long now = System.currentTimeMillis();
                // A keystroke within 300 ms of the last forwarded one is sent 300 ms later unless
                // another keystroke follows. The keyword field is still updated at once.
                if (now - lastChangeTime > 300) {
                    lastChangeTime = now;
                    if (binding.viewPager.getCurrentItem() == 0) {
                        songFragment.setKeyword(keyword);
                    } else {
                        singerFragment.setKeyword(keyword);
                    }
                } else {
                    binding.etSong.postDelayed(forwardLatest, 300);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged, so for empty text GONE here overrides the INVISIBLE set
            // there and the default layout returns.
            if (s.toString().isEmpty()) {
                binding.ivClearSearch.setVisibility(View.GONE);
                binding.layDefault.setVisibility(View.VISIBLE);
                binding.layResult.setVisibility(View.GONE);
            } else {
                binding.ivClearSearch.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 打开榜单中的曲谱，本地已有则直接打开，否则先下载
     */
    public void openSong(SearchRankResponse.DataBean item) {
        if (downloading) {
            showToast(getString(R.string.please_try_again_later));
            return;
        }
        fileName = item.getFileName();
        fileId = item.getFileId();
        liked = item.isLike();

        long updateTime = EasyDate.parseMillis(item.getUpdateTime());
        // The key includes the parsed update time, e.g. id 12, time 1000 ms and name a give
        // "12_1000_a", so a sheet with a new update time gets a new key and is downloaded again.
        String cacheKey = item.getFileId() + "_" + updateTime + "_" + item.getFileName();
        String filePath = item.getLocalFilePath(this);
        String fileUrl = item.getFileUrl();
        String collectId = item.getFileId();
        boolean likeStatus = liked;

        // A local hit opens without any network check; an empty local path opens nothing.
        if (FileDownloader.fileExists(cacheKey)) {
            FileDownloader.cleanOldFiles(collectId);
            if (filePath != null && !filePath.isEmpty()) {
                openSongPlayer(filePath, cacheKey, collectId, likeStatus);
            }
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.current_net_error));
        } else {
            // Set before the request so that repeated taps hit the guard at the top.
            downloading = true;
            binding.layTodayHot.hotList.setEnabled(false);
            binding.layWeekHot.hotList.setEnabled(false);
            showLoadingDialog();
            viewModel.loadFile(fileUrl, cacheKey, collectId);
        }
    }

    /**
     * 按输入的关键词搜索，并记录搜索历史
     */
    public void search() {
        String keyword = binding.etSong.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast(getString(R.string.et_hint));
            return;
        }
        this.keyword = keyword;
        binding.layDefault.setVisibility(View.GONE);
        binding.layResult.setVisibility(View.VISIBLE);

        String historyStr = SPUtils.getInstance().sharedPreferences.getString("history", "");
        List<String> items = new ArrayList<>();
        // Parsed with the same comma rule as loadData; used only to check whether the keyword is
        // already stored.
        if (historyStr.contains(",")) {
            String[] split = historyStr.split(",");
            items = new ArrayList<>(Arrays.asList(split));
        }
        ExpandableFlowLayout flowLayout = binding.flowLayout;
        LinkedList flowItems = flowLayout.items;
        if (!keyword.trim().isEmpty()) {
            // A repeated keyword is removed first, so it moves to the front instead of appearing
            // twice.
            if (flowItems.contains(keyword)) {
                flowItems.remove(keyword);
            }
            // 最多显示 10 条历史
            if (flowItems.size() >= 10) {
                // Dropping the tail before inserting keeps the list at 10 or fewer, e.g. 10 items
                // become 9, then 10 again.
                flowItems.remove(flowItems.size() - 1);
            }
            flowItems.add(0, keyword);
            flowLayout.refreshViews();
        }
        // The stored string only gains new keywords at the front and has no cap, e.g. "b,a," plus
        // a search for c gives "c,b,a,", while searching a again leaves it unchanged.
        if (!items.contains(keyword)) {
            StringBuilder builder = new StringBuilder(historyStr);
            builder.insert(0, keyword + ",");
            SPUtils.getInstance().putString("history", builder.toString());
        }
        // The delete-record row is only ever shown here, never hidden.
        if (SPUtils.getInstance().sharedPreferences.getString("history", "").contains(",")) {
            binding.layDeleteRecord.setVisibility(View.VISIBLE);
        }
        if (binding.viewPager.getCurrentItem() == 0) {
            songFragment.setKeyword(keyword);
        } else {
            singerFragment.setKeyword(keyword);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 保证榜单数据首次加载时触发
        if (!rankRequested && NetworkUtils.isNetworkAvailable(this)) {
            // These requests ignore the 30-minute window, which is neither read nor updated here;
            // rankRequested turns true only when at least one cache exists, so while online with
            // both caches empty every resume requests both ranks again.
            boolean hasCache = false;
            if (rankCache.getSearchWeekCache() == null) {
                SongRepository.getSearchRank2(viewModel.songsResult, viewModel.resultLiveData, 1);
            } else {
                hasCache = true;
            }
            if (rankCache.getSearchMonthCache() == null) {
                SongRepository.getSearchRank2(viewModel.artistsResult, viewModel.resultLiveData, 2);
            } else {
                hasCache = true;
            }
            if (hasCache) rankRequested = true;
        }
    }

}
