/*
 * Shows the day and week song rankings with shortcuts to random, day and week list screens.
 * loadData fills both RankAdapters from RankCacheManager at once and, when online, asks a
 * fragment-scoped MusicListViewModel for fresh data; bindListeners routes its results to
 * ListFragmentObserver by index. Tapping a ranked song plays the local file when its versioned
 * name already exists, or else starts a single download that blocks further taps through the
 * downloading flag. onResume refetches a ranking only when its cache returns null.
 */
package com.daltafen.guitar_android.page.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.RankAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.FragmentListBinding;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NavigationUtils;
import com.daltafen.guitar_android.utils.NetworkStateListener;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.RankCacheManager;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.quararex.library.utils.EasyDate;

import java.util.List;
import java.util.Locale;

/**
 * Mutable state lives in public fields so the nested runnable and observer classes built with this
 * fragment can use it.
 */
@SuppressLint("CheckResult")
public class ListFragment extends NetworkFragment<FragmentListBinding> {

    public RankAdapter dayRankAdapter;
    public RankAdapter weekRankAdapter;
    public String songName, songId;
    public boolean liked = false;
    /**
     * True from the start of a download; while set, onRankItemClick only shows a "try again later"
     * toast.
     */
    public boolean downloading = false;
    public MusicListViewModel musicListViewModel;
    /**
     * Created in loadData and read again in onResume, so onResume depends on loadData having run
     * first.
     */
    public RankCacheManager rankCacheManager;

    @Override
    public final void loadData() {
        StatusBarUtil.applyTopPadding(binding.rootView);
        // The device status view is bound only under MainActivity, whose application object
        // supplies the shared BLE view model.
        if(getActivity() instanceof MainActivity){
            SharedBleViewModel sharedBleViewModel = ((CSCApp)getActivity().getApplication()).getSharedBleViewModel();
            DeviceStatusHelper.bind(binding.layDeviceStatus, sharedBleViewModel,getViewLifecycleOwner(),new ListFragmentRunnable(this, 0));
        }
        //搜索框
        binding.laySongSearch.rootView.setText(R.string.list_search_hint);
        binding.laySongSearch.rootView.setOnClickListener(v ->{
            ((MainActivity) requireActivity()).switchToSearch();
        });

        //确保已附加到上下文
        requireContext();
        // requireContext above throws IllegalStateException when the fragment is not attached, so
        // the cache manager and the resources below are not used without a context.
        rankCacheManager = new RankCacheManager();
        String language = Locale.getDefault().getLanguage();
        // Any locale whose language code starts with "zh" gets the Chinese header image; all
        // others get the English one.
        int bgResId = language.startsWith("zh") ? R.mipmap.ic_list_top_bg : R.mipmap.ic_list_top_bg_en;
        binding.ivLeTopBg.setImageResource(bgResId);
        // List detail screen codes used here are 4 for random, 1 for today's ranking and 0 for
        // this week's.
        binding.layRandom.setOnClickListener(v -> NavigationUtils.toListDetailActivity(getActivity(), 4, getString(R.string.random)));

        //网络异常
        binding.layNetworkError.rootView.setVisibility(NetworkUtils.isNetworkAvailable(getActivity()) ? View.GONE : View.VISIBLE);

        //初始化日榜适配器
        dayRankAdapter = new RankAdapter(0);
        binding.layTodayRank.titleText.setText(getString(R.string.today_rank));
        binding.layTodayRank.rankingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.layTodayRank.rankingList.setAdapter(dayRankAdapter);

        // 初始化周榜适配器
        weekRankAdapter = new RankAdapter(1);
        // Only the week card gets a different gradient background; the day card keeps its layout
        // default.
        binding.layWeekRank.containerLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_gradient_rank_week));
        binding.layWeekRank.titleText.setText(getString(R.string.week_rank));
        binding.layWeekRank.rankingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.layWeekRank.rankingList.setAdapter(weekRankAdapter);

        // Both adapters share one click handler, so day and week songs are played or downloaded
        // the same way.
        dayRankAdapter.onItemClickListener = song -> onRankItemClick(song);

        weekRankAdapter.onItemClickListener = song -> onRankItemClick(song);

        binding.layTodayRank.titleLayout.setOnClickListener( v->{
            NavigationUtils.toListDetailActivity(getActivity(),1,getString(R.string.today_rank));
        });

        binding.layWeekRank.titleLayout.setOnClickListener( v -> {
            NavigationUtils.toListDetailActivity(getActivity(),0,getString(R.string.week_rank));
        });

        // Scoped to this fragment, unlike the activity-scoped model in the library screen.
        musicListViewModel = new ViewModelProvider(this).get(MusicListViewModel.class);

        //加载缓存数据
        List<RankResponse.DataBean> songs = rankCacheManager.getDayRankCache();
        // A null or empty cache clears the adapter so that no earlier rows stay visible.
        if (songs != null && !songs.isEmpty()) {
            dayRankAdapter.setItems(songs);
        } else {
            dayRankAdapter.clearItems();
        }

        songs = rankCacheManager.getWeekRankCache();
        if (songs != null && !songs.isEmpty()) {
            weekRankAdapter.setItems(songs);
        } else {
            weekRankAdapter.clearItems();
        }

        // Offline, only the cached rankings are shown; the week ranking is not requested here but
        // in the runnable posted 300 ms after loadHot.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            // 加载日榜数据
            musicListViewModel.loadHot();

            binding.layTodayRank.rankingList.postDelayed(new ListFragmentRunnable(this, 1), 300);
        }
    }

    @Override
    public final void bindListeners() {
        // Observer indices 0 to 3 receive the hot (day) and new (week) ranking results and the
        // shared status and result values.
        musicListViewModel.hotResult.observe(getViewLifecycleOwner(), new ListFragmentObserver(this, 0));
        musicListViewModel.newResult.observe(getViewLifecycleOwner(), new ListFragmentObserver(this, 1));
        musicListViewModel.statusLiveData.observe(getViewLifecycleOwner(), new ListFragmentObserver(this, 2));
        musicListViewModel.resultLiveData.observe(getViewLifecycleOwner(), new ListFragmentObserver(this, 3));
    }

    /**
     * Plays the tapped ranked song from local storage or starts downloading it.
     */
    public final void onRankItemClick(RankResponse.DataBean song) {
        if (downloading) {
            showToast(getString(R.string.please_try_again_later));
            return;
        }

        songName = song.getFileName();
        songId = song.getFileId();
        liked = song.isLike();
        long updateTime = EasyDate.parseMillis(song.getUpdateTime());

        // The name joins id, parsed update time and file name, e.g. "7", 500 and "b" give
        // "7_500_b", so a changed update time forces a new download.
        String fileName = song.getFileId() + "_" + updateTime + "_" + song.getFileName();
        String filePath = song.getLocalFilePath(getActivity());
        String fileUrl = song.getFileUrl();
        String songId = song.getFileId();

        // An existing file is played at once without needing the network; without a local path
        // only a toast is shown.
        if (FileDownloader.fileExists(fileName)) {
            FileDownloader.cleanOldFiles(songId);

            if (filePath == null || filePath.isEmpty()) {
                showToast(getString(R.string.file_already_exist, filePath));
                return;
            }
            playSong(filePath, songName, songId, liked);
            return;
        }

        //网络不可以，显示网络异常无法下载
        if(!NetworkUtils.isNetworkAvailable(getActivity())){
            showToast(getString(R.string.current_net_error));
            return;
        }

        // Both ranking lists are disabled and the flag set before the download starts, so neither
        // list accepts another tap meanwhile.
        downloading = true;
        binding.layTodayRank.rankingList.setEnabled(false);
        binding.layWeekRank.rankingList.setEnabled(false);
        showLoading();
        musicListViewModel.loadFile(fileUrl, fileName,songId);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // getActivity may be null while the fragment is detached, so status bar styling is skipped
        // then.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtil.setLightStatusBar(activity);
            StatusBarUtil.setTransparentStatusBar(activity);
        }

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // 缓存为空时从网络加载
            if (null == rankCacheManager.getDayRankCache()) {
                musicListViewModel.loadHot();
            }
            if (null == rankCacheManager.getWeekRankCache()) {
                musicListViewModel.loadNew();
            }
        }
    }

    static class DefaultNetworkStateListener implements NetworkStateListener {
    }
}
