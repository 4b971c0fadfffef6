/*
 * Closes the bottom sheet dialog it holds whenever the attached view is clicked. Every action
 * branch ends with the same dismiss call, so the action code does not change the visible result.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int action;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(final BottomSheetDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // All five branches, including the default, call dismiss, so any code closes the dialog.
        switch (action) {
            case 0: {
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                dialog.dismiss();
                return;
            }
            case 1: {
                int pos = SearchActivity.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            }
            case 2: {
                int mode = SongPlayerActivity.INITIAL_FLAG;
                dialog.dismiss();
                return;
            }
            case 3: {
                int mode = SongPlayerActivity.INITIAL_FLAG;
                dialog.dismiss();
                return;
            }
            default: {
                int type = SongPlayerActivity.INITIAL_FLAG;
                dialog.dismiss();
            }
        }
    }
}
