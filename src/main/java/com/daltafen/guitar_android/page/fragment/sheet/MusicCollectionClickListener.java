/*
 * Handles the two search-bar clicks of MusicCollectionFragment. Mode 0 runs a search with the
 * trimmed input text; any other mode clears the input, hides the clear icon and reloads with an
 * empty keyword.
 */
package com.daltafen.guitar_android.page.fragment.sheet;

import android.view.View;

import com.daltafen.guitar_android.databinding.FragmentMusicCollectionBinding;

public final class MusicCollectionClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicCollectionFragment fragment;

    public MusicCollectionClickListener(MusicCollectionFragment musicCollectionFragment, int i) {
        this.mode = i;
        this.fragment = musicCollectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Because of the trim, input of only spaces searches with an empty keyword.
                fragment.keyword = fragment.binding.etSong.getText().toString().trim();
                fragment.refreshData();
                return;
            }
            default: {
                fragment.binding.etSong.setText("");
                fragment.binding.ivClearSearch.setVisibility(View.INVISIBLE);
                fragment.keyword = "";
                fragment.refreshData();
                return;
            }
        }
    }
}
