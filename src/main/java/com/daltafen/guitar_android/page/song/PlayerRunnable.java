/*
 * Tasks posted for the song player, with the action chosen at construction picking one of them:
 * step playback to the next note, scroll back to the current note, show the nearby equipment tip,
 * or, for any other value, open the settings dialog.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.databinding.ActivitySongPlayerBinding;
import com.daltafen.guitar_android.view.song.SongPickerView;

public final class PlayerRunnable implements Runnable {

    public final SongPlayerActivity activity;

    public final int action;

    public PlayerRunnable(SongPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                int unused = SongPlayerActivity.INITIAL_FLAG;
                // A null note leaves all playback state unchanged and sends nothing.
                SongPickerView.NoteInfo advanceNote = activity.binding.songPickerView.advanceNote();
                if (advanceNote != null) {
                    activity.lastSentNote = advanceNote.note;
                    activity.currentLine = advanceNote.lineIndex;
                    activity.currentNoteIndex = advanceNote.noteIndex;
                    // sendIndex counts notes sent and starts at -1 after a reset, so the first
                    // advanced note makes it 0.
                    activity.sendIndex++;
                    activity.updateAnimationDuration();
                    int i = activity.currentLine;
                    int i2 = activity.currentNoteIndex;
                    activity.binding.songPickerView.selectNote(i, i2);
                    // With midiEnabled the scroll is handed to a task posted on the scroll view
                    // instead of scrolling immediately.
                    if (activity.midiEnabled) {
                        activity.binding.songScrollView.post(new androidx.camera.core.processing.n(i, i2, 2, activity));
                    } else {
                        activity.binding.songScrollView.scrollToNote(i, i2);
                    }
                    // The note is sent only after the position, highlight and scroll have been
                    // updated.
                    activity.sendNote(activity.lastSentNote, true);
                    return;
                }
                return;
            case 1:
                int unused2 = SongPlayerActivity.INITIAL_FLAG;
                activity.binding.songScrollView.scrollToNote(activity.currentLine, activity.currentNoteIndex);
                return;
            case 2:
                activity.showNearbyEquipmentTip();
                return;
            default:
                activity.showSettingsDialog();
                return;
        }
    }
}
