/*
 * Applies LiveData results to the library fragment, with caseId choosing which payload arrives and
 * how it is used. Paged search results fill the song adapter: page 1 replaces the list, later
 * pages append, and page times 30 is compared with the server total to stop load-more. The
 * unfiltered first page and the tag lists are cached in SharedPreferences with timestamps, which
 * the filter-bar handler checks for a one-day expiry. Other cases handle favouriting, download
 * success or failure, the reset flag, rank lists and new search requests, which are forwarded to
 * the repository.
 */
package com.daltafen.guitar_android.page.fragment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.TypeRankAdapter;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentLibraryBinding;
import com.daltafen.guitar_android.model.ApiResponse;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.TypeResponse;
import com.daltafen.guitar_android.model.song.LibSearchRequest;
import com.daltafen.guitar_android.model.song.LibSearchResponse;
import com.daltafen.guitar_android.model.song.RankSongResponse;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.model.song.SongResponse;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.ContentCacheManager;
import com.daltafen.guitar_android.utils.NetworkUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.MusicListViewModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LibraryFragmentObserver implements Observer {
    public final int caseId;
    public final LibraryFragment fragment;

    public LibraryFragmentObserver(LibraryFragment libraryFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = libraryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (caseId) {
            case 0: {
                // A toast reports code 200 as success and anything else as failure. The current
                // query is then re-posted to requestData with page size 30, and the bpm bounds are
                // truncated to int, so 40.0f becomes 40.
                BaseResponse response = (BaseResponse) obj;
                if (response.getCode() == 200) {
                    this.fragment.showToast(this.fragment.getString(R.string.successfully_collected_songs));
                } else {
                    this.fragment.showToast(this.fragment.getString(R.string.failed_to_collect_songs));
                }
                this.fragment.requestData.postValue(new LibSearchRequest(this.fragment.page, 30,
                        this.fragment.filterLanguage, this.fragment.filterStyle, this.fragment.filterRank,
                        (int) this.fragment.minBpm, (int) this.fragment.maxBpm));
                return;
            }
            case 1: {
                File file = (File) obj;
                // The downloading flag and the disabled song list are restored before the song
                // opens, so the next tap is accepted. The songName, songId and liked fields must already hold the
                // item that started the download.
                this.fragment.downloading = false;
                this.fragment.dismissLoading();
                this.fragment.binding.rvSong.setEnabled(true);
                this.fragment.playSong(file.getPath(), this.fragment.songName, this.fragment.songId,
                        this.fragment.liked);
                return;
            }
            case 2: {
                // Failures are told apart by ApiType. A failed download restores the same state as
                // a successful one and shows a toast. A failed song list stops every loading
                // indicator and shows the network error only when the list is empty, so rows
                // already shown stay visible. Any other type shows the network error.
                BaseFailed failed = (BaseFailed) obj;
                if (failed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    this.fragment.downloading = false;
                    this.fragment.dismissLoading();
                    this.fragment.binding.rvSong.setEnabled(true);
                    this.fragment.showToast(this.fragment.getString(R.string.loading_file_failed,
                            this.fragment.getString(R.string.network_error_sever_error)));
                } else if (failed.getApiType() == ApiType.GET_SONGS) {
                    this.fragment.loading = false;
                    this.fragment.binding.swipeRefresh.setRefreshing(false);
                    this.fragment.songAdapter.setLoadingMore(false);
                    if (this.fragment.songAdapter.getItemCount() == 0) {
                        NetworkUtils.showNetworkError(this.fragment.getActivity());
                    }
                } else {
                    NetworkUtils.showNetworkError(this.fragment.getActivity());
                }
                return;
            }
            case 3: {
                TypeResponse response = (TypeResponse) obj;
                // A null response or null data leaves both the cache and the list untouched.
                if (response != null && response.getData() != null) {
                    // The whole response is stored as JSON, which is the string parseTypeResponse
                    // later turns back into a TypeResponse. The cache and timestamp are written
                    // even when the code is not 200; only the display checks the code.
                    SPUtils.getInstance().putString("songTypeLanguage", new Gson().toJson(response));
                    SPUtils.getInstance().putLong("songTypeLanguageTime", System.currentTimeMillis());
                    // The list is shown only while the language filter (loadType 1) is still
                    // open, because the response may arrive after the user switched tabs.
                    if (this.fragment.loadType == 1 && response.getCode() == 200) {
                        // Queues the update on rvType's message queue instead of running it inside
                        // this callback.
                        this.fragment.binding.rvType
                                .post(new androidx.camera.core.impl.utils.b_2(18, this.fragment, response));
                    }
                }
                return;
            }
            case 4: {
                TypeResponse response = (TypeResponse) obj;
                if (response != null && response.getData() != null) {
                    // Same as the language case, but with the style keys and loadType 2.
                    SPUtils.getInstance().putString("songTypeStyle", new Gson().toJson(response));
                    SPUtils.getInstance().putLong("songTypeStyleTime", System.currentTimeMillis());
                    if (this.fragment.loadType == 2 && response.getCode() == 200) {
                        this.fragment.binding.rvType
                                .post(new androidx.camera.core.impl.utils.b_2(18, this.fragment, response));
                    }
                }
                return;
            }
            case 5: {
                // true only reveals the reset button; false clears every filter.
                boolean filterActive = (Boolean) obj;
                if (filterActive) {
                    this.fragment.binding.tvReset.setVisibility(View.VISIBLE);
                } else {
                    // Reset every filter and reload the first page
                    this.fragment.rangeMode = 0;
                    this.fragment.page = 1;
                    this.fragment.total = 0;
                    this.fragment.songAdapter.setNoMoreData(false);
                    this.fragment.filterStyle = "";
                    this.fragment.filterRank = "";
                    this.fragment.filterLanguage = "";
                    this.fragment.minBpm = 40.0f;
                    this.fragment.maxBpm = 240.0f;
                    // Selections are cleared in all three adapters and the panels are hidden, so
                    // the UI matches the cleared fields.
                    this.fragment.filterTypeAdapter.setSelectedPosition(-1);
                    this.fragment.typeAdapter.clearSelection();
                    TypeRankAdapter typeRankAdapter = this.fragment.typeRankAdapter;
                    int selected = typeRankAdapter.selectedPosition;
                    if (selected != -1) {
                        typeRankAdapter.selectedPosition = -1;
                        typeRankAdapter.notifyItemChanged(selected);
                    }
                    this.fragment.binding.rangeSeekbar.setRange(40.0f, 240.0f);
                    this.fragment.binding.tvReset.setVisibility(View.GONE);
                    this.fragment.binding.rvType.setVisibility(View.GONE);
                    this.fragment.binding.rvRank.setVisibility(View.GONE);
                    this.fragment.binding.rangeSeekbar.setVisibility(View.GONE);
                    this.fragment.loadSongs(1, true);
                }
                return;
            }
            case 6: {
                LibSearchRequest request = (LibSearchRequest) obj;
                // Forwards the request to the repository, which delivers into the view model's
                // libSearchResponse or failedData.
                MusicListViewModel viewModel = this.fragment.musicListViewModel;
                SongRepository.searchLibrary(viewModel.libSearchResponse, viewModel.failedData, request);
                return;
            }
            case 7: {
                LibSearchResponse response = (LibSearchResponse) obj;
                // Indicators stop before the null check, so a response without data still ends the
                // refresh.
                this.fragment.loading = false;
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                this.fragment.songAdapter.setLoadingMore(false);
                if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                    List<LibSearchResponse.Record> records = response.getData().getRecords();
                    // total is the server's count across all pages and is used below for the
                    // end-of-list check.
                    this.fragment.total = response.getData().getTotal();
                    ArrayList<Song> songs = new ArrayList<>();
                    for (LibSearchResponse.Record record : records) {
                        songs.add(new Song(record.getFileId(), record.getFileName(), record.getFileType(),
                                record.getFileUrl(), record.getCreateTime(), record.getUpdateTime(),
                                record.isLike()));
                    }
                    // Page 1 replaces the list so a new query never shows old rows; later pages
                    // append.
                    if (this.fragment.page == 1) {
                        this.fragment.songAdapter.setList(songs);
                    } else {
                        this.fragment.songAdapter.addList(songs);
                    }
                    // All pages of 30 songs have been loaded
                    if (this.fragment.page * 30 >= this.fragment.total) {
                        this.fragment.songAdapter.setNoMoreData(true);
                    }
                }
                return;
            }
            case 8: {
                // Same handling as the previous case, plus caching of the first page when no
                // filter is active.
                LibSearchResponse response = (LibSearchResponse) obj;
                this.fragment.loading = false;
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                this.fragment.songAdapter.setLoadingMore(false);
                if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                    List<LibSearchResponse.Record> records = response.getData().getRecords();
                    this.fragment.total = response.getData().getTotal();
                    ArrayList<Song> songs = new ArrayList<>();
                    for (LibSearchResponse.Record record : records) {
                        songs.add(new Song(record.getFileId(), record.getFileName(), record.getFileType(),
                                record.getFileUrl(), record.getCreateTime(), record.getUpdateTime(),
                                record.isLike()));
                    }
                    if (this.fragment.page == 1) {
                        this.fragment.songAdapter.setList(songs);
                        // Cache the unfiltered first page
                        if (this.fragment.rangeMode == 0) {
                            // rangeMode 0 is the value that every reset path sets, so only the
                            // unfiltered list is cached under lib_songs_data with its time.
                            ContentCacheManager manager = this.fragment.cacheManager;
                            if (response.getData() != null && response.getData().getRecords() != null) {
                                SPUtils.getInstance().putString("lib_songs_data", manager.gson.toJson(response));
                                SPUtils.getInstance().putLong("lib_songs_time", System.currentTimeMillis());
                            }
                        }
                    } else {
                        this.fragment.songAdapter.addList(songs);
                    }
                    if (this.fragment.page * 30 >= this.fragment.total) {
                        this.fragment.songAdapter.setNoMoreData(true);
                    }
                }
                return;
            }
            case 9: {
                // Rank results replace the whole list at once with no paging; total and the
                // no-more-data flag are not changed here.
                RankSongResponse response = (RankSongResponse) obj;
                if (response != null && response.getData() != null) {
                    List<RankSongResponse.DataBean> data = response.getData();
                    ArrayList<Song> songs = new ArrayList<>();
                    for (RankSongResponse.DataBean bean : data) {
                        songs.add(new Song(bean.getFileId(), bean.getFileName(), bean.getFileType(),
                                bean.getFileUrl(), bean.getCreateTime(), bean.getUpdateTime(), bean.isLike()));
                    }
                    this.fragment.songAdapter.setList(songs);
                }
                return;
            }
            default: {
                // Any other id receives an ApiResponse carrying a SongResponse page. getData and
                // its result are used without null checks, so the response must carry data. The
                // total is stored at once, and the songs are handed to a task posted on rvSong's
                // queue.
                ApiResponse response = (ApiResponse) obj;
                this.fragment.loading = false;
                this.fragment.binding.swipeRefresh.setRefreshing(false);
                this.fragment.songAdapter.setLoadingMore(false);
                SongResponse data = response.getData();
                this.fragment.total = data.getTotal();
                List<Song> songs = data.getList();
                this.fragment.binding.rvSong
                        .post(new androidx.camera.core.processing.c(this.fragment, songs, 9, data));
                return;
            }
        }
    }
}
