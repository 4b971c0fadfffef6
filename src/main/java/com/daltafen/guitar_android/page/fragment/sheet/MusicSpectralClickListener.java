/*
 * Handles taps and pull-to-refresh for the spectral list, with the type given at construction
 * deciding what a tap does. Type 0 asks the host activity to show its add dialog. Any other type
 * opens the detail screen for the tapped item, passing its name and collectId in a Bundle. Refresh
 * reloads through the fragment's loadData whatever the type.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.page.song.MySheetMusicActivity;
import com.daltafen.guitar_android.page.song.SpectralDetailActivity;

public final class MusicSpectralClickListener implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    // 0: add item clicked, otherwise: spectral item clicked
    public final int type;
    public final MusicSpectralFragment fragment;

    public MusicSpectralClickListener(MusicSpectralFragment musicSpectralFragment, int i) {
        this.type = i;
        this.fragment = musicSpectralFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.fragment.loadData();
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.type) {
            case 0:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                // The add dialog is shown only when the fragment is hosted by
                // MySheetMusicActivity; in any other activity the tap does nothing.
                if (requireActivity instanceof MySheetMusicActivity) {
                    ((MySheetMusicActivity) requireActivity).showAddSpectralDialog();
                    return;
                }
                return;
            default:
                // The adapter item is cast to SpectralListResponse.Data, so this type is for
                // adapters holding that item type.
                SpectralListResponse.Data data = (SpectralListResponse.Data) baseQuickAdapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("name", data.getCollectName());
                // collectId is stored as an int, so the receiving screen has to read it back as an
                // int under the same key.
                bundle.putInt("collectId", data.getCollectId());
                fragment.startPageWithExtras(SpectralDetailActivity.class, bundle);
                return;
        }
    }
}
