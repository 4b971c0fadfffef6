/*
 * Opens the picker for one row of the style pack sheet, chosen by the action code: 0 tempo, 1
 * front drum, 2 back drum, 3 front pick, and any other value back pick. Each picker starts from
 * the holder's current value and gets a ComposeSettingConfirmListener that writes the choice back.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

import com.daltafen.guitar_android.databinding.DialogStylePackBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class ComposeStylePickClickListener implements View.OnClickListener {
    public final int action;
    public final DialogStylePackBinding binding;
    public final ComposeChordEditorActivity activity;
    public final int[] values;

    public ComposeStylePickClickListener(ComposeChordEditorActivity composeChordEditorActivity, int[] values, DialogStylePackBinding dialogStylePackBinding, int i) {
        this.action = i;
        this.activity = composeChordEditorActivity;
        this.values = values;
        this.binding = dialogStylePackBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int[] values = this.values;
        switch (action) {
            case 0:
                // The confirm codes differ from this listener's codes. Tempo uses the two-argument
                // constructor (code 2), front drum uses 0, back drum 4, front pick 3 and back pick
                // 1, so changing either side must keep this mapping.
                BottomDialogUtils.showSpeedDialog(activity, values[0], new ComposeSettingConfirmListener(values, binding));
                return;
            case 1:
                activity.showDrumStyleSheet(true, values[0], new ComposeSettingConfirmListener(activity, values, binding, 0));
                return;
            case 2:
                activity.showDrumStyleSheet(false, values[0], new ComposeSettingConfirmListener(activity, values, binding, 4));
                return;
            case 3:
                activity.showChordStyleSheet(true, values[0], new ComposeSettingConfirmListener(activity, values, binding, 3));
                return;
            default:
                activity.showChordStyleSheet(false, values[0], new ComposeSettingConfirmListener(activity, values, binding, 1));
                return;
        }
    }
}
