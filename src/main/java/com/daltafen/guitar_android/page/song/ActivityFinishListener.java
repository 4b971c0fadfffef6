/*
 * Closes one of four song-page activities when a view is clicked, chosen by an integer type fixed
 * at construction. Type 0 casts to HotSongActivity, 1 to RandomSongActivity, 2 to
 * SpectralDetailActivity, and any other value to TutorialDetailActivity, so the type must match
 * the activity passed in or the cast throws ClassCastException.
 */
package com.daltafen.guitar_android.page.song;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFinishListener implements View.OnClickListener {

    public final int type;
    public final AppCompatActivity activity;
    public ActivityFinishListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Although the default branch is listed first, it runs only for values other than 0, 1
            // and 2; TutorialDetailActivity passes 3.
            default:
                TutorialDetailActivity tutorialDetailActivity = (TutorialDetailActivity) this.activity;
                tutorialDetailActivity.finish();
                break;
            case 0:
                HotSongActivity hotSongActivity = (HotSongActivity) this.activity;
                hotSongActivity.finish();
                break;
            case 1:
                RandomSongActivity randomSongActivity = (RandomSongActivity) this.activity;
                randomSongActivity.finish();
                break;
            case 2:
                SpectralDetailActivity spectralDetailActivity = (SpectralDetailActivity) this.activity;
                spectralDetailActivity.finish();
                break;

        }
    }
}
