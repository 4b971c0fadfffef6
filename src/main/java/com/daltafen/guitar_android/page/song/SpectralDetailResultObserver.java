/*
 * Observes view-model results for the spectral detail and tutorial screens. The type chosen at
 * construction decides which activity the stored NetworkActivity is cast to and how the value is
 * read. Type 0 handles a song delete, and type 1 merges a page of search results into the list and
 * updates the paging state. Types 2 and 3 end a file download by clearing the busy flag and
 * re-enabling the list, and any other type shows a tutorial message. Each branch casts the
 * activity without a check, so the activity passed in must match the type.
 */
package com.daltafen.guitar_android.page.song;

import androidx.lifecycle.Observer;

import com.chad.library.adapter4.loadState.LoadState;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivitySpectralDetailBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.LibSearchResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class SpectralDetailResultObserver implements Observer {
    public final int type;
    public final NetworkActivity activity;

    public SpectralDetailResultObserver(NetworkActivity networkActivity, int i) {
        this.type = i;
        this.activity = networkActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                SpectralDetailActivity spectralDetailActivity = (SpectralDetailActivity) activity;
                BaseResponse baseResponse = (BaseResponse) obj;
                int i2 = SpectralDetailActivity.DEFAULT_VALUE;
                spectralDetailActivity.dismissLoadingDialog();
                // Non-200 codes only hide the loading dialog, with no message.
                if (baseResponse.getCode() == 200) {
                    spectralDetailActivity.showToast(spectralDetailActivity.getString(R.string.the_song_was_deleted_successfully));
                    spectralDetailActivity.refreshList();
                    return;
                }
                return;
            case 1:
                SpectralDetailActivity spectralDetailActivity2 = (SpectralDetailActivity) activity;
                LibSearchResponse response = (LibSearchResponse) obj;
                ArrayList arrayList = spectralDetailActivity2.lists;
                // The refresh spinner stops for every response, including null or empty ones.
                spectralDetailActivity2.binding.swipeRefresh.setRefreshing(false);
                if (response != null && response.getData() != null && response.getData().getRecords() != null) {
                    List<LibSearchResponse.Record> records = response.getData().getRecords();
                    long total = response.getData().getTotal();
                    // Page 1 replaces the whole list and later pages are appended; page advances
                    // further down after each response that has a record list.
                    if (spectralDetailActivity2.page == 1) {
                        arrayList.clear();
                        arrayList.addAll(records);
                        spectralDetailActivity2.sheetAdapter.submitList(arrayList);
                    } else if (records != null && !records.isEmpty()) {
                        // Append only records whose file id is not already listed
                        HashSet hashSet = new HashSet();
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            hashSet.add(((LibSearchResponse.Record) it.next()).getFileId());
                        }
                        // Records whose id is already listed are skipped, but the set is not
                        // updated while adding, so two records with the same id inside one new
                        // page are both added.
                        for (LibSearchResponse.Record record : records) {
                            if (!hashSet.contains(record.getFileId())) {
                                arrayList.add(record);
                            }
                        }
                        spectralDetailActivity2.sheetAdapter.submitList(arrayList);
                    }
                    // The end of data is reached when the list size reaches the server total: 40
                    // listed of 40 sets end reached, and 20 of 40 leaves more to load. Skipped
                    // duplicates keep the list smaller than the sum of the pages.
                    if (arrayList.size() >= total) {
                        spectralDetailActivity2.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                    } else {
                        spectralDetailActivity2.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                    }
                    // Advances even when a later page came back empty.
                    spectralDetailActivity2.page++;
                    return;
                }
                // A null response, null data or null record list is treated as the end of data,
                // and page does not advance.
                spectralDetailActivity2.adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                return;
            case 2:
                SpectralDetailActivity spectralDetailActivity3 = (SpectralDetailActivity) activity;
                File file = (File) obj;
                // Clears the busy flag set by SpectralDetailItemListener, so the list accepts taps
                // again.
                spectralDetailActivity3.initialized = false;
                spectralDetailActivity3.dismissLoadingDialog();
                spectralDetailActivity3.binding.rvSong.setEnabled(true);
                // Opens the downloaded path with the title, id and like state stored when the
                // record was tapped.
                spectralDetailActivity3.openSongPlayer(file.getPath(), spectralDetailActivity3.title, spectralDetailActivity3.sourceName, spectralDetailActivity3.loading);
                return;
            case 3:
                SpectralDetailActivity spectralDetailActivity4 = (SpectralDetailActivity) activity;
                BaseFailed baseFailed = (BaseFailed) obj;
                // Resets the download state for any failure, and also stops the refresh spinner
                // and marks the trailing load as failed, whichever request failed.
                spectralDetailActivity4.initialized = false;
                spectralDetailActivity4.dismissLoadingDialog();
                spectralDetailActivity4.binding.rvSong.setEnabled(true);
                spectralDetailActivity4.binding.swipeRefresh.setRefreshing(false);
                spectralDetailActivity4.adapterHelper.setTrailingLoadState(new LoadState.Error(new Exception(spectralDetailActivity4.getString(R.string.loading_file_failed))));
                // The generic server-error text is inserted into the loading-failed message as its
                // format argument.
                spectralDetailActivity4.showToast(spectralDetailActivity4.getString(R.string.loading_file_failed, new Object[]{spectralDetailActivity4.getString(R.string.network_error_sever_error)}));
                return;
            default:
                TutorialActivity tutorialActivity = (TutorialActivity) activity;
                String str = (String) obj;
                int i3 = TutorialActivity.DEFAULT_TAB;
                // Skips the message once the activity is finishing or destroyed, and ignores null
                // or empty strings.
                if (!tutorialActivity.isFinishing() && !tutorialActivity.isDestroyed() && str != null && !str.isEmpty()) {
                    tutorialActivity.showToastReplacing(str);
                    return;
                }
                return;
        }
    }
}
