/*
 * Reacts to LiveData results for SongSearchFragment; the mode fixed at construction chooses which
 * payload is expected. Modes 0 and 1 handle collect and uncollect responses, 2 a page of search
 * results, 3 a downloaded file, 4 a failure, and any other mode an apply-song response. Every
 * branch casts the incoming object, so each instance must observe LiveData of the matching type.
 * No state is kept here: the song list, page counter, total, download flag and selected-song
 * fields all live on the fragment and are read and written in place.
 */
package com.daltafen.guitar_android.page.fragment.search;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentSongSearchBinding;
import com.daltafen.guitar_android.model.ApiResponse;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.Song;
import com.daltafen.guitar_android.model.song.SongResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SongSearchObserver implements Observer {
    public final int mode;
    public final SongSearchFragment fragment;

    public SongSearchObserver(SongSearchFragment songSearchFragment, int i) {
        this.mode = i;
        this.fragment = songSearchFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each branch ends in return, so one handler runs per change.
        switch (this.mode) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.getCode() == 200) {
                    // A 200 code marks the song at the fragment's pendingSongUrl as liked; any
                    // other code goes to handleErrorCode with no toast here.
                    fragment.updateLikeState(fragment.pendingSongUrl, true);
                    fragment.showToast(fragment.getString(R.string.successfully_collected_songs));
                    return;
                } else {
                    fragment.handleErrorCode(baseResponse.getCode());
                    return;
                }
            }
            case 1: {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.getCode() == 200) {
                    fragment.updateLikeState(fragment.pendingSongUrl, false);
                    fragment.showToast(fragment.getString(R.string.the_song_has_been_uncollected));
                    return;
                } else {
                    fragment.handleErrorCode(baseResponse.getCode());
                    return;
                }
            }
            // Pages are merged into fragment.songs, and the adapter always gets a fresh copy of
            // that list rather than the list itself.
            case 2: {
                ApiResponse apiResponse = (ApiResponse) obj;
                ArrayList arrayList = fragment.songs;
                // The refresh spinner is stopped first, so it clears on both the data path and the
                // null-data path.
                fragment.binding.swipeRefresh.setRefreshing(false);
                SongResponse songResponse = (SongResponse) apiResponse.getData();
                if (songResponse != null) {
                    List<Song> list = songResponse.getList();
                    fragment.totalCount = songResponse.getTotal();
                    // Page 1 replaces the list outright; later pages are appended.
                    if (fragment.pageNo == 1) {
                        arrayList.clear();
                        if (list != null && !list.isEmpty()) {
                            arrayList.addAll(list);
                        }
                        fragment.adapter.submitList(new ArrayList(arrayList));
                        // When the first page comes back empty, a full notifyDataSetChanged is
                        // posted to the RecyclerView, so it runs on a later pass of the main
                        // thread after the submit.
                        if (arrayList.isEmpty()) {
                            fragment.binding.recyclerView.post(fragment.adapter::notifyDataSetChanged);
                        }
                    } else if (list != null && !list.isEmpty()) {
                        // skip songs that are already in the list
                        HashSet hashSet = new HashSet();
                        // Existing file ids are collected first, so each incoming song needs only
                        // a set lookup. Example: the list holds ids A and B and the page returns B
                        // and C, so only C is appended, in arrival order.
                        Iterator iterator = arrayList.iterator();
                        while (iterator.hasNext()) {
                            hashSet.add(((Song) iterator.next()).getFileId());
                        }
                        for (Song song : list) {
                            if (!hashSet.contains(song.getFileId())) {
                                arrayList.add(song);
                            }
                        }
                        fragment.adapter.submitList(new ArrayList(arrayList));
                    }
                    if (fragment.adapterHelper != null) {
                        // The end of the list is declared once the held count reaches the server
                        // total. With a total of 25, holding 20 leaves load-more on, and holding
                        // 25 turns it off.
                        if (arrayList.size() >= fragment.totalCount) {
                            fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                        } else {
                            fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                        }
                    }
                    // The counter advances after every non-null response, page 1 included, so the
                    // next load-more asks for page 2. It advances even when a later page adds
                    // nothing.
                    fragment.pageNo++;
                    return;
                }
                // A null data payload empties the list and marks the end, so no further page is
                // requested.
                arrayList.clear();
                fragment.adapter.submitList(new ArrayList());
                QuickAdapterHelper quickAdapterHelper = fragment.adapterHelper;
                if (quickAdapterHelper != null) {
                    quickAdapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
                fragment.binding.recyclerView.post(fragment.adapter::notifyDataSetChanged);
                return;
            }
            case 3: {
                File file = (File) obj;
                // The rank lists' downloads arrive on the same stream; only this list's own
                // download is played here.
                if (!fragment.downloading) return;
                // Clears the download flag, hides the loading view and re-enables the list, then
                // plays the file with the name, id and like state stored on the fragment.
                fragment.downloading = false;
                fragment.dismissLoading();
                fragment.binding.recyclerView.setEnabled(true);
                fragment.playSong(file.getPath(), fragment.selectedSongName, fragment.selectedSongId, fragment.selectedLike);
                return;
            }
            case 4: {
                BaseFailed baseFailed = (BaseFailed) obj;
                fragment.binding.swipeRefresh.setRefreshing(false);
                QuickAdapterHelper quickAdapterHelper = fragment.adapterHelper;
                if (quickAdapterHelper != null) {
                    // The load-more footer switches to an error state on every failure, whichever
                    // request failed, so it can offer a retry.
                    quickAdapterHelper.setTrailingLoadState(new LoadState.Error(new Exception(baseFailed.getMessage())));
                }
                // A failed download also releases the download flag and restores the list; other
                // failures only show a toast.
                if (baseFailed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    fragment.downloading = false;
                    fragment.dismissLoading();
                    fragment.binding.recyclerView.setEnabled(true);
                    fragment.showToast(fragment.getString(R.string.loading_file_failed, fragment.getString(R.string.network_error_sever_error)));
                    return;
                } else if (baseFailed.getApiType() == ApiType.APPLY_SONG) {
                    fragment.showToast(fragment.getString(R.string.apply_song_failed));
                    return;
                } else {
                    fragment.showToast(baseFailed.getMessage());
                    return;
                }
            }
            // Any mode above 4 lands here and expects an apply-song response.
            default: {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse.getCode() == 200) {
                    fragment.showToast(fragment.getString(R.string.apply_song_success));
                    return;
                } else {
                    fragment.showToast(fragment.getString(R.string.apply_song_failed));
                    return;
                }
            }
        }
    }
}
