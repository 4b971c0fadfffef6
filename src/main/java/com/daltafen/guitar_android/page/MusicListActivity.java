/*
 * Lists songs from a paged server query, loads more as the user scrolls, and restarts from page
 * one on pull-to-refresh. A tapped song is downloaded if needed and then opened in the player.
 * currentPage, totalItems and isLoading are shared by the scroll listener, the refresh listener
 * and the LiveData observers: loadSongs sets isLoading, and the success or failure observer clears
 * it. The network listener reloads or shows the error layout only while the list is empty.
 */
package com.daltafen.guitar_android.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.SongAdapter;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityMusicListBinding;
import com.daltafen.guitar_android.model.Song;
import com.daltafen.guitar_android.model.SongResponse;
import com.daltafen.guitar_android.utils.FileDownloader;
import com.daltafen.guitar_android.utils.NetworkStateListener;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;

import java.util.List;

public class MusicListActivity  extends NetworkActivity<ActivityMusicListBinding> implements View.OnClickListener {

    private static final String TAG = "MusicListActivity";
    private MusicListViewModel viewModel;
    private SongAdapter adapter;

    /**
     * Page index starting at 1; scrolling advances it, refresh resets it, and a failed page load
     * rolls it back.
     */
    private int currentPage = 1;
    /**
     * Total count reported by the server; another page is requested only while the list holds
     * fewer items than this.
     */
    private int totalItems = 0; // 总项目数
    private boolean isLoading = false; // 标记是否正在加载

    @Override
    protected void onInitView() {
        initNetwork();
        adapter = new SongAdapter();
        binding.rvSong.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.rvSong.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        binding.rvSong.addItemDecoration(dividerItemDecoration);
        adapter.setOnItemClickListener((song, position) -> {
            handleSongClick(song);
        });

        binding.rvSong.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(MusicListViewModel.class);
        binding.layBack.setOnClickListener(this);
        binding.tvSongSearch.setOnClickListener(this);
        // 初始加载
        loadSongs(currentPage);

        // Resets paging before reloading page one; if a load is already in flight, loadSongs
        // returns early and this refresh sends no request.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            totalItems = 0;
            adapter.setEnd(false);
            loadSongs(currentPage);
        });

        // 设置滚动监听器
        binding.rvSong.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!isLoading && adapter.getEnd() != true) {
                        // Fires when the last visible position reaches the item count. Example:
                        // with 45 total and 20 loaded, reaching the bottom requests page 2; once
                        // 45 are loaded, the check against totalItems stops further requests.
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                                && firstVisibleItemPosition >= 0
                                && totalItemCount < totalItems) {
                            currentPage++;
                            // Posted so the page load starts after the scroll callback returns
                            // rather than inside it.
                            binding.rvSong.post(() -> {
                                loadSongs(currentPage);
                            });
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onObserveData(){
        viewModel.songResponseMutableLiveData.observe(this,songResponse->{
            isLoading = false; // 重置加载状态
            binding.swipeRefresh.setRefreshing(false); // 结束刷新动画
            adapter.setLoading(false); // 隐藏加载中的 UI

            SongResponse songResponseData = songResponse.getData();
            totalItems = songResponseData.getTotal();
            List<Song> newSongs = songResponseData.getList();

            binding.rvSong.post(() -> {
                // Page one replaces the list, which is how a refresh drops stale songs; later
                // pages are appended.
                if(currentPage == 1){
                    adapter.clear();
                }
                adapter.addSongs(newSongs);
                // 检查是否加载完所有数据
                if ((currentPage * songResponseData.getPageSize()) >= totalItems) {
                    adapter.setEnd(true); // 显示“没有更多数据”
                }
            });

        });
        viewModel.fileMutableLiveData.observe(this, file -> {
            // Re-enables the list that handleSongClick disabled while the download ran.
            binding.rvSong.setEnabled(true);
            jumpPlay(file.getPath());
        });
        viewModel.failed.observe(this,failed ->{
            if(failed.getApiType() == ApiType.FILE_DOWNLOAD){
                binding.rvSong.setEnabled(true);
                showMsg(getString(R.string.loading_file_failed,failed.getMessage()));
            }else if(failed.getApiType() == ApiType.GET_SONGS){
                isLoading = false; // 重置加载状态
                // Undoes the scroll listener's increment so the same page is retried on the next
                // scroll; page one is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                binding.swipeRefresh.setRefreshing(false); // 结束刷新动画
                adapter.setLoading(false); // 停止加载更多状态
                showMsg(getString(R.string.network_error));
            }else{
                showMsg(getString(R.string.network_error));
            }
        });
    }
/**
 * Sets the error layout once from the current connectivity, then keeps it in step through the
 * listener.
 */
private void initNetwork(){
    if(NetworkUtils.isNetworkAvailable(this)){
        binding.layNetworkError.getRoot().setVisibility(View.GONE);
    }else{
        binding.layNetworkError.getRoot().setVisibility(View.VISIBLE);

    }
    setNetworkStateListener(new NetworkStateListener() {
        @Override
        public void onNetworkAvailable() {
            Log.d(TAG, "网络已连接");
            // 执行网络可用时的操作
            binding.layNetworkError.getRoot().setVisibility(View.GONE);
            // Reloads only when nothing is shown yet, so reconnecting does not refetch a list the
            // user already has.
            if(adapter.getSongsSize() == 0){
                loadSongs(currentPage); // 重新加载数据
            }
        }

        @Override
        public void onNetworkLost() {
            Log.d(TAG, "网络连接丢失");
            // 执行网络丢失时的操作
            showMsg(getString(R.string.no_network_connection));
            if(adapter.getSongsSize() == 0){
                binding.layNetworkError.getRoot().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNetworkTypeChanged(String networkType) {
            Log.d(TAG, "网络类型变化: " + networkType);
        }
    });

}
    /**
     * Set on each tap and read by jumpPlay, which may run later from the download observer, so it
     * always names the most recently tapped song.
     */
    private String songFileName;
    private void handleSongClick(Song song) {
        songFileName = song.getFileName();
        // Local files are keyed by file id plus name; for example, id 12 and "a.gp" give
        // "12_a.gp".
        String savePath = song.getFileId() + "_" + song.getFileName();
        // An existing file is played without using the network; a null or empty resolved path only
        // shows a message.
        if (FileDownloader.isFileExists(savePath)) {
            String localFilePath = song.getLocalFilePath(this);
            if (localFilePath == null || localFilePath.isEmpty()) {
                showMsg(getString(R.string.file_already_exist,localFilePath));
                return;
            }else{
                jumpPlay(localFilePath);
                return;
            }
        }if(!NetworkUtils.isNetworkAvailable(this)){
            showMsg("当前网络异常。");
            return;
        }
        // Disabled until the download succeeds or fails; both observers enable it again.
        binding.rvSong.setEnabled(false);
        String url = song.getFileUrl();
        // URLs starting with this fixed prefix are pointed at a different fixed host before
        // download; other URLs pass through unchanged.
        if (url != null && url.startsWith("http://songs.example/")) {
            url = url.replace("http://songs.example/", "http://203.0.113.10:8081/");
        }
        viewModel.downloadFile(url, savePath);
    }

    private void jumpPlay(String filePath) {
        // Null and empty paths both show the loading message instead of opening the player.
        if (filePath == null) {
            showMsg(getString(R.string.song_loading));
            return;
        }
        if (filePath.isEmpty()) {
            showMsg(getString(R.string.song_loading));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", songFileName);
        // 跳转到播放页面
        jumpActivity(PlayActivity.class, bundle);
    }

    private void loadSongs(int page) {
        // This guard is the only barrier against overlapping requests; the success and failure
        // observers reset the flag.
        if (isLoading) return; // 确保不会重复加载
        isLoading = true;
        // Page one uses the pull-to-refresh spinner and later pages use the adapter's footer,
        // matching what the observers turn off.
        if (page == 1) {
            binding.swipeRefresh.setRefreshing(true);
        } else {
            adapter.setLoading(true); // 显示列表底部的加载更多状态
        }
        viewModel.getSongs(page, 20);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.lay_back){
            finish();
        }else if(v.getId() == R.id.tv_song_search){
            jumpActivity(LibraryActivity.class);
        }
    }
}
