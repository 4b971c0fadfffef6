/*
 * Shows a confirmation dialog for deleting a lyric line and runs the given callback only when the
 * user confirms. Cancel just closes the dialog. Confirm runs the callback through
 * ComposePublishDialogClickListener's default branch and then closes it.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeDeleteLyricDialogFunction implements Function1<Function0<? extends Unit>, Unit> {
    public final ComposeChordEditorActivity activity;

    public ComposeDeleteLyricDialogFunction(ComposeChordEditorActivity composeChordEditorActivity) {
        this.activity = composeChordEditorActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Function0<? extends Unit> function0) {
        Function0<? extends Unit> callback = function0;
        // The one-slot array is filled after create(), so both button listeners can dismiss the
        // same dialog.
        AlertDialog[] alertDialogArr = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setLayout(R.layout.dialog_delete_lyric_tip);
        builder.applyDefaults();
        builder.setWidth(SizeUtils.dp2px(activity, 320.0f));
        builder.params.outsideTouchCancelable = true;
        builder.setOnClickListener(R.id.tv_cancel, new DialogDismissClickListener(alertDialogArr, 0));
        builder.setOnClickListener(R.id.tv_confirm, new ComposePublishDialogClickListener(callback, alertDialogArr, 2));
        AlertDialog create = builder.create();
        alertDialogArr[0] = create;
        create.show();
        return null;
    }
}
