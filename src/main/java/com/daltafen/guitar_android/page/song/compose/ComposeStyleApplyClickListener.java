/*
 * Copies the values edited in the style pack sheet back onto the chord editor activity and closes
 * the sheet. The holders are shared with the sheet's pickers, so whatever the pickers last wrote
 * is what gets applied.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ComposeStyleApplyClickListener implements View.OnClickListener {
    public final ComposeChordEditorActivity activity;
    public final BottomSheetDialog dialog;
    public final int[] nameHolder;

    public final String[] typeHolder;
    public final int[] volumeHolder;
    public final int[] pitchHolder;
    public final int[] tempoHolder;
    public final int[] sizeHolder;
    public final int[] styleHolder;

    /**
     * Parameters are taken by position. The editor passes the tone index, tone, tempo, front drum,
     * back drum, front pick and back pick holders in that order. So styleHolder carries the tone
     * index, volumeHolder the tempo, tempoHolder the front drum, sizeHolder the back drum,
     * nameHolder the front pick and pitchHolder the back pick.
     */
    public ComposeStyleApplyClickListener(ComposeChordEditorActivity composeChordEditorActivity, int[] styleHolder, String[] typeHolder, int[] volumeHolder, int[] tempoHolder, int[] sizeHolder, int[] nameHolder, int[] pitchHolder, BottomSheetDialog bottomSheetDialog) {
        this.activity = composeChordEditorActivity;
        this.styleHolder = styleHolder;
        this.typeHolder = typeHolder;
        this.volumeHolder = volumeHolder;
        this.tempoHolder = tempoHolder;
        this.sizeHolder = sizeHolder;
        this.nameHolder = nameHolder;
        this.pitchHolder = pitchHolder;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.toneIndex = this.styleHolder[0];
        activity.tone = this.typeHolder[0];
        activity.tempo = this.volumeHolder[0];
        activity.frontDrumStyle = this.tempoHolder[0];
        activity.backDrumStyle = this.sizeHolder[0];
        activity.frontPickStyle = this.nameHolder[0];
        activity.backPickStyle = this.pitchHolder[0];
        // Values are copied before dismissing, so the activity already holds the new settings once
        // the sheet is gone.
        this.dialog.dismiss();
    }
}
