/*
 * Routes LiveData emissions for the record screen, with the type given to the constructor choosing
 * one of four streams: delete results, record pages, downloaded files and failures. A successful
 * delete reloads the list. Record pages are merged into the fragment's recordList, and the paging
 * state is updated through the fragment's helper. A downloaded file is played with the details
 * MusicRecordClickListener stored at tap time. A failure resets the loading state and, for
 * downloads, the downloading state. All shared state lives on the fragment, and page advances
 * after each response whose records list is not null.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.FragmentMusicRecordBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.LibSearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MusicRecordObserver implements Observer {
    // 0: delete result, 1: record list, 2: downloaded file, otherwise: request failure
    public final int type;
    public final MusicRecordFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                // Only a 200 code reloads the list and shows the toast; other codes do nothing.
                if (baseResponse.getCode() == 200) {
                    fragment.loadData();
                    fragment.showToast(fragment.getString(R.string.the_record_has_been_deleted));
                    return;
                }
                return;
            case 1:
                LibSearchResponse libSearchResponse = (LibSearchResponse) obj;
                ArrayList<LibSearchResponse.Record> arrayList = fragment.recordList;
                // loading and the spinner are cleared first, so they end even when the response or
                // its data is null.
                fragment.loading = false;
                fragment.binding.swipeRefresh.setRefreshing(false);
                if (libSearchResponse != null && libSearchResponse.getData() != null) {
                    List<LibSearchResponse.Record> records = libSearchResponse.getData().getRecords();
                    long total = libSearchResponse.getData().getTotal();
                    // A null records list leaves recordList, the paging state and page unchanged.
                    if (records != null) {
                        int i = fragment.page;
                        // i holds the page this response belongs to; page becomes i + 1 below for
                        // first and later pages alike, including an empty later page.
                        if (i == 1) {
                            arrayList.clear();
                            arrayList.addAll(records);
                            // An empty first page shows the placeholder and leaves the trailing
                            // loader state as it was.
                            if (arrayList.isEmpty()) {
                                fragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                            } else {
                                fragment.binding.layEmpty.getRoot().setVisibility(View.GONE);
                                QuickAdapterHelper quickAdapterHelper = fragment.helper;
                                if (quickAdapterHelper != null) {
                                    // The end state is set once the list holds total records; e.g.
                                    // 20 of 45 keeps paging on, while 45 of 45 ends it.
                                    if (arrayList.size() >= total) {
                                        quickAdapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                                    } else {
                                        quickAdapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                                    }
                                }
                            }
                            fragment.adapter.submitList(arrayList);
                        } else {
                            if (!records.isEmpty()) {
                                // Skip records already in the list
                                HashSet hashSet = new HashSet();
                                Iterator<LibSearchResponse.Record> it = arrayList.iterator();
                                while (it.hasNext()) {
                                    hashSet.add(it.next().getFileId());
                                }
                                // Only records whose fileId is not yet in the list are appended,
                                // so a record that shows up again on a later page is not shown
                                // twice.
                                for (LibSearchResponse.Record record : records) {
                                    if (!hashSet.contains(record.getFileId())) {
                                        arrayList.add(record);
                                    }
                                }
                                fragment.adapter.submitList(arrayList);
                            }
                            // The paging state is updated even when the later page was empty,
                            // comparing the unchanged size with total.
                            QuickAdapterHelper quickAdapterHelper2 = fragment.helper;
                            if (quickAdapterHelper2 != null) {
                                if (arrayList.size() >= total) {
                                    quickAdapterHelper2.setTrailingLoadState(new LoadState.NotLoading(true));
                                } else {
                                    quickAdapterHelper2.setTrailingLoadState(new LoadState.NotLoading(false));
                                }
                            }
                        }
                        // page advances even after an empty later page, so the next load-more
                        // requests the page after it.
                        fragment.page = i + 1;
                        return;
                    }
                    return;
                }
                // A null response or null data ends paging instead of putting the loader into an
                // error state.
                QuickAdapterHelper quickAdapterHelper3 = fragment.helper;
                if (quickAdapterHelper3 != null) {
                    quickAdapterHelper3.setTrailingLoadState(new LoadState.NotLoading(true));
                    return;
                }
                return;
            case 2:
                File file = (File) obj;
                // The download busy state is undone before playback, mirroring what the click
                // listener set before requesting the file.
                fragment.downloading = false;
                fragment.dismissLoading();
                fragment.binding.recyclerView.setEnabled(true);
                // fileName, fileId and liked were stored at tap time.
                fragment.playSong(file.getPath(), fragment.fileName, fragment.fileId, fragment.liked);
                return;
            default:
                // Every failure clears loading and sets the trailing loader to error; only
                // download failures also clear downloading, hide the dialog and re-enable the
                // list.
                BaseFailed baseFailed = (BaseFailed) obj;
                fragment.loading = false;
                fragment.binding.swipeRefresh.setRefreshing(false);
                QuickAdapterHelper quickAdapterHelper4 = fragment.helper;
                if (quickAdapterHelper4 != null) {
                    quickAdapterHelper4.setTrailingLoadState(new LoadState.Error(new Exception(fragment.getString(R.string.loading_file_failed))));
                }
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

    public MusicRecordObserver(MusicRecordFragment musicRecordFragment, int i) {
        this.type = i;
        this.fragment = musicRecordFragment;
    }
}
