/*
 * Receives a value chosen in a style or tempo picker, stores it in the shared one-element holder
 * and refreshes the matching row of the style pack sheet. The action code picks the row: 0 front
 * drum, 1 back pick, 2 tempo, 3 front pick, and any other value back drum.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class ComposeSettingConfirmListener implements CSCBasicActivity.OnConfirmListener, BottomDialogUtils.OnSettingSpeedConfirmListener {

    public final int action;
    public final DialogStylePackBinding binding;
    public final int[] values;


    /**
     * The activity argument is not stored. The code maps to a row as described for onConfirm.
     */
    public ComposeSettingConfirmListener(ComposeChordEditorActivity composeChordEditorActivity, int[] values, DialogStylePackBinding dialogStylePackBinding, int i) {
        this.action = i;
        this.values = values;
        this.binding = dialogStylePackBinding;
    }

    /**
     * Always builds the tempo variant, code 2.
     */
    public ComposeSettingConfirmListener(int[] values, DialogStylePackBinding dialogStylePackBinding) {
        this.action = 2;
        this.values = values;
        this.binding = dialogStylePackBinding;
    }

    @Override
    public final void onConfirm(int i) {
        int[] values = this.values;
        switch (this.action) {
            case 0:
                // Writing the holder here is what lets the sheet's confirm button later copy the
                // picked value onto the activity.
                values[0] = i;
                ComposeChordEditorActivity.bindDrumStyle(binding, i, true);
                return;
            case 1:
                values[0] = i;
                ComposeChordEditorActivity.bindChordStyle(binding, i, false);
                return;
            case 2:
                values[0] = i;
                binding.tvBpmValue.setText(String.valueOf(i));
                return;
            case 3:
                values[0] = i;
                ComposeChordEditorActivity.bindChordStyle(binding, i, true);
                return;
            default:
                values[0] = i;
                ComposeChordEditorActivity.bindDrumStyle(binding, i, false);
                return;
        }
    }
}
