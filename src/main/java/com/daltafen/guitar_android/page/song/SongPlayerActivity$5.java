/*
 * Handles a note played on the picker view, unless a scroll snap happened in the last 100 ms. It
 * stamps lastNotePlayedTime, stores the line, in-line and global note index, then scrolls the
 * scroll view to that note. The global index is set before updateAnimationDuration because that
 * method looks up the MIDI beat unit by it.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;

import com.daltafen.guitar_android.view.song.SongPickerView;

class SongPlayerActivity$5 implements SongPickerView.OnNotePlayedListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$5(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNotePlayed(int lineIndex, int noteIndex, String note) {
        if (System.currentTimeMillis() - this.activity.lastScrollTime < 100) return;
        this.activity.lastNotePlayedTime = System.currentTimeMillis();
        this.activity.currentLine = lineIndex;
        this.activity.currentNoteIndex = noteIndex;
        this.activity.globalNoteIndex = SongPlayerActivity.getGlobalNoteIndex(this.activity, lineIndex, noteIndex);
        Log.d("SongPlayerActivity", "currentGlobalIndex: " + this.activity.globalNoteIndex + " 播放音符: " + note + " 行: " + lineIndex + " 索引: " + noteIndex);
        this.activity.updateAnimationDuration();
        this.activity.binding.songScrollView.scrollToNote(lineIndex, noteIndex);
    }
}
