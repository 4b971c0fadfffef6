/*
 * Small tasks for the verify activity that are run or posted, chosen by step. Steps 2 and 4 set
 * noteFound so device input starts being matched. Steps 0 and 1 scroll the score to its first
 * note. Step 3 advances the picker, records the new note as lastNote, scrolls to it and sends it.
 * Any other step shows the nearby-equipment tip.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.databinding.ActivityComposeVerifyBinding;
import com.daltafen.guitar_android.view.song.SongPickerView;

public final class VerifyActivityRunnable implements Runnable {

    public final ComposeVerifyActivity activity;
    public final int step; // 0,1=scroll to start, 2,4=noteFound=true, 3=advance, other=showTip

    public VerifyActivityRunnable(ComposeVerifyActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        int i;
        switch (step) {
            case 4:
                activity.noteFound = true;
                return;
            case 3:
                i = ComposeVerifyActivity.defaultFlag;
                SongPickerView.NoteInfo nextNote = activity.binding.songPickerView.advanceNote();
                // When the picker returns no next note, lastNote keeps its old value and nothing
                // is scrolled or sent.
                if (nextNote != null) {
                    // lastNote is the note the silicone-paddle handler checks key presses against,
                    // so it is updated before the send.
                    activity.lastNote = nextNote.note;
                    activity.binding.songScrollView.scrollToNote(nextNote.lineIndex, nextNote.noteIndex);
                    activity.sendNote(activity.lastNote);
                }
                return;
            case 2:
                activity.noteFound = true;
                return;
            case 1:
                i = ComposeVerifyActivity.defaultFlag;
                activity.binding.songScrollView.scrollToNote(0, 0);
                return;
            case 0:
                i = ComposeVerifyActivity.defaultFlag;
                activity.binding.songScrollView.scrollToNote(0, 0);
                return;
            default:
                activity.showNearbyEquipmentTip();
                return;
        }
    }
}
