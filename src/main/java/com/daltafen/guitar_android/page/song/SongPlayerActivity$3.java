package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.model.song.SongSection;
import com.daltafen.guitar_android.view.song.SideTabLayout;

class SongPlayerActivity$3 implements SideTabLayout.OnTabSelectedListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$3(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(SongSection tab) {
        if (tab.getStartLine() > 0)
            this.activity.binding.songPickerView.setSelectedLine(tab.getStartLine() - 1);
        else this.activity.binding.songPickerView.setSelectedLine(0);
    }
}
