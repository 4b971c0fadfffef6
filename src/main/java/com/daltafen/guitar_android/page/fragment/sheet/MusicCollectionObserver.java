/*
 * Routes LiveData emissions for the music collection screen, with the type given to the
 * constructor choosing the stream: search results, a finished download, or a failure. Search pages
 * are merged into the fragment's recordList and the paging state is updated through the fragment's
 * helper. A downloaded file is passed to playSong with details the fragment stored earlier.
 * Failures reset the loading and downloading state. All shared state lives on the fragment
 * (loading, downloading, page, total, keyword, recordList), and page advances only after a
 * successful page that returned records, so the next request asks for the following page.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.song.LibSearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MusicCollectionObserver implements Observer {
    // 0: search result, 1: downloaded file, otherwise: request failure
    public final int type;
    public final MusicCollectionFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // type is fixed at construction, so each instance serves one stream, and the cast in each
        // case must match what that stream emits or a ClassCastException is thrown.
        switch (this.type) {
            case 0:
                LibSearchResponse libSearchResponse = (LibSearchResponse) obj;
                MusicCollectionFragment musicCollectionFragment = this.fragment;
                ArrayList<LibSearchResponse.Record> arrayList = musicCollectionFragment.recordList;
                // loading and the refresh spinner are cleared before the code is checked, so both
                // a 200 and a non-200 response end the in-flight load.
                musicCollectionFragment.loading = false;
                musicCollectionFragment.binding.swipeRefresh.setRefreshing(false);
                if (libSearchResponse.getCode() == 200) {
                    List<LibSearchResponse.Record> records = libSearchResponse.getData() != null ? libSearchResponse.getData().getRecords() : null;
                    if (records == null || records.isEmpty()) {
                        // An empty first page empties the list, and the placeholder is shown only
                        // when no keyword is set; an empty keyword search leaves the placeholder
                        // as it was.
                        if (musicCollectionFragment.page == 1) {
                            arrayList.clear();
                            musicCollectionFragment.adapter.submitList(arrayList);
                            if (musicCollectionFragment.keyword.isEmpty()) {
                                musicCollectionFragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page means there is nothing more, so the trailing
                            // loader is put into its end-of-pagination state.
                            QuickAdapterHelper quickAdapterHelper = musicCollectionFragment.helper;
                            if (quickAdapterHelper != null) {
                                quickAdapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                            }
                        }
                    } else {
                        // total is read from each response and compared below with the accumulated
                        // size; e.g. total 45 with pages of 20 gives end states false, false, then
                        // true once the list holds 45.
                        musicCollectionFragment.total = libSearchResponse.getData().getTotal();
                        if (musicCollectionFragment.page == 1) {
                            // A first page replaces the list rather than appending to it, and the
                            // placeholder is hidden because there are records to show.
                            arrayList.clear();
                            musicCollectionFragment.binding.layEmpty.getRoot().setVisibility(View.GONE);
                        }
                        arrayList.addAll(records);
                        musicCollectionFragment.adapter.submitList(arrayList);
                        QuickAdapterHelper quickAdapterHelper2 = musicCollectionFragment.helper;
                        if (quickAdapterHelper2 != null) {
                            if (arrayList.size() >= musicCollectionFragment.total) {
                                quickAdapterHelper2.setTrailingLoadState(new LoadState.NotLoading(true));
                            } else {
                                quickAdapterHelper2.setTrailingLoadState(new LoadState.NotLoading(false));
                            }
                        }
                        // page moves on only here, so a failed or empty request leaves it
                        // unchanged and a retry asks for the same page.
                        musicCollectionFragment.page++;
                    }
                    // page can still be 1 here only when the first page came back empty. The
                    // search bar is then hidden unless a keyword is active, so a
                    // search with no hits can still be edited.
                    if (musicCollectionFragment.page == 1) {
                        musicCollectionFragment.binding.llSearchContainer.setVisibility((records == null || records.isEmpty()) && musicCollectionFragment.keyword.isEmpty() ? View.GONE : View.VISIBLE);
                        return;
                    }
                    return;
                }
                // A non-200 code ends paging instead of putting the loader into an error state.
                QuickAdapterHelper quickAdapterHelper3 = musicCollectionFragment.helper;
                if (quickAdapterHelper3 != null) {
                    quickAdapterHelper3.setTrailingLoadState(new LoadState.NotLoading(true));
                    return;
                }
                return;
            case 1:
                File file = (File) obj;
                MusicCollectionFragment musicCollectionFragment2 = this.fragment;
                // The busy state is undone before playback: the flag is cleared, the dialog hidden
                // and the list made tappable again.
                musicCollectionFragment2.downloading = false;
                musicCollectionFragment2.dismissLoading();
                musicCollectionFragment2.binding.recyclerView.setEnabled(true);
                // Name, id and liked come from fragment fields rather than from the File, so they
                // must be stored before the download is requested.
                musicCollectionFragment2.playSong(file.getPath(), musicCollectionFragment2.fileName, musicCollectionFragment2.fileId, musicCollectionFragment2.liked);
                return;
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                // Every failure clears loading and the spinner, because the failed request may
                // have been a list load.
                fragment.loading = false;
                fragment.binding.swipeRefresh.setRefreshing(false);
                QuickAdapterHelper quickAdapterHelper4 = fragment.helper;
                if (quickAdapterHelper4 != null) {
                    // The trailing loader goes into its error state for every failed request type.
                    quickAdapterHelper4.setTrailingLoadState(new LoadState.Error(new Exception(fragment.getString(R.string.loading_file_failed))));
                }
                // Only a download failure also clears downloading, hides the dialog and re-enables
                // the list; the toast is the same in both branches.
                if (baseFailed.getApiType() == ApiType.FILE_DOWNLOAD) {
                    fragment.downloading = false;
                    fragment.dismissLoading();
                    fragment.binding.recyclerView.setEnabled(true);
                    fragment.showToast(fragment.getString(R.string.loading_file_failed, fragment.getString(R.string.network_error_sever_error)));
                    return;
                }
                fragment.showToast(fragment.getString(R.string.loading_file_failed, fragment.getString(R.string.network_error_sever_error)));
                return;
        }
    }

    public MusicCollectionObserver(MusicCollectionFragment musicCollectionFragment, int i) {
        this.type = i;
        this.fragment = musicCollectionFragment;
    }
}
