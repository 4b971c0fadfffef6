/*
 * Routes LiveData emissions for the spectral list, with the type given at construction choosing
 * the stream. Type 0 receives the list and replaces the adapter's contents, showing the empty
 * placeholder when the response or its data is null or empty. Every other type receives a
 * BaseResponse from a change and reloads the list through loadData on a 200 code.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.FragmentMusicSpectralBinding;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.SpectralListResponse;

import java.util.ArrayList;
import java.util.List;

public final class MusicSpectralObserver implements Observer {
    // 0: spectral list, otherwise: result of a change that triggers a reload
    public final int type;
    public final MusicSpectralFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                SpectralListResponse spectralListResponse = (SpectralListResponse) obj;
                // loading and the refresh spinner are cleared first, so they end on every outcome,
                // including a null response.
                fragment.loading = false;
                fragment.binding.swipeRefresh.setRefreshing(false);
                if (spectralListResponse != null) {
                    List<SpectralListResponse.Data> data = spectralListResponse.getData();
                    if (data == null || data.isEmpty()) {
                        fragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                        // A new empty list is submitted so the old items disappear along with the
                        // placeholder being shown.
                        fragment.adapter.submitList(new ArrayList());
                        return;
                    } else {
                        fragment.binding.layEmpty.getRoot().setVisibility(View.GONE);
                        fragment.adapter.submitList(data);
                        return;
                    }
                }
                // A null response is treated like an empty list: placeholder shown, adapter
                // cleared.
                fragment.binding.layEmpty.getRoot().setVisibility(View.VISIBLE);
                fragment.adapter.submitList(new ArrayList());
                return;
            case 1:
                BaseResponse baseResponse = (BaseResponse) obj;
                // Case 1 and the default case behave the same: only a 200 code triggers loadData,
                // and other codes leave the list as it is.
                if (baseResponse.getCode() == 200) {
                    fragment.loadData();
                    return;
                }
                return;
            default:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                if (baseResponse2.getCode() == 200) {
                    fragment.loadData();
                    return;
                }
                return;
        }
    }

    public MusicSpectralObserver(MusicSpectralFragment musicSpectralFragment, int i) {
        this.type = i;
        this.fragment = musicSpectralFragment;
    }
}
