/*
 * Receives song-list and failure results for UserSheetMusicFragment and writes them into its views
 * and paging state. The type given at construction picks the branch: 0 treats the value as an
 * OwnerSongResponse, and any other value as a BaseFailed. Both branches stop the refresh spinner
 * and clear the adapter's selectionMode, so scroll loading can resume after either outcome.
 */
package com.daltafen.guitar_android.page.fragment.user;

import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;

import java.util.ArrayList;
import java.util.List;

public final class UserSheetMusicObserver implements Observer<Object> {
    private final int type;
    private final UserSheetMusicFragment fragment;

    public UserSheetMusicObserver(UserSheetMusicFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // type 0: song list result, otherwise: request failure
    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                OwnerSongResponse response = (OwnerSongResponse) t;

                fragment.binding.swipeRefresh.setRefreshing(false);

                fragment.adapter.selectionMode = false;

                // A missing response or data only changes the screen on page 1, where it shows the
                // empty view and clears the list; on later pages nothing changes and page is not
                // advanced, so the next scroll asks for the same page again.
                if (response == null || response.getData() == null) {
                    if (fragment.page == 1) {
                        fragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                        fragment.adapter.submitList(new ArrayList<>());
                    }
                } else {
                    fragment.binding.layEmpty.getRoot().setVisibility(View.GONE);
                    OwnerSongResponse.Data data = response.getData();
                    List<OwnerSongResponse.Record> items = data.getRecords();
                    if (items == null) {
                        items = new ArrayList<>();
                    }

                    if (fragment.page == 1) {
                        if (items.isEmpty()) {
                            fragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                        }
                        fragment.adapter.submitList(items);
                    } else {
                        // Builds a new list from the adapter's current items plus the new ones,
                        // instead of adding to the list the adapter holds.
                        ArrayList<OwnerSongResponse.Record> current = new ArrayList<>(fragment.adapter.getItems());
                        current.addAll(items);
                        fragment.adapter.submitList(current);
                    }

                    // Example: with getPages() of 3, once page 3 arrives page stays 3 and editMode
                    // becomes true, stopping scroll loading until a refresh; an empty page also
                    // ends paging even if more pages are reported.
                    if (fragment.page < data.getPages() && !items.isEmpty()) {
                        fragment.page++;
                    } else {
                        fragment.adapter.editMode = true;
                    }
                }
                return;

            default:
                BaseFailed result = (BaseFailed) t;
                fragment.binding.swipeRefresh.setRefreshing(false);
                fragment.adapter.selectionMode = false;
                return;
        }
    }
}
