/*
 * Bridges the score scroll view, the song picker and the completion dialog of the verify activity.
 * The activity's sending and initialized flags stop the two views from echoing each other. A
 * played picker note scrolls the score with initialized set, and a snapped chord selects the
 * picker note with sending set. Blink and line-selection events call cancelALl and then send the
 * picker's current note. Finishing the song shows a one-time, non-cancelable tip whose button
 * leads to publishing.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityComposeVerifyBinding;
import com.daltafen.guitar_android.page.fragment.search.ViewClickHandler;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.view.song.SongPickerView;
import com.daltafen.guitar_android.view.song.SongScrollView;

/**
 * 接收滚动、选择器、完成等回调的合并监听器。
 */
public final class VerifyActivityCallbacks implements SongScrollView.OnScrollResultListener, BottomDialogUtils.OnDialogConfirmListener, SongPickerView.OnNotePlayedListener, SongPickerView.OnBlinkListener, SongPickerView.OnLineSelectedListener, SongPickerView.OnSongFinishedListener {

    public final ComposeVerifyActivity activity;

    public VerifyActivityCallbacks(ComposeVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChordSnapped(SongScrollView.ChordInfo chordInfo) {
        if (chordInfo == null) {
            int i = ComposeVerifyActivity.defaultFlag;
            return;
        }
        // Set by onNotePlayed while it scrolls, so a snap caused by that scroll is swallowed here,
        // and the flag is cleared, instead of reselecting the picker note.
        if (activity.initialized) {
            activity.initialized = false;
            return;
        }
        // sending stays true across selectNote so that onNotePlayed, if triggered by it, does not
        // scroll the score back.
        activity.sending = true;
        activity.binding.songPickerView.selectNote(chordInfo.lineIndex, chordInfo.noteIndex);
        activity.sending = false;
    }

    @Override
    public void onSongFinished() {
        // detailLoaded is set before the finishing check, so the tip is attempted once per
        // activity even if that attempt is skipped.
        if (activity.detailLoaded) return;
        activity.detailLoaded = true;
        // 滚动到末尾
        activity.binding.songScrollView.scrollToEnd();
        // The scroll to the end still happens, but no dialog is built for an activity that is
        // finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 显示完成提示弹窗
        String tip = activity.getString(R.string.compose_verify_complete);
        String buttonText = activity.getString(R.string.next_step);
        // A new callbacks instance on the same activity is handed to the confirm button's handler.
        VerifyActivityCallbacks listener = new VerifyActivityCallbacks(activity);

        // Any earlier tip held in the shared static slot is dismissed before the slot is
        // overwritten.
        BottomDialogUtils.dismissAlertDialog(BottomDialogUtils.tipDialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.init();
        builder.setContentView(R.layout.dialog_ok_tip);
        // Not cancelable, so the tip is meant to be left through its confirm button.
        builder.params.cancelable = false;
        builder.setWidth(SizeUtils.dp2px(activity, 280.0F));
        builder.setText(R.id.tv_content, tip);
        builder.setText(R.id.tv_confirm, buttonText);
        builder.setOnClickListener(R.id.tv_confirm, new ViewClickHandler(listener, 1));
        BottomDialogUtils.tipDialog = builder.build();
        BottomDialogUtils.tipDialog.show();
    }

    @Override
    public void onNotePlayed(int lineIndex, int noteIndex, String noteName) {
        if (activity.sending) return;
        activity.initialized = true;
        activity.binding.songScrollView.scrollToNote(lineIndex, noteIndex);
        activity.initialized = false;
    }

    @Override
    public void onBlink(String note) {
        int i = ComposeVerifyActivity.defaultFlag;
        SongPickerView.NoteInfo currentNoteInfo = activity.binding.songPickerView.getCurrentNoteInfo();
        // The note parameter is overwritten with the picker's current note, so the value passed in
        // is never what gets sent.
        if (currentNoteInfo != null && (note = currentNoteInfo.note) != null) {
            activity.bleCore.cancelALl();
            activity.sendNote(note);
        }
    }

    @Override
    public void onConfirm() {
        int i = ComposeVerifyActivity.defaultFlag;
        activity.openPublish();
    }

    @Override
    public void onLineSelected(int lineIndex) {
        int i = ComposeVerifyActivity.defaultFlag;
        SongPickerView.NoteInfo currentNote = activity.binding.songPickerView.getCurrentNoteInfo();
        if (currentNote != null) {
            activity.bleCore.cancelALl();
            // Unlike onBlink, a non-null NoteInfo whose note is null is still passed to sendNote.
            activity.sendNote(currentNote.note);
        }
    }
}
