/*
 * Click handler for four entry points of the list fragment, chosen by caseId. Ids 0 and default
 * open the hot-song screen, id 1 opens search and id 2 opens the random-song screen.
 */
package com.daltafen.guitar_android.page.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltafen.guitar_android.page.song.HotSongActivity;
import com.daltafen.guitar_android.page.song.RandomSongActivity;
import com.daltafen.guitar_android.page.song.SearchActivity;

public final class ListClickListener implements View.OnClickListener {
    public final int caseId;
    public final ListFragment fragment;

    public ListClickListener(ListFragment basicFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = basicFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0: {
                Bundle bundle = new Bundle();
                // The same activity serves both hot-song entries; only this int extra tells them
                // apart, with 1 here and 0 in the default branch.
                bundle.putInt("type", 1);
                fragment.startPageWithExtras(HotSongActivity.class, bundle);
                return;
            }
            case 1:
                fragment.startPage(SearchActivity.class);
                return;
            case 2:
                fragment.startPage(RandomSongActivity.class);
                return;
            default: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                fragment.startPageWithExtras(HotSongActivity.class, bundle);
                return;
            }
        }
    }
}
