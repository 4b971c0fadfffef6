/*
 * Maps the feedback radio group's checked id to FeedbackActivity.feedbackType: rb_bug gives 1 and
 * rb_suggested gives 2.
 */
package com.daltafen.guitar_android.page.setting;

import android.widget.RadioGroup;

import com.daltafen.guitar_android.R;

public final class FeedbackTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FeedbackActivity activity;

    public FeedbackTypeCheckListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_bug) {
            activity.feedbackType = 1;
        } else if (i == R.id.rb_suggested) {
            activity.feedbackType = 2;
        } else {
            // Any other id leaves feedbackType unchanged, so the previous choice, or 0 if none was
            // made, is what gets sent.
            int i2 = FeedbackActivity.DEFAULT_VALUE;
            activity.getClass();
        }
    }
}
