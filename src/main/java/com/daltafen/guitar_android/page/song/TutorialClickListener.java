/*
 * Handles the tutorial screen's buttons by the constructor's int. 0 finishes the activity, 1
 * empties the search field and searches with an empty query, and any other value searches for the
 * field's current text.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import com.daltafen.guitar_android.databinding.ActivityTutorialBinding;

public final class TutorialClickListener implements View.OnClickListener {
    public final int type;
    public final TutorialActivity activity;

    public TutorialClickListener(TutorialActivity tutorialActivity, int i) {
        this.type = i;
        this.activity = tutorialActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                int i2 = TutorialActivity.DEFAULT_TAB;
                activity.finish();
                return;
            case 1:
                int i3 = TutorialActivity.DEFAULT_TAB;
                // The field is cleared before the search so that the shown text matches the query
                // sent.
                activity.binding.etTutorial.setText("");
                activity.submitSearch("");
                return;
            default:
                int i4 = TutorialActivity.DEFAULT_TAB;
                // The text is passed as typed, without trimming.
                activity.submitSearch(activity.binding.etTutorial.getText().toString());
                return;
        }
    }
}
