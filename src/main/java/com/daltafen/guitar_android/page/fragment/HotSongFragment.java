/*
 * Shows one song ranking, chosen by the "type" argument, and plays or downloads a song when a row
 * is tapped. loadData reads the argument, then fills the RankAdapter from RankCacheManager or asks
 * the Activity-scoped MusicListViewModel to load. bindListeners observes only the result LiveData
 * that matches the same type, plus the shared status and result streams. A row tap passes three
 * guards before it either plays an existing file or starts viewModel.loadFile, and onPause and
 * onResume reset the isDownloading guard.
 */
package com.daltafen.guitar_android.page.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.RankAdapter;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.databinding.FragmentHotSongBinding;
import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.RankCacheManager;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.quararex.library.utils.EasyDate;

import java.util.List;

public class HotSongFragment extends NetworkFragment<FragmentHotSongBinding> {

    public RankCacheManager cacheManager;
    public MusicListViewModel viewModel;
    public RankAdapter adapter;
    public String type;
    public String fileName, fileId;
    /**
     * isDownloading blocks further taps while one tap is being handled. like, fileName and fileId
     * keep the data of the last tapped row.
     */
    public boolean like = false, isDownloading = false;
    /**
     * Time of the last accepted tap in milliseconds, used for the one-second debounce.
     */
    public long lastClickTime = 0;
    public boolean isPending = false;

    @Override
    public final void loadData() {
        // 确保 Fragment 已附加到 Context
        requireContext();
        // 初始化缓存管理器
        cacheManager = new RankCacheManager();

        // 获取参数，判断是日榜还是周榜
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // 初始化 ViewModel
        FragmentActivity activity = requireActivity();  // ✅ 共享 Activity 级 ViewModel

        // Scoped to the activity, so every HotSongFragment in that activity shares one
        // MusicListViewModel and its LiveData.
        viewModel = new ViewModelProvider(activity).get(MusicListViewModel.class);

        int type_rank = 0;
        // Any type other than "today", null included, selects adapter mode 1.
        if (!"today".equals(type)) {
            type_rank = 1;
        }
        // 设置适配器和布局管理器
        adapter = new RankAdapter(type_rank);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new RankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RankResponse.DataBean temp) {
                // 防止重复点击
                if (isPending) {
                    showToast(getString(R.string.please_try_again_later));
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one are ignored. For example, a last
                // tap at 5000 and a new one at 5600 gives 600, so the handler returns.
                // lastClickTime only advances once every guard has passed.
                if (currentTime - lastClickTime < 1000) return;
                if (isDownloading) return;
                lastClickTime = currentTime;
                isDownloading = true;
                binding.recyclerView.setEnabled(false);
                fileName = temp.getFileName();
                fileId = temp.getFileId();
                like = temp.isLike();
                long updateMillis = EasyDate.parseMillis(temp.getUpdateTime());
                // The key ties a file to its id, update time and name. For example, fileId 7,
                // updateMillis 1000 and name a.mp3 give 7_1000_a.mp3, so a changed update time
                // misses the existing file and triggers a new download.
                String key = temp.getFileId() + "_" + updateMillis + "_" + temp.getFileName();
                String localPath = temp.getLocalFilePath(getActivity());
                String fileUrl = temp.getFileUrl();
                if (FileDownloader.fileExists(key)) {
                    // 文件已存在，先清理同 fileId 的旧文件，再播放
                    FileDownloader.cleanOldFiles(temp.getFileId());
                    if (localPath != null && !localPath.isEmpty()) {
                        // On this path the handler leaves isDownloading true and the list
                        // disabled. onPause and onResume clear the flag, and onResume also
                        // re-enables the list.
                        playSong(localPath, fileName, fileId, like);
                    } else {
                        showToast(getString(R.string.file_already_exist, localPath));
                        binding.recyclerView.setEnabled(true);
                        isDownloading = false;
                    }
                    return;
                }

                boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(getActivity());
                if (!isNetworkConnected) {
                    showToast(getString(R.string.current_net_error));
                    binding.recyclerView.setEnabled(true);
                    isDownloading = false;
                } else {
                    // isPending is set before loadFile, so the first guard answers later taps with
                    // a toast instead of starting another request.
                    isPending = true;
                    binding.recyclerView.setEnabled(false);
                    showLoading();
                    viewModel.loadFile(fileUrl, key, fileId);
                }
            }
        };
        // 尝试读取缓存并展示
        List cachedDaySong = cacheManager.getDayRankCache();
        List cachedWeekSong = cacheManager.getWeekRankCache();
        // Types other than "today" and "week" load nothing here.
        if ("today".equals(type)) {
            // A non-null cache counts as a hit even when it is empty, and the method returns
            // before any network load.
            if (cachedDaySong != null) {
                // 缓存命中：展示并直接返回
                adapter.appendUniqueItems(cachedDaySong);
                return;
            }
            viewModel.loadHot();
        } else if ("week".equals(type)) {
            if (cachedWeekSong != null) {
                // 缓存命中：展示并直接返回
                adapter.appendUniqueItems(cachedWeekSong);
                return;
            }
            viewModel.loadNew();
        }
    }

    @Override
    public final void bindListeners() {
        // Uses the same type test as loadData, so the observer matches the request that was
        // issued.
        if ("today".equals(type)) {
            viewModel.hotResult.observe(getViewLifecycleOwner(), new HotSongObserver(this, 0));
        } else if ("week".equals(type)) {
            viewModel.newResult.observe(getViewLifecycleOwner(), new HotSongObserver(this, 1));
        }
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), new HotSongObserver(this, 2));
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), new HotSongObserver(this, 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isDownloading = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.recyclerView.setEnabled(true);
        isDownloading = false;
    }
}
