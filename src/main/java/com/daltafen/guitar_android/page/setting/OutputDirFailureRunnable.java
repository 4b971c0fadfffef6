/*
 * Runnable that ends FeedbackActivity's waiting state when an output directory cannot be created:
 * it closes the loading dialog and shows the matching toast.
 */
package com.daltafen.guitar_android.page.setting;

import com.daltafen.guitar_android.R;

public final class OutputDirFailureRunnable implements Runnable {
    public final FeedbackActivity activity;

    public OutputDirFailureRunnable(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void run() {
        int i = FeedbackActivity.DEFAULT_VALUE;
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.cannot_create_output_dir));
    }
}
