/*
 * When a picker line is selected, highlights the matching side tab, whose lines count from 1. If
 * the picker then has a current note, it cancels pending BLE sends and sends that note's chord and
 * melody. sendNote reads sendIndex to pick the beat unit, so sendIndex is set to the note's global
 * index first and left one below it afterwards.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.view.song.SongPickerView;

class SongPlayerActivity$7 implements SongPickerView.OnLineSelectedListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$7(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLineSelected(int lineIndex) {
        this.activity.binding.sideTabLayout.setSelectedByLine(lineIndex + 1);
        SongPickerView.NoteInfo currentNoteInfo = this.activity.binding.songPickerView.getCurrentNoteInfo();
        // 如果当前没有音符，则返回
        if (currentNoteInfo == null) return;
        this.activity.bleCore.cancelALl();
        this.activity.lastSentNote = currentNoteInfo.note;
        this.activity.globalNoteIndex = SongPlayerActivity.getGlobalNoteIndex(this.activity, currentNoteInfo.lineIndex, currentNoteInfo.noteIndex);
        this.activity.sendIndex = this.activity.globalNoteIndex;
        this.activity.sendNote(this.activity.lastSentNote, true);
        this.activity.sendIndex = this.activity.globalNoteIndex - 1;
    }
}
