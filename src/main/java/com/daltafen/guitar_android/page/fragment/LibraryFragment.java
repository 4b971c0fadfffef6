/*
 * Builds the song library screen: a filter area (language, style, rank, BPM range and five
 * filter-type buttons) above a paged song list. loadData wires the views, fills the type lists
 * from a day-old SharedPreferences cache or the shared MusicListViewModel, and shows cached songs
 * before starting the first network page. Any filter change resets page to 1 and calls loadSongs,
 * which posts a LibSearchRequest to requestData or asks SongRepository for the Duowei list. The
 * loading flag and page counter are shared by loadSongs, the reset button, BpmRangeListener and
 * LoadMoreListener, so at most one page request is in flight at a time.
 */
package com.daltafen.guitar_android.page.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.FilterTypeAdapter;
import com.daltafen.guitar_android.adapter.SongAdapter;
import com.daltafen.guitar_android.adapter.TypeAdapter;
import com.daltafen.guitar_android.adapter.TypeRankAdapter;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.basic.ClickDispatcher;
import com.daltafen.guitar_android.basic.NetworkFragment;
import com.daltafen.guitar_android.ble.DeviceStatusHelper;
import com.daltafen.guitar_android.databinding.FragmentLibraryBinding;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.model.song.LibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkStateListener;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.utils.StatusBarUtil;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.view.range.OnRangeChangedListener;
import com.daltafen.guitar_android.view.range.RangeSeekBar;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.quararex.library.utils.EasyDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment state is kept in public fields so that the static nested listeners, which each hold the
 * fragment as outer, can read and change it.
 */
@SuppressLint({"CheckResult", "NotifyDataSetChanged", "SetTextI18n", "ClickableViewAccessibility"})
public class LibraryFragment extends NetworkFragment<FragmentLibraryBinding> {

    // Created in loadData; the listeners dereference it, so none of them may fire before loadData
    // has run.
    public SongAdapter songAdapter;
    // Hold the song most recently tapped in SongClickListener, captured before its file is played
    // or downloaded.
    public String songName, songId;
    public boolean liked = false;
    public FilterTypeAdapter filterTypeAdapter;
    public TypeAdapter typeAdapter;
    public TypeRankAdapter typeRankAdapter;

    // One-based page index: reset to 1 by every filter change and incremented by LoadMoreListener.
    public int page = 1;
    // Total record count reported by the cached or fetched response; paging stops once the adapter
    // holds this many items.
    public int total = 0;
    // Set by loadSongs before a request is made; while it is true, further loadSongs calls are
    // ignored.
    public boolean loading = false;

    public int loadType = 1; //过滤类型 1:语种 2:风格
    // Mode 3 uses the same request as mode 0 in loadSongs, but LoadMoreListener does no scroll
    // paging in it.
    public int rangeMode = 0; //筛选模式 0:默认 1:bpm筛选 2:多维音乐列表 3:不分页加载

    // Observed in bindListeners by observer index 5.
    public final MutableLiveData<Boolean> languageData = new MutableLiveData<>();
    // Each request posted here is handled by observer index 6 in bindListeners, so posting a value
    // is how a search page is started.
    public final MutableLiveData<LibSearchRequest> requestData = new MutableLiveData<>();

    // Empty strings are the reset values the reset button restores; all three are sent with every
    // LibSearchRequest.
    public String filterLanguage = "";
    public String filterStyle = "";
    public String filterRank = "";
    // The defaults match the 40 to 240 range given to the seek bar in loadData.
    public float minBpm = 40;
    public float maxBpm = 240;

    // Set when a song download starts; while it is true, SongClickListener only shows a "try again
    // later" toast.
    public boolean downloading = false;
    // Scoped to the activity, so it is shared with any other fragment of the same activity that
    // asks for MusicListViewModel.
    public MusicListViewModel musicListViewModel;
    public final ContentCacheManager cacheManager = new ContentCacheManager();

    // Turns the cached type JSON into a TypeResponse, returning null instead of throwing when the
    // text cannot be parsed, so callers fall back to a network load.
    public static TypeResponse parseTypeResponse(String cachedJson) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(cachedJson, TypeResponse.class);
        } catch (Exception e) {
            Log.e("LibraryFragment", "解析缓存数据失败: " + e.getMessage());
            return null;
        }
    }

    @Override
    public final void loadData() {
        // Called before any other setup, so the top padding is in place when the device status bar
        // and the lists are bound.
        StatusBarUtil.applyTopPadding(binding.rootView);
        // The device status view is bound only when the host is MainActivity, because the shared
        // BLE view model is reached through the CSCApp application object.
        if(getActivity() instanceof MainActivity){
            SharedBleViewModel sharedBleViewModel = ((CSCApp)getActivity().getApplication()).getSharedBleViewModel();
            DeviceStatusHelper.bind(binding.layDeviceStatus, sharedBleViewModel,getViewLifecycleOwner(),new FragmentTaskRunnable(this, 2));
        }

        //搜索框
        binding.laySongSearch.rootView.setText(R.string.list_search_hint);
        // The search box only hands over to the search screen; it does no filtering itself.
        binding.laySongSearch.rootView.setOnClickListener(v ->{
            ((MainActivity) requireActivity()).switchToSearch();
        });

        //重置筛选
        binding.tvReset.setOnClickListener(v -> {
            // Restores every filter to its initial value, including rangeMode 0 and loadType 1, so
            // the next request is the unfiltered default list.
            filterLanguage = "";
            filterStyle = "";
            filterRank = "";
            minBpm = 40;
            maxBpm = 240;
            rangeMode = 0;
            loadType = 1;
            filterTypeAdapter.setRank(-1);
            typeAdapter.setTabType(loadType);
            typeRankAdapter.setRank(-1);
            page = 1;
            // Moves the seek bar thumbs back to 40 and 240 so the control shows the same values as
            // minBpm and maxBpm.
            binding.rangeSeekbar.setValue(minBpm, maxBpm);
            // Hiding the end marker lets scroll paging in LoadMoreListener fire again.
            songAdapter.setEndVisible(false);
            // Cleared before the call so that loadSongs is not skipped while an earlier request is
            // still marked as in flight.
            loading = false;
            loadSongs(page, true);
        });

        // Fetched here, before the cache checks below call loadByLanguage and loadByStyle.
        musicListViewModel = new ViewModelProvider(getActivity()).get(MusicListViewModel.class);

        // Network state is checked once, when the view is built.
        binding.layNetworkError.rootView.setVisibility(NetworkUtils.isNetworkAvailable(getActivity()) ? View.GONE : View.VISIBLE);

        //筛选类型
        List<FilterTypeAdapter.FilterTypeItem> filterTypeItems = new ArrayList<>();
        // Five filter buttons with ids 0 to 4, in display order: language, style, rank, BPM and
        // multidimensional music.
        filterTypeItems.add(new FilterTypeAdapter.FilterTypeItem(getString(R.string.language), R.mipmap.ic_search_language,0));
        filterTypeItems.add(new FilterTypeAdapter.FilterTypeItem(getString(R.string.musical_style), R.mipmap.ic_search_musical_style,1));
        filterTypeItems.add(new FilterTypeAdapter.FilterTypeItem(getString(R.string.rank), R.mipmap.ic_search_rank,2));
        filterTypeItems.add(new FilterTypeAdapter.FilterTypeItem(getString(R.string.bpm), R.mipmap.ic_search_bpm,3));
        filterTypeItems.add(new FilterTypeAdapter.FilterTypeItem(getString(R.string.multidimensional_music), R.mipmap.ic_search_duowei,4));
        filterTypeAdapter = new FilterTypeAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        binding.rvFilterType.setLayoutManager(flexboxLayoutManager);
        binding.rvFilterType.setAdapter(filterTypeAdapter);
        filterTypeAdapter.submitList(filterTypeItems);
        // The same listener class also serves the type and rank adapters and the swipe refresh,
        // each with its own instance.
        filterTypeAdapter.setOnItemClickListener(new LibraryFragmentListener(this));

        //语种和风格
        typeAdapter = new TypeAdapter();
        // Tab 1 matches the initial loadType 1, which is language.
        typeAdapter.tabType = 1;
        // Both tabs start empty with no selection (-1) and are filled from the cache below or from
        // the view model results.
        typeAdapter.tab1Items = new ArrayList<>();
        typeAdapter.tab2Items = new ArrayList<>();
        typeAdapter.tab1Selected = -1;
        typeAdapter.tab2Selected = -1;
        // Five columns for the language and style chips.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        binding.rvType.setLayoutManager(layoutManager);
        binding.rvType.setAdapter(typeAdapter);
        typeAdapter.listener = new LibraryFragmentListener(this);

        //rank
        typeRankAdapter = new TypeRankAdapter();
        // Four columns for the five rank names; selectedPosition -1 is the same value the reset
        // button passes to setRank.
        typeRankAdapter.items = new ArrayList<>();
        typeRankAdapter.selectedPosition = -1;
        typeRankAdapter.context = getActivity();
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        binding.rvRank.setLayoutManager(layoutManager2);
        binding.rvRank.setAdapter(typeRankAdapter);
        ArrayList<String> rankNames = new ArrayList<>();
        // The adapter's context is the activity set just above, so the rank names use the
        // activity's resources.
        Context context = typeRankAdapter.context;
        rankNames.add(context.getString(R.string.soaring_list));
        rankNames.add(context.getString(R.string.hot_songs_chart));
        rankNames.add(context.getString(R.string.new_song_chart));
        rankNames.add(context.getString(R.string.play_rank));
        rankNames.add(context.getString(R.string.like_rank));
        typeRankAdapter.items = rankNames;
        typeRankAdapter.notifyDataSetChanged();
        typeRankAdapter.listener = new LibraryFragmentListener(this);
        //滑块
        binding.rangeSeekbar.setRange(40.0F, 240.0F, binding.rangeSeekbar.minInterval);
        binding.rangeSeekbar.setIndicatorTextDecimalFormat("0");
        binding.rangeSeekbar.setValue(40, 240);
        // Moving a thumb switches to BPM mode, as BpmRangeListener shows.
        binding.rangeSeekbar.setOnRangeChangedListener(new BpmRangeListener(this));

        long currentTime = System.currentTimeMillis();
        // Each timestamp defaults to 0 when absent, and then the difference from now is larger
        // than a day, so a first launch always loads from the network.
        long languageCacheTime = SPUtils.getInstance().preferences.getLong("songTypeLanguageTime", 0L);
        long styleCacheTime = SPUtils.getInstance().preferences.getLong("songTypeStyleTime", 0L);
        //超过1天从网络加载语言
        if (currentTime - languageCacheTime > 24 * 60 * 60 * 1000) {
          musicListViewModel.loadByLanguage();
        } else {
            String cachedData = SPUtils.getInstance().preferences.getString("songTypeLanguage", "");

            if (!cachedData.isEmpty()) {
                TypeResponse localResponse = parseTypeResponse(cachedData);
                // Cached language types are used only when they parse and the language tab
                // (loadType 1) is active; in every other case the view model fetches them again.
                if (localResponse != null && loadType == 1) {
                    typeAdapter.setTab1Items(localResponse.getData());
                }else{
                    musicListViewModel.loadByLanguage();
                }
            }else{
                musicListViewModel.loadByLanguage();
            }

        }
        //超过1天从网络加载风格
        if (currentTime - styleCacheTime > 24 * 60 * 60 * 1000 ) {
            musicListViewModel.loadByStyle();
        } else {
            String cachedData = SPUtils.getInstance().preferences.getString("songTypeStyle", "");

            if (!cachedData.isEmpty()) {
                TypeResponse localResponse = parseTypeResponse(cachedData);
                // Cached styles are applied only when loadType is 2; otherwise, as with an empty
                // or unparseable cache, the view model fetches the styles.
                if (localResponse != null && loadType == 2) {
                    typeAdapter.setTab2Items(localResponse.getData());
                }else{
                    musicListViewModel.loadByStyle();
                }
            }else{
                musicListViewModel.loadByStyle();
            }

        }

        songAdapter = new SongAdapter();
        binding.rvSong.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Set before the adapter is attached, so taps on songs shown from the cache are handled.
        songAdapter.onItemClickListener = new SongClickListener(this);
        binding.rvSong.setAdapter(songAdapter);

        //优先使用缓存数据
        LibSearchResponse localResponse = getCachedLibSongs();
        // Cached songs are shown at once so the list is not empty while the first network page
        // loads; every level is null-checked because the cache may hold a partial response.
        if (localResponse != null && localResponse.getData() != null && localResponse.getData().getRecords() != null) {
            List<LibSearchResponse.Record> localRecords = localResponse.getData().getRecords();

            // Taking total from the cache lets LoadMoreListener page before the network response
            // arrives.
            total = localResponse.getData().getTotal();
            List<Song> localSongs = new ArrayList<>();
            for (LibSearchResponse.Record record : localRecords) {
                // Maps each cached record to a Song with the same id, name, type, URL, timestamps
                // and like flag that the adapter shows.
                Song song = new Song(
                        record.getFileId(), record.getFileName(), record.getFileType(),
                        record.getFileUrl(), record.getCreateTime(), record.getUpdateTime(),
                        record.isLike()
                );
                localSongs.add(song);
            }
            songAdapter.setItems(localSongs);
        }
        //从网络加载歌曲
        loadSongs(page, true);

        // Pull-to-refresh is handled by LibraryFragmentListener.
        binding.swipeRefresh.setOnRefreshListener(new LibraryFragmentListener(this));

        // Added last, once songAdapter and page are ready, because the scroll listener reads both.
        binding.rvSong.addOnScrollListener(new LoadMoreListener(this));
    }


    @Override
    public final void bindListeners() {
        // Every LiveData gets its own LibraryFragmentObserver whose index picks the handling; this
        // relies on musicListViewModel, which loadData sets.
        musicListViewModel.userLiveData.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 0));
        musicListViewModel.languageResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 3));
        musicListViewModel.styleResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 4));
        languageData.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 5));
        // Receives the LibSearchRequest values posted by loadSongs (modes 0, 1 and 3).
        requestData.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 6));
        musicListViewModel.collectResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 7));

        musicListViewModel.detailResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 8));
        musicListViewModel.errorResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 9));
        // listResult, statusLiveData and resultLiveData are observed by indices 10, 1 and 2;
        // likeSong and getDuoweiList also post to resultLiveData.
        musicListViewModel.listResult.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 10));
        musicListViewModel.statusLiveData.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 1));
        musicListViewModel.resultLiveData.observe(getViewLifecycleOwner(), new LibraryFragmentObserver(this, 2));
    }

    // Starts loading one page of songs for the current filters; pageSize is fixed at 30 and the
    // request fields come from the filter fields.
    public final void loadSongs(int pageIndex, boolean useCache) {
        int pageSize = 30;

        // Drops the call while a previous page is still loading, which keeps page requests from
        // overlapping.
        if (loading) {
            return;
        }
        loading = true;
        // A fresh first page shows the swipe refresh spinner; any later page (or a first page
        // without cache) shows the adapter's own loading footer instead.
        if (useCache && pageIndex == 1) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            songAdapter.setLoading(true);
        }

        switch (rangeMode){
            case 1:
                // minBpm and maxBpm are floats cut down to ints, so a thumb at 72.8 is sent as 72.
                requestData.postValue(new LibSearchRequest(pageIndex, pageSize, filterLanguage, filterStyle, filterRank, (int) minBpm, (int) maxBpm));
                break;
            case 2:
                // Multidimensional mode goes straight to the repository, which posts to
                // collectResult and resultLiveData instead of using requestData.
                SongRepository.getDuoweiList(musicListViewModel.collectResult,musicListViewModel.resultLiveData, pageIndex);
                break;
            case 3:
            case 0:
            default: requestData.postValue(new LibSearchRequest(pageIndex, pageSize, filterLanguage, filterStyle, filterRank, (int) minBpm, (int) maxBpm));
        }
    }

    // Returns the cached first-page response, or null when there is none or it has expired.
    private LibSearchResponse getCachedLibSongs() {
        //缓存过期时清除缓存
        if (ContentCacheManager.isExpired("lib_songs_time")) {
            SPUtils.getInstance().remove("lib_songs_data");
            SPUtils.getInstance().remove("lib_songs_time");
            return null;
        }
        // A missing entry yields null, which callers check before reading the records.
        String cachedJson = SPUtils.getInstance().preferences.getString("lib_songs_data", null);
        return cachedJson != null ? cacheManager.gson.fromJson(cachedJson, LibSearchResponse.class) : null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // getActivity may be null when the fragment is detached, so the status bar is styled only
        // when an activity is present.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtil.setLightStatusBar(activity);
            StatusBarUtil.setTransparentStatusBar(activity);
        }
    }

    // Turns a seek bar change into a BPM-filtered reload from page 1.
    static class BpmRangeListener implements OnRangeChangedListener {
        public final LibraryFragment outer;

        public BpmRangeListener(LibraryFragment libraryFragment) {
            this.outer = libraryFragment;
        }

        @Override
        public final void onRangeChanged(RangeSeekBar rangeSeekBar) {
            // Reads both thumbs, so a change to either one sends the full new range.
            this.outer.minBpm = rangeSeekBar.getLeftSeekBar().getValue();
            this.outer.maxBpm = rangeSeekBar.getRightSeekBar().getValue();
            // Switches loadSongs to BPM mode 1 so the range is sent with the next request.
            this.outer.rangeMode = 1;
            this.outer.page = 1;
            // Clearing the end marker lets LoadMoreListener page the new results.
            this.outer.songAdapter.setEndVisible(false);
            this.outer.loadSongs(this.outer.page, true);
        }
    }

    // Handles taps on a song row (play or download) and on its id (like).
    static class SongClickListener implements SongAdapter.OnItemClickListener {
        public final LibraryFragment outer;

        public SongClickListener(LibraryFragment fragment) {
            this.outer = fragment;
        }

        @Override
        public final void onSongClick(Song song) {
            // Only one download may run at a time; a second tap while downloading only shows a
            // toast.
            if (this.outer.downloading) {
                this.outer.showToast(this.outer.getString(R.string.please_try_again_later));
                return;
            }
            this.outer.songName = song.getFileName();
            this.outer.songId = song.getFileId();
            this.outer.liked = song.isLike();
            // The local file name joins id, parsed update time and name, for example id 42, update
            // 1000 and name "a" give "42_1000_a", so a song whose update time changes no longer
            // matches its old file and is downloaded again.
            long updateTime = EasyDate.parseMillis(song.getUpdateTime());
            String fileName = song.getFileId() + "_" + updateTime + "_" + song.getFileName();
            // An existing file is played at once without a network check; if the song cannot give
            // a local path, only a toast is shown.
            if (FileDownloader.fileExists(fileName)) {
                FileDownloader.cleanOldFiles(song.getFileId());
                String filePath = song.getLocalFilePath(this.outer.getActivity());
                if (filePath == null || filePath.isEmpty()) {
                    this.outer.showToast(this.outer.getString(R.string.file_already_exist, filePath));
                    return;
                } else {
                    this.outer.playSong(filePath, this.outer.songName, this.outer.songId, this.outer.liked);
                    return;
                }
            }
            // Without a network the download is not started, so the downloading flag stays
            // unchanged.
            if (!NetworkUtils.isNetworkAvailable(this.outer.getActivity())) {
                this.outer.showToast(this.outer.getString(R.string.current_net_error));
                return;
            }
            // The flag is set and the list disabled before loadFile is called, so further taps are
            // refused while the file is fetched.
            this.outer.downloading = true;
            this.outer.binding.rvSong.setEnabled(false);
            this.outer.showLoading();
            this.outer.musicListViewModel.loadFile(song.getFileUrl(), fileName, this.outer.songId);
        }

        @Override
        public final void onSongIdClick(String songId) {
            // The like action needs a login; the stored flag defaults to false, so a missing entry
            // counts as logged out.
            boolean isLogin = SPUtils.getInstance().preferences.getBoolean("isLogin", false);
            if (!isLogin) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.outer.getActivity());
                builder.setup();
                builder.setView(R.layout.dialog_tip_base);
                // The dialog cannot be dismissed by back or outside taps; only its cancel and
                // confirm buttons, sent to ClickDispatcher indices 0 and 1, close it.
                builder.params.cancelable = false;
                builder.setWidth(SizeUtils.dp2px(this.outer.getActivity(), 280.0f));
                builder.setText(R.id.tv_content, this.outer.getString(R.string.should_login_tip));
                builder.setText(R.id.tv_confirm, this.outer.getString(R.string.login));
                builder.setOnClickListener(R.id.tv_cancel, new ClickDispatcher(this.outer, 0));
                builder.setOnClickListener(R.id.tv_confirm, new ClickDispatcher(this.outer, 1));
                // The dialog is stored on the fragment so that the click handlers can reach it.
                this.outer.alertDialog = builder.build();
                this.outer.alertDialog.show();
                return;
            }
            BaseViewModel viewModel = this.outer.musicListViewModel;
            // Results are posted to userLiveData and resultLiveData, which bindListeners observes
            // with indices 0 and 2.
            SongRepository.likeSong(viewModel.userLiveData, viewModel.resultLiveData, songId);
        }
    }

    // Loads the next page when the list is scrolled to its last item.
    static class LoadMoreListener extends RecyclerView.OnScrollListener {
        public final LibraryFragment outer;

        public LoadMoreListener(LibraryFragment fragment) {
            this.outer = fragment;
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Mode 3 loads without paging, so scrolling never requests another page.
            if (this.outer.rangeMode == 3) {
                return;
            }
            // The cast holds because loadData gives rvSong a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Pages only when idle, not at the end marker, showing the last item and with
                // fewer items than total; e.g. 10 visible from position 20 with 30 items and total
                // 120 gives 30 >= 30 and 30 < 120, so page 2 becomes 3. firstVisibleItemPosition
                // is -1 for an empty list, which the >= 0 check excludes.
                if (!this.outer.loading && !this.outer.songAdapter.endVisible && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount < this.outer.total) {
                    this.outer.page++;
                    // The page is increased here, and the follow-up runs later through a runnable
                    // posted to rvSong rather than inside the scroll callback.
                    this.outer.binding.rvSong.post(new FragmentTaskRunnable(this, 0));
                }
            }
        }
    }

    // Adds no members; it compiles only because NetworkStateListener has nothing that must be
    // overridden.
    static class DefaultNetworkStateListener implements NetworkStateListener {
    }
}
