/*
 * Routes an editor's action events to one of two search screens, picked by the type given at
 * construction: 0 casts the host to SearchActivity, and any other value casts it to
 * TutorialActivity.
 */
package com.daltafen.guitar_android.page.song;

import android.view.KeyEvent;
import android.widget.TextView;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityTutorialBinding;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final NetworkActivity host;

    public EditorActionListener(NetworkActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.type) {
            case 0:
                SearchActivity activity = (SearchActivity) this.host;
                // Only action id 3 starts a search. Both branches return false for every action,
                // so the event is never reported as consumed.
                if (actionId == 3) {
                    activity.search();
                }
                return false;
            default:
                TutorialActivity activity2 = (TutorialActivity) this.host;
                if (actionId == 3) {
                    activity2.submitSearch(activity2.binding.etTutorial.getText().toString());
                }
                return false;
        }
    }
}
