package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.view.range.OnRangeChangedListener;
import com.daltafen.guitar_android.view.range.RangeSeekBar;

class LibraryFragment$1 implements OnRangeChangedListener {
    public final LibraryFragment outer;

    public LibraryFragment$1(LibraryFragment libraryFragment) {
        this.outer = libraryFragment;
    }

    /**
     * Any thumb move switches to BPM filtering (mode 1), hides the end marker and reloads from
     * page 1 with the new bounds.
     */
    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar) {
        this.outer.minBpm = rangeSeekBar.getLeftSeekBar().getValue();
        this.outer.maxBpm = rangeSeekBar.getRightSeekBar().getValue();
        this.outer.rangeMode = 1;
        this.outer.page = 1;
        this.outer.songAdapter.setEndVisible(false);
        this.outer.loadSongs(this.outer.page, true);
    }
}
