/*
 * Handles the two buttons of the sheet-music list screen: index 0 closes it and any other index
 * starts a new composition.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.os.Bundle;
import android.view.View;

public final class ComposeSheetMusicClickListener implements View.OnClickListener {

    public final ComposeSheetMusicActivity activity;
    public final int caseIndex;

    public ComposeSheetMusicClickListener(ComposeSheetMusicActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    @Override public final void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                // 返回按钮
                activity.finish();
                break;
            }
            default: {
                // 新建谱曲
                Bundle bundle = new Bundle();
                // extra_new_compose is the only extra given to ComposeBasicInfoActivity here.
                bundle.putBoolean("extra_new_compose", true);
                activity.openActivityWithExtras(ComposeBasicInfoActivity.class, bundle);
                break;
            }
        }
    }
}
