/*
 * Opens the tone picker dialog from the style pack sheet's tone row, starting at the index held in
 * the shared holder. The holders, the label array, the code 3 and the sheet binding are passed on
 * to showToneDialog inside another object.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class ComposeSpeedPickerClickListener implements View.OnClickListener {
    public final DialogStylePackBinding binding;
    public final String[] labels;
    public final int[] values;
    public final ComposeChordEditorActivity activity;

    public ComposeSpeedPickerClickListener(ComposeChordEditorActivity composeChordEditorActivity, int[] values, String[] labels, DialogStylePackBinding dialogStylePackBinding) {
        this.activity = composeChordEditorActivity;
        this.values = values;
        this.labels = labels;
        this.binding = dialogStylePackBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the first slot of values is read, so the array must have at least one element.
        BottomDialogUtils.showToneDialog(this.activity, this.values[0], new androidx.camera.core.processing.h(this.values, this.labels, 3, this.binding));
    }
}
