/*
 * Runs one of two deferred UI actions on the activity it holds; the host must be the activity type
 * that matches the action code. Action 0 scrolls the spectral list dialog back to its first row,
 * and any other code shows the nearby-equipment tip.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.basic.NetworkActivity;

public final class ActivityActionRunnable implements Runnable {

    public final int action;
    public final NetworkActivity activity;

    public ActivityActionRunnable(final NetworkActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast in each branch throws ClassCastException if the stored activity is not that
        // type.
        switch (action) {
            case 0:
                ((MySheetMusicActivity) this.activity).spectralListBinding.recyclerView.scrollToPosition(0);
                return;
            default:
                ((TutorialActivity) this.activity).showNearbyEquipmentTip();
        }
    }
}
