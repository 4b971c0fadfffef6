/*
 * Carries a value onto the UI thread for a NetworkActivity host, with type choosing the host class
 * and target. Types 0 and 2 pass a rank list to SearchActivity's hotAdapter, and types 1 and 3
 * pass one to its weekAdapter. Any other type shows SongPlayerActivity's single-tone toast for a
 * Boolean.
 */
package com.daltafen.guitar_android.page.song;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;

import java.util.List;

public final class UiTaskRunnable implements Runnable {
    public final int type;
    public final NetworkActivity host;
    /**
     * The value is held as an Object and cast in run(), so it must be a List for types 0 to 3 and
     * a Boolean otherwise. A null Boolean fails when unboxed.
     */
    public final Object value;

    public UiTaskRunnable(NetworkActivity host, Object obj, int type) {
        this.type = type;
        this.host = host;
        this.value = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SearchActivity activity = (SearchActivity) this.host;
                List cachedRank = (List) this.value;
                activity.hotAdapter.updateItems(cachedRank);
                break;
            case 1:
                SearchActivity activity2 = (SearchActivity) this.host;
                List cachedRank2 = (List) this.value;
                activity2.weekAdapter.updateItems(cachedRank2);
                break;
            case 2:
                SearchActivity activity3 = (SearchActivity) this.host;
                List cachedRank3 = (List) this.value;
                activity3.hotAdapter.updateItems(cachedRank3);
                break;
            case 3:
                SearchActivity activity4 = (SearchActivity) this.host;
                List cachedRank4 = (List) this.value;
                activity4.weekAdapter.updateItems(cachedRank4);
                break;
            default:
                SongPlayerActivity activity5 = (SongPlayerActivity) this.host;
                Boolean singleTone = (Boolean) this.value;
                // The toast joins the single-tone label with the open or close string chosen by
                // the flag.
                activity5.showToast(activity5.getString(R.string.single_tone_switch_2) + activity5.getString(singleTone ? R.string.open : R.string.close));
                break;
        }
    }
}
