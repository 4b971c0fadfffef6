/*
 * Turns a chord the scroll view snapped to into a picker-view selection and a new global note
 * index. This listener and the note-played listener drive each other's view, so a snap within 100
 * ms of a played note is dropped. An accepted snap stamps lastScrollTime, and sendIndex ends one
 * below the snapped index.
 */
package com.daltafen.guitar_android.page.song;

import android.util.Log;

import com.daltafen.guitar_android.view.song.SongScrollView;

class SongPlayerActivity$4 implements SongScrollView.OnScrollResultListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$4(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChordSnapped(SongScrollView.ChordInfo chordInfo) {
        if (chordInfo == null) {
            Log.w("SongPlayerActivity", "onScrollResult: chordInfo is null");
            return;
        }
        if (System.currentTimeMillis() - this.activity.lastNotePlayedTime < 100) return;
        this.activity.lastScrollTime = System.currentTimeMillis();
        this.activity.globalNoteIndex = chordInfo.globalIndex;
        this.activity.sendIndex = chordInfo.globalIndex;
        this.activity.binding.songPickerView.selectNote(chordInfo.lineIndex, chordInfo.noteIndex);
        this.activity.sendIndex = chordInfo.globalIndex - 1;
    }
}
