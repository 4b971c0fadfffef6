/*
 * On a picker-view blink, cancels pending BLE sends and sends the blinked note's chord with
 * playback on. It does this only while the picker reports a current note with a non-null note
 * string.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.view.song.SongPickerView;

class SongPlayerActivity$6 implements SongPickerView.OnBlinkListener {
    public final SongPlayerActivity activity;

    public SongPlayerActivity$6(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBlink(String note) {
        SongPickerView.NoteInfo currentNoteInfo = this.activity.binding.songPickerView.getCurrentNoteInfo();
        // 如果当前没有音符，则返回
        if (currentNoteInfo == null||currentNoteInfo.note == null) return;
        this.activity.bleCore.cancelALl();
        this.activity.lastSentNote = note;
        this.activity.sendNote(note, true);
    }
}
