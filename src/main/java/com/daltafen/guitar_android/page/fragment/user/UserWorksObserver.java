/*
 * Applies UserWorksFragment's LiveData results to its list, paging state and playback. The type
 * given at construction picks the branch: 0 expects a LibSearchResponse page, 1 the downloaded
 * File, and any other value a BaseFailed. A page result merges into fragment.records, sets the
 * trailing load state and advances page. A downloaded file ends the download state and starts
 * playback with the song details stored at click time. A failure stops the refresh, puts the
 * trailer in its error state and, for FILE_DOWNLOAD failures, also ends the download state.
 */
package com.daltafen.guitar_android.page.fragment.user;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.song.LibSearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class UserWorksObserver implements Observer<Object> {
    private final int type;
    private final UserWorksFragment fragment;

    public UserWorksObserver(UserWorksFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // type 0: works list result, 1: downloaded file, otherwise: request failure
    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                LibSearchResponse result = (LibSearchResponse) t;
                ArrayList<LibSearchResponse.Record> recordList = fragment.records;

                fragment.binding.swipeRefresh.setRefreshing(false);

                // A missing response or data sets the trailer to NotLoading with the end flag, so
                // no further loads are attempted.
                if (result != null && result.getData() != null) {
                    List<LibSearchResponse.Record> items = result.getData().getRecords();
                    long totalRecords = result.getData().getTotal();

                    // A null record list leaves the list, the trailer and page unchanged; only the
                    // spinner stops.
                    if (items != null) {
                        if (fragment.page == 1) {
                            recordList.clear();
                            recordList.addAll(items);
                            fragment.adapter.submitList(recordList);
                        } else {
                            if (!items.isEmpty()) {
                                // Skip records already in the list
                                HashSet<String> idSet = new HashSet<>();
                                for (LibSearchResponse.Record item : recordList) {
                                    idSet.add(item.getFileId());
                                }
                                for (LibSearchResponse.Record item : items) {
                                    if (!idSet.contains(item.getFileId()))
                                        recordList.add(item);
                                }

                                fragment.adapter.submitList(recordList);
                            }
                        }

                        if (fragment.adapterHelper != null) {
                            // Example: with a total of 25, holding 25 records sets the end flag,
                            // and holding 20 keeps loading open. Skipped duplicates do not count
                            // toward the size.
                            if (recordList.size() >= totalRecords) {
                                fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                            } else {
                                fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                            }
                        }

                        // Advanced only after a non-null record list, so a retry after a failure
                        // requests the same page.
                        fragment.page++;
                    }
                } else {
                    if (fragment.adapterHelper != null)
                        fragment.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                }
                return;

            case 1:
                File playFile = (File) t;
                fragment.downloading = false;
                fragment.dismissLoading();
                fragment.binding.recyclerView.setEnabled(true);
                // Plays the downloaded path with the name, id and liked state saved when the item
                // was clicked.
                fragment.playSong(playFile.getPath(), fragment.songName, fragment.fileId, fragment.liked);
                return;

            default:
                BaseFailed result2 = (BaseFailed) t;
                fragment.binding.swipeRefresh.setRefreshing(false);
                // The trailer's error state is set for every failure, including a file download
                // failure.
                if (fragment.adapterHelper != null)
                    fragment.adapterHelper.setTrailingLoadState(new LoadState.Error(new Exception(fragment.getString(R.string.loading_file_failed))));

                // Only a download failure also unlocks the list and hides the loading view that
                // the click listener showed; both branches show the same toast.
                if (result2.getApiType() == ApiType.FILE_DOWNLOAD) {
                    fragment.downloading = false;
                    fragment.dismissLoading();
                    fragment.binding.recyclerView.setEnabled(true);
                    fragment.showToast(fragment.getString(R.string.loading_file_failed, fragment.getString(R.string.network_error_sever_error)));
                } else {
                    fragment.showToast(fragment.getString(R.string.loading_file_failed, fragment.getString(R.string.network_error_sever_error)));
                }
                return;
        }
    }
}
