/*
 * Forwards a ranking-row tap to the list fragment's onRankItemClick. caseId is stored, but both
 * branches make the same call with the tapped item, so every id behaves alike.
 */
package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.adapter.RankAdapter;
import com.daltafen.guitar_android.model.song.RankResponse;

public final class RankItemClickListener implements RankAdapter.OnItemClickListener {
    public final int caseId;
    public final ListFragment fragment;

    public RankItemClickListener(ListFragment listFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = listFragment;
    }

    @Override
    public final void onItemClick(RankResponse.DataBean dataBean) {
        switch (caseId) {
            case 0:
                this.fragment.onRankItemClick(dataBean);
                return;
            default:
                fragment.onRankItemClick(dataBean);
                return;
        }
    }
}
