/*
 * Receives item clicks from the search screen's rank list and keyword flow layout and forwards
 * them to the SearchActivity host. Both type values open the tapped song, and a keyword tap fills
 * the field and searches.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.adapter.HotSongAdapter;
import com.daltafen.guitar_android.databinding.ActivitySearchBinding;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.daltafen.guitar_android.view.flowlayout.ExpandableFlowLayout;

public final class SearchItemClickListener implements ExpandableFlowLayout.OnItemClickListener, HotSongAdapter.OnItemClickListener {
    public final int type;
    public final SearchActivity host;

    public SearchItemClickListener(SearchActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void onItemClick(SearchRankResponse.DataBean dataBean) {
        switch (this.type) {
            case 1:
                this.host.openSong(dataBean);
                break;
            default:
                this.host.openSong(dataBean);
                break;
        }
    }

    @Override
    public void onKeywordClick(String str) {
        host.binding.etSong.setText(str);
        // Puts the cursor after the inserted keyword, so the field is in its final state when
        // search() runs.
        host.binding.etSong.setSelection(host.binding.etSong.length());
        host.search();
    }
}
