/*
 * Lets the user browse a hot-song list, search songs page by page, and keep a comma-separated
 * search history in shared preferences. A chosen song opens in PlayActivity, after a download when
 * it is not stored locally. onInitView creates the view model, wires network state, both lists and
 * the history tags, then requests hot songs; onObserveData turns the view model's hot-song,
 * search, file and failure results back into list and view updates. Search paging state
 * (currentPage, totalItems, isLoading, mSearchContent) is shared by searchSongs, the scroll
 * listener, pull-to-refresh and the result and failure observers. onclickType records which list
 * started a download, so the matching list is re-enabled when the file or its failure arrives.
 */
package com.daltafen.guitar_android.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.HotSongAdapter;
import com.daltafen.guitar_android.adapter.SongAdapter;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityLibraryBinding;
import com.daltafen.guitar_android.model.Song;
import com.daltafen.guitar_android.model.SongResponse;
import com.daltafen.guitar_android.utils.Constant;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkStateListener;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.view.flowlayout.FlowLayout;
import com.daltafen.guitar_android.view.flowlayout.TagAdapter;
import com.daltafen.guitar_android.view.flowlayout.TagFlowLayout;
import com.daltafen.guitar_android.viewmodel.LibraryViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibraryActivity extends NetworkActivity<ActivityLibraryBinding> {

    private final String TAG = "LibraryActivity";
    private SongAdapter mSongAdapter;
    private HotSongAdapter mHotSongAdapter;
    private TagAdapter mRecordsAdapter;
    private LibraryViewModel viewModel;
    private int onclickType = 0;// 0:为热门歌曲点击，1:为搜索歌曲点击
    /**
     * Backs the history tags, and its positions are the tag positions used by click and delete;
     * refreshTap replaces it, deleteHistoryAtPosition shrinks it and the confirm dialog clears it.
     */
    private List<String> recordList = new ArrayList<>();  // 用于存储查到的历史搜索记录
    private String mSearchContent; // 记录当前搜索的内容
    /**
     * 1-based number of the last requested search page; the scroll listener increments it and a
     * failed search rolls it back, so the same page is requested again.
     */
    private int currentPage = 1;
    /**
     * Total match count from the latest search response; the scroll listener asks for more only
     * while the list holds fewer items than this.
     */
    private int totalItems = 0;
    /**
     * True from searchSongs until a search result or failure arrives; it blocks overlapping search
     * requests from scrolling, refresh, tag clicks and the keyboard.
     */
    private boolean isLoading = false;
    private boolean isHotSongsLoading = false;
    /**
     * Display name of the last clicked song, passed to PlayActivity together with the path,
     * whether the file was local or just downloaded.
     */
    private String songFileName;
    private AlertDialog tipDialog;

    @Override
    protected void onObserveData() {
        viewModel.hotSongResponseMutableLiveData.observe(this, response -> {
            // Clearing the flag first lets loadHotSongs request again later, for example when the
            // network returns.
            isHotSongsLoading = false;
            List data = response.getData();
            // A null or empty list leaves the hot adapter empty, so onNetworkAvailable will retry
            // loading.
            if (data != null && !data.isEmpty()) {
                binding.rvHotSong.post(() -> mHotSongAdapter.addSongs(data));
            } else {
                showMsg(getString(R.string.loading_failed));
            }
        });
        viewModel.searchSongResponseMutableLiveData.observe(this, response -> {
            // Loading state is reset before the data is read, so the spinner and footer stop even
            // when the page adds nothing.
            searchSongsCompleteHandle();
            SongResponse data = response.getData();
            totalItems = data.getTotal();
            // Any search result swaps the hot-song section out for the search list; nothing in
            // this class switches it back.
            binding.swipeRefresh.setVisibility(View.VISIBLE);
            binding.layHot.setVisibility(View.GONE);
            List<Song> list = data.getList();
            binding.rvSearch.post(() -> {
                // currentPage is read when the posted block runs: page 1 replaces old results and
                // scrolls to the top, later pages append.
                if (currentPage == 1) {
                    Log.d(TAG, "onResponse: 第一页数据，清空现有的数据");
                    mSongAdapter.clear();
                    scrollToTop();
                }
                mSongAdapter.addSongs(list);
                // 检查是否全部加载完成(搜索出来的数据数量大于等于查询到的总数，则表示已加载完毕)
                if (currentPage * data.getPageSize() >= totalItems) {
                    mSongAdapter.setEnd(true);
                }
            });
        });
        viewModel.fileMutableLiveData.observe(this, file -> {
            // Re-enables only the list that started the download, then opens the downloaded file.
            if (onclickType == 0) {
                binding.rvHotSong.setEnabled(true);
            } else if (onclickType == 1) {
                binding.rvSearch.setEnabled(true);
            }
            jumpPlay(file.getPath());
        });
        viewModel.failed.observe(this, failed -> {
            // Failures are routed by the API that failed, and only that request's loading state is
            // undone.
            if (failed.getApiType() == ApiType.GET_HOT_SONGS) {
                isHotSongsLoading = false;
                Log.d(TAG, "onFailure: " + failed.getMessage());
                showMsg(getString(R.string.network_failed) + failed.getMessage());
            } else if (failed.getApiType() == ApiType.SEARCH_SONGS) {
                searchSongsCompleteHandle();
                // Undoes the increment made by the scroll listener, so the next scroll to the
                // bottom asks for the same page again; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                showMsg(getString(R.string.network_failed) + failed.getMessage());
            } else if (failed.getApiType() == ApiType.FILE_DOWNLOAD) {
                if (onclickType == 0) {
                    binding.rvHotSong.setEnabled(true);
                } else if (onclickType == 1) {
                    binding.rvSearch.setEnabled(true);
                }
                showMsg(getString(R.string.loading_file_failed, failed.getMessage()));
            }
        });
    }

    /**
     * Ends every search loading indicator (dialog, refresh spinner, list footer) and the isLoading
     * guard; called on both search success and search failure.
     */
    private void searchSongsCompleteHandle() {
        dismissLoadingDialog();
        isLoading = false;
        binding.swipeRefresh.setRefreshing(false);
        mSongAdapter.setLoading(false);
    }

    @Override
    protected void onInitView() {
        // The view model must exist before loadHotSongs requests through it, and initView creates
        // the adapters that the observers and network callbacks use.
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);
        initNetwork();
        initView();
        loadHotSongs();
    }

    private void initView() {
        binding.layBack.setOnClickListener(v -> finish());
        initHotSongView();
        initSearchSongView();
        // 搜索记录初始化
        String history = SPUtils.getInstance().getString(Constant.HISTORY, "");
        if (!history.isEmpty()) {
            List<String> items = Arrays.asList(history.split(","));
            // Copied into an ArrayList because a list from Arrays.asList is fixed-size, and
            // deleteHistoryAtPosition removes from recordList.
            recordList = new ArrayList<>(items);
        }
        // The delete-record bar is shown only when at least one history entry exists.
        binding.layDeleteRecord.setVisibility(recordList.isEmpty() ? View.GONE : View.VISIBLE);
        // Each history entry becomes a tag inflated from tv_history, with its text set to the
        // entry.
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.tv_history, binding.flSearchRecords, false);
                TextView tvContent = linearLayout.findViewById(R.id.tv_content);
                tvContent.setText(item);
                // 动态加载布局时，删除Button状态默认为隐藏
                LinearLayout layDeleteRecord = linearLayout.findViewById(R.id.lay_delete_record);
                layDeleteRecord.setVisibility(View.GONE);
                return linearLayout;
            }
        };
        binding.etSong.addTextChangedListener(textWatcher);
        // 设置输入框软键盘事件回调
        binding.etSong.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input only shows the hint; returning false in every branch leaves the action
            // unconsumed, so the framework's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String etContent = binding.etSong.getText().toString();
                if (etContent.isEmpty()) {
                    showMsg(getString(R.string.et_hint));
                    return false;
                }
                showLoadingDialog(); // 显示加载圈
                // A keyboard search always starts at page 1; the keyword is saved to history even
                // when searchSongs returns early because a search is already loading.
                searchSongs(etContent, 1);
                saveHistory(etContent);
            }
            return false;
        });
        // 点击叉号清除输入框的内容
        binding.ivClearSearch.setOnClickListener(v -> {
            binding.etSong.setText("");
            // Clearing mSearchContent stops pull-to-refresh and scroll paging from re-running the
            // old keyword.
            mSearchContent = null;
        });
        binding.flSearchRecords.setAdapter(mRecordsAdapter);
        binding.flSearchRecords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // 获取点击的历史记录文本
                binding.etSong.setText("");
                // position indexes recordList, so the list must stay in the same order as the
                // adapter's tags.
                String content = recordList.get(position);
                binding.etSong.setText(content);
                binding.etSong.setSelection(binding.etSong.length());
                searchSongs(content, 1);
            }
        });
        // 设置标签删除监听器
        binding.flSearchRecords.setOnTagDeleteListener(new TagFlowLayout.OnTagDeleteListener() {
            @Override
            public void onTagDelete(View view, int position) {
                deleteHistoryAtPosition(position);
            }
        });
        // 使用ViewTreeObserver监听流式布局的变化
        binding.flSearchRecords.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The arrow shows only while the tags are both limited and overflowing; once the
                // arrow lifts the limit, the next layout pass hides it.
                boolean overflow = binding.flSearchRecords.isOverFlow(); // 检测标签是否溢出
                if (binding.flSearchRecords.isLimit() && overflow) {
                    binding.ivArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.ivArrow.setVisibility(View.GONE);
                }
            }
        });
        // 点击删除编辑按钮
        binding.icDeleteEdit.setOnClickListener(v -> {
            // Turns on delete mode for the tags and swaps the edit icon for the clear-all/complete
            // bar; tvComplete reverses both steps.
            binding.flSearchRecords.setDeleteMode(true);
            binding.icDeleteEdit.setVisibility(View.GONE);
            binding.layDeleteEdit.setVisibility(View.VISIBLE);
        });
        // 清空历史记录
        binding.tvClearAllRecord.setOnClickListener(v -> showTipDialog());
        // 完成
        binding.tvComplete.setOnClickListener(v -> {
            binding.flSearchRecords.setDeleteMode(false);
            binding.icDeleteEdit.setVisibility(View.VISIBLE);
            binding.layDeleteEdit.setVisibility(View.GONE);
        });
        // 展开箭头
        binding.ivArrow.setOnClickListener(v -> {
            binding.flSearchRecords.setLimit(false);
            // Rebuilds the tags so the unlimited layout takes effect.
            mRecordsAdapter.notifyDataChanged();
        });
    }

    private void initNetwork() {
        // 初始显示或隐藏错误布局
        binding.layNetworkError.getRoot().setVisibility(NetworkUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        // 设置网络状态监听器
        setNetworkStateListener(new NetworkStateListener() {
            @Override
            public void onNetworkAvailable() {
                Log.d(TAG, "网络已连接");
                binding.layNetworkError.getRoot().setVisibility(View.GONE);
                // Hot songs are requested again only when none are shown; loadHotSongs ignores the
                // call while a request is still running.
                if (mHotSongAdapter.getSongsSize() == 0) {
                    loadHotSongs();
                }
            }

            @Override
            public void onNetworkLost() {
                Log.d(TAG, "网络连接丢失");
                showMsg(getString(R.string.no_network_connection));
                // The error layout only covers an empty hot list; with songs already shown, the
                // message alone is enough.
                if (mHotSongAdapter.getSongsSize() == 0) {
                    binding.layNetworkError.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetworkTypeChanged(String newType) {
                Log.d(TAG, "网络类型变化: " + newType);
            }
        });
    }

    private void scrollToTop() {
        // The cast relies on the LinearLayoutManager set in initSearchSongView; a null manager
        // falls back to the RecyclerView's own scroll.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvSearch.getLayoutManager();
        if (layoutManager != null) {
            // 使用scrollToPositionWithOffset确保第一个项在顶部
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            binding.rvSearch.scrollToPosition(0);
        }
    }


    private void initHotSongView() {
        mHotSongAdapter = new HotSongAdapter();
        binding.rvHotSong.setLayoutManager(new LinearLayoutManager(this));
        mHotSongAdapter.setOnItemClickListener((song, position) -> {
            onclickType = 0;
            songFileName = song.getFileName();
            // fileId_fileName is the key used both to check for a local copy and as the download
            // name; path is what playback opens when that copy exists.
            String fileName = song.getFileId() + "_" + song.getFileName();
            String path = song.getLocalFilePath(this);
            // 旧域名的下载地址需要替换成新的服务器地址
            String downloadUrl = song.getFileUrl();
            // Only URLs starting with the old prefix are rewritten; null and other URLs pass
            // through unchanged.
            if (downloadUrl != null && downloadUrl.startsWith("http://songs.example/")) {
                downloadUrl = downloadUrl.replace("http://songs.example/", "http://203.0.113.10:8081/");
            }
            handleSongClick(downloadUrl, fileName, path);
        });
        binding.rvHotSong.setAdapter(mHotSongAdapter);
    }

    private void initSearchSongView() {
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Refresh restarts the current keyword from page 1 with paging state reset; with no
            // keyword, nothing is requested.
            if (mSearchContent != null && !mSearchContent.isEmpty()) {
                currentPage = 1;
                totalItems = 0;
                mSongAdapter.setEnd(false);  // 重置结束标志
                searchSongs(mSearchContent, currentPage);
            }
        });
        mSongAdapter = new SongAdapter();
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mSongAdapter.setOnItemClickListener((song, position) -> {
            onclickType = 1;
            songFileName = song.getFileName();
            String fileName = song.getFileId() + "_" + song.getFileName();
            String path = song.getLocalFilePath(this);
            // 旧域名的下载地址需要替换成新的服务器地址
            String downloadUrl = song.getFileUrl();
            // Same URL rewrite as the hot list: only the old prefix is replaced.
            if (downloadUrl != null && downloadUrl.startsWith("http://songs.example/")) {
                downloadUrl = downloadUrl.replace("http://songs.example/", "http://203.0.113.10:8081/");
            }
            handleSongClick(downloadUrl, fileName, path);
        });
        binding.rvSearch.setAdapter(mSongAdapter);
        // 添加滚动监听器，实现分页加载
        binding.rvSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The bottom is reached when the last visible position covers the item count.
                    // For example, 5 children from first position 15 with 20 items gives 20 >= 20,
                    // so the next page loads.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // 检查是否需要加载更多，并且还未全部加载完成
                    if (!isLoading && !mSongAdapter.getEnd()) {
                        // 当滚动到底部时，开始加载下一页
                        if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                            // The page is incremented before the request; the failure observer
                            // decrements it if the request fails.
                            if (totalItemCount < totalItems && mSearchContent != null && !mSearchContent.isEmpty()) {
                                currentPage++;
                                searchSongs(mSearchContent, currentPage);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The only place search requests start, always with page size 20; calls made while a search is
     * loading are dropped.
     */
    private void searchSongs(String keyword, int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The keyword is remembered here so refresh and paging reuse it.
        mSearchContent = keyword;
        // Page 1 clears the end flag and shows the refresh spinner, while later pages show the
        // adapter footer; searchSongsCompleteHandle clears both.
        if (page == 1) {
            // 如果是第一页，使用下拉刷新的效果
            currentPage = 1;
            mSongAdapter.setEnd(false);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            // 如果是后续页，使用底部加载缓冲区来显示加载状态
            mSongAdapter.setLoading(true);
        }
        viewModel.search(keyword, page, 20);
    }

    private void loadHotSongs() {
        // 防止重复加载
        if (isHotSongsLoading) {
            return;
        }
        isHotSongsLoading = true;
        viewModel.getHotSongs();
    }

    /**
     * Steps run in order: a local copy opens even offline, then the network is checked, then the
     * originating list is disabled and the download starts. The result returns through
     * fileMutableLiveData or failed.
     */
    private void handleSongClick(String downloadUrl, String fileName, String savePath) {
        // 如果本地已经下载过该文件，则直接调用
        if (FileDownloader.isFileExists(fileName)) {
            // A local copy exists, so savePath is opened directly and no download is made.
            if (savePath == null || savePath .isEmpty()) {
                showMsg(getString(R.string.file_already_exist, savePath));
            } else {
                jumpPlay(savePath);
            }
            return;
        }
        // 检查网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMsg("当前网络异常。");
            return;
        }
        // 禁止点击防止重复调用
        if (onclickType == 0) {
            binding.rvHotSong.setEnabled(false);
        } else {
            binding.rvSearch.setEnabled(false);
        }
        viewModel.downloadFile(downloadUrl, fileName);
    }

    private void jumpPlay(String filePath) {
        // A null or empty path shows the song-loading message instead of starting PlayActivity.
        if (filePath == null) {
            showMsg(getString(R.string.song_loading));
            return;
        }
        if(filePath.isEmpty()){
            showMsg(getString(R.string.song_loading));
            return;
        }
        Bundle bundle = new Bundle();
        // PlayActivity receives the path and name under the keys "filePath" and "fileName".
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", songFileName);
        jumpActivity(PlayActivity.class, bundle);
    }

    /**
     * Puts a new keyword at the front of the stored string; a keyword already present leaves the
     * string and its order unchanged.
     */
    private void saveHistory(String content) {
        List<String> items = new ArrayList<>();
        String history = SPUtils.getInstance().getString(Constant.HISTORY, "");
        if (!history.isEmpty()) {
            items = new ArrayList<>(Arrays.asList(history.split(",")));
        }
        // 不在历史记录中时插入到最前面
        if (!items.contains(content)) {
            StringBuilder sb = new StringBuilder(history);
            // Example: from empty, "a" is stored as "a,"; then "b" makes "b,a,". split drops the
            // trailing comma when the string is read back.
            sb.insert(0, content + ",");
            SPUtils.getInstance().putString(Constant.HISTORY, sb.toString());
        }
        history = SPUtils.getInstance().getString(Constant.HISTORY, "周杰伦");
        // Tags and the delete bar refresh only when the stored string contains a comma, which is
        // always the case right after an insert.
        if(history.contains(",")){
            binding.layDeleteRecord.setVisibility(View.VISIBLE);
            List<String> historyList = Arrays.asList(history.split(","));
            refreshTap(historyList);
        }
    }

    private void deleteHistoryAtPosition(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= recordList.size()) return;
        recordList.remove(position);
        if(recordList.isEmpty()){
            SPUtils.getInstance().putString(Constant.HISTORY, "");
            binding.layDeleteRecord.setVisibility(View.GONE);
        }else{
            // Rebuilt without a trailing comma, for example [c, a] becomes "c,a"; split reads this
            // the same way as "c,a,".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < recordList.size(); i++) {
                sb.append(recordList.get(i));
                if (i < recordList.size() - 1) {
                    sb.append(",");
                }
            }
            SPUtils.getInstance().putString(Constant.HISTORY,sb.toString());
            binding.layDeleteRecord.setVisibility(View.VISIBLE);
        }
        // 刷新适配器
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(recordList);
            mRecordsAdapter.notifyDataChanged();
        }
        // 如果列表为空，隐藏历史记录区域
        if (recordList.isEmpty()) {
            binding.llHistoryContent.setVisibility(View.GONE);
        } else {
            binding.llHistoryContent.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTap(List<String> historyList){
        // Copied because Arrays.asList gives a fixed-size list, and deleteHistoryAtPosition
        // removes from recordList.
        recordList = new ArrayList<>(historyList);
        // 如果列表为空，隐藏历史记录区域
        if (recordList.isEmpty()) {
            binding.llHistoryContent.setVisibility(View.GONE);
        } else {
            binding.llHistoryContent.setVisibility(View.VISIBLE);
        }
        if (mRecordsAdapter != null) {
            mRecordsAdapter.setData(recordList);
            mRecordsAdapter.notifyDataChanged();
        }
    }


    private void showTipDialog() {
        // tipDialog is assigned before either button can be clicked, so both lambdas can dismiss
        // it.
        tipDialog = new AlertDialog.Builder(this)
                .addDefaultAnimation() //默认弹窗动画
                .setContentView(R.layout.dialog_tip)
                .setCancelable(false)
                .setWidthAndHeight(SizeUtils.dp2px(this, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.tv_cancel, v -> tipDialog.dismiss())
                .setOnClickListener(R.id.tv_confirm, v -> {
                    // Confirm clears the stored string and the in-memory list, and leaves delete
                    // mode and the row limit.
                    binding.flSearchRecords.setDeleteMode(false);
                    binding.flSearchRecords.setLimit(false);
                    SPUtils.getInstance().putString(Constant.HISTORY, "");
                    binding.layDeleteRecord.setVisibility(View.GONE);
                    recordList.clear();
                    mRecordsAdapter.notifyDataChanged();
                    tipDialog.dismiss();
                })
                .create();
        tipDialog.show();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear icon is shown only while the search box has text.
            if (!editable.toString().equals("")) {
                binding.ivClearSearch.setVisibility(View.VISIBLE);
            } else {
                binding.ivClearSearch.setVisibility(View.GONE);
            }
        }
    };

}
