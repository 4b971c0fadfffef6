/*
 * Dispatches the chord editor screen's clicks by action code. Code 0 closes the screen. Code 1
 * checks the edited lyrics and either shows a warning dialog or saves drafts and opens the verify
 * screen. Any other code builds the style pack bottom sheet. The sheet works on copies of the
 * activity's tone, tempo, drum and pick settings held in one-element arrays; picker listeners
 * write into these arrays and refresh the sheet, and only the confirm button copies them back onto
 * the activity.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.content.Intent;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityComposeChordEditorBinding;
import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.model.song.CharChordPair;
import com.daltafen.guitar_android.model.song.LyricsLineModel;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public final class ComposeChordEditorClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The editor activity whose binding, fields and helpers every branch reads. It is not
     * null-checked.
     */
    public final ComposeChordEditorActivity activity;

    public ComposeChordEditorClickListener(ComposeChordEditorActivity composeChordEditorActivity, int i) {
        this.action = i;
        this.activity = composeChordEditorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ComposeChordEditorActivity composeChordEditorActivity = this.activity;
        switch (action) {
            case 0:
                composeChordEditorActivity.finish();
                return;
            case 1:
                // 校验：至少4行，且每行都有和弦
                List<LyricsLineModel> editedLines = composeChordEditorActivity.binding.lyricsEdit.getEditedLines();
                // Fewer than four lines stops here with the minimum-lines tip, before any chord
                // check is made. Three lines that all have chords still fail this check.
                if (editedLines.size() < 4) {
                    // The one-slot array lets the dismiss listener, which is built before the
                    // dialog exists, reach the dialog once it is created and stored below.
                    AlertDialog[] alertDialogArr = new AlertDialog[1];
                    AlertDialog.Builder builder = new AlertDialog.Builder(composeChordEditorActivity);
                    builder.setLayout(R.layout.dialog_min_lines_tip);
                    builder.applyDefaults();
                    builder.setWidth(SizeUtils.dp2px(composeChordEditorActivity, 320.0f));
                    builder.params.outsideTouchCancelable = true;
                    builder.setOnClickListener(R.id.tv_back, new DialogDismissClickListener(alertDialogArr, 2));
                    AlertDialog create = builder.create();
                    // The slot is filled before show(), so the back button cannot be tapped while
                    // the slot is still empty.
                    alertDialogArr[0] = create;
                    create.show();
                    return;
                }
                // A line passes if any of its characters has a chord, so a line with an empty
                // character list fails. For lines A (one chorded character) and B (none), the loop
                // marks B as failing and stops there.
                boolean allLinesHaveChord = true;
                for (LyricsLineModel line : editedLines) {
                    boolean lineHasChord = false;
                    for (CharChordPair charChordPair : line.getCharacters()) {
                        if (charChordPair.hasChord()) {
                            lineHasChord = true;
                            break;
                        }
                    }
                    if (!lineHasChord) {
                        allLinesHaveChord = false;
                        break;
                    }
                }
                if (!allLinesHaveChord) {
                    AlertDialog[] alertDialogArr2 = new AlertDialog[1];
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(composeChordEditorActivity);
                    builder2.setLayout(R.layout.dialog_chord_validation_tip);
                    builder2.applyDefaults();
                    builder2.setWidth(SizeUtils.dp2px(composeChordEditorActivity, 320.0f));
                    builder2.params.outsideTouchCancelable = true;
                    builder2.setOnClickListener(R.id.tv_continue_edit, new DialogDismissClickListener(alertDialogArr2, 1));
                    AlertDialog create2 = builder2.create();
                    alertDialogArr2[0] = create2;
                    create2.show();
                    return;
                }
                // Drafts are saved before the verify screen starts, so that screen can load the
                // latest edits by the draft id passed along.
                composeChordEditorActivity.saveDrafts();
                android.content.Intent intent = new android.content.Intent(composeChordEditorActivity, (Class<?>) ComposeVerifyActivity.class);
                intent.putExtra("song_name", composeChordEditorActivity.songName);
                intent.putExtra("singer_name", composeChordEditorActivity.singerName);
                intent.putExtra("draft_id", composeChordEditorActivity.draftId);
                composeChordEditorActivity.startActivity(intent);
                return;
            default:
                ComposeChordEditorActivity activity = composeChordEditorActivity;
                int dialogTheme = R.style.BottomSheetDialogBg;
                // Each holder is a one-element array, so the picker, confirm and cancel listeners
                // share one mutable value. Every holder starts from the activity's current setting
                // below.
                int[] toneIndexHolder = new int[1];
                int[] tempoHolder = new int[1];
                int[] frontDrumHolder = new int[1];
                int[] backDrumHolder = new int[1];
                int[] backPickHolder = new int[1];
                String[] toneHolder = new String[1];
                int[] frontPickHolder = new int[1];
                com.google.android.material.bottomsheet.BottomSheetDialog bsDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity, dialogTheme);
                com.daltafen.guitar_android.databinding.DialogStylePackBinding styleBinding = com.daltafen.guitar_android.databinding.DialogStylePackBinding.inflate(activity.getLayoutInflater());
                // The activity fields stay unchanged until confirm is tapped. Cancel dismisses the
                // sheet and drops the edited holder values.
                toneIndexHolder[0] = activity.toneIndex;
                toneHolder[0] = activity.tone;
                tempoHolder[0] = activity.tempo;
                frontDrumHolder[0] = activity.frontDrumStyle;
                backDrumHolder[0] = activity.backDrumStyle;
                frontPickHolder[0] = activity.frontPickStyle;
                backPickHolder[0] = activity.backPickStyle;

                // 取消按钮
                styleBinding.tvCancel.setOnClickListener(new ComposeBasicInfoClickListener(bsDialog, 2));
                // 应用按钮
                styleBinding.tvConfirm.setOnClickListener(new ComposeStyleApplyClickListener(activity, toneIndexHolder, toneHolder, tempoHolder, frontDrumHolder, backDrumHolder, frontPickHolder, backPickHolder, bsDialog));

                // 调性设置
                styleBinding.tvToneValue.setText(toneHolder[0]);
                // The tone row opens the tone picker with the current index, passing both tone
                // holders and this sheet's binding along with the click.
                styleBinding.toneLayout.setOnClickListener(new ComposeSpeedPickerClickListener(activity, toneIndexHolder, toneHolder, styleBinding));

                // 速度设置
                styleBinding.tvBpmValue.setText(String.valueOf(tempoHolder[0]));
                // Code 0 here picks the tempo. Codes 1 to 4 on the rows below pick the front drum,
                // back drum, front pick and back pick styles.
                styleBinding.bpmLayout.setOnClickListener(new ComposeStylePickClickListener(activity, tempoHolder, styleBinding, 0));

                // 主鼓段
                ComposeChordEditorActivity.bindDrumStyle(styleBinding, frontDrumHolder[0], true);
                // Each row's display is filled first, with true for the front section and false
                // for the back, before its click listener is attached.
                styleBinding.frontDrum.getRoot().setOnClickListener(new ComposeStylePickClickListener(activity, frontDrumHolder, styleBinding, 1));

                // 副鼓段
                ComposeChordEditorActivity.bindDrumStyle(styleBinding, backDrumHolder[0], false);
                styleBinding.backDrum.getRoot().setOnClickListener(new ComposeStylePickClickListener(activity, backDrumHolder, styleBinding, 2));

                // 主刷段
                ComposeChordEditorActivity.bindChordStyle(styleBinding, frontPickHolder[0], true);
                styleBinding.frontChord.getRoot().setOnClickListener(new ComposeStylePickClickListener(activity, frontPickHolder, styleBinding, 3));

                // 副刷段
                ComposeChordEditorActivity.bindChordStyle(styleBinding, backPickHolder[0], false);
                styleBinding.backChord.getRoot().setOnClickListener(new ComposeStylePickClickListener(activity, backPickHolder, styleBinding, 4));

                // The content view must be set before the sheet is shown.
                bsDialog.setContentView(styleBinding.getRoot());
                bsDialog.setOnShowListener(new BottomSheetShowListener(8));
                // The sheet is shown through the activity's helper rather than by calling show()
                // directly.
                activity.showBottomSheetSafely(bsDialog);
                return;
        }
    }
}
