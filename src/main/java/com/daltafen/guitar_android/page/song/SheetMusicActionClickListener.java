/*
 * Handles three simple click actions on the sheet-music screen, chosen by action code. Code 0
 * opens the avatar picker dialog with a MySheetMusicAvatarListener bound to the same activity.
 * Code 1 closes the screen, and any other code dismisses the activity's alertDialog2.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class SheetMusicActionClickListener implements View.OnClickListener {

    public final int action;
    public final MySheetMusicActivity activity;

    public SheetMusicActionClickListener(final MySheetMusicActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                BottomDialogUtils.showAvatarDialog(activity, new MySheetMusicAvatarListener(activity));
                return;
            }

            case 1: {
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                activity.finish();
                return;
            }
            default:
                // Expects alertDialog2 to have been created before this listener fires.
                activity.alertDialog2.dismiss();
        }
    }
}
