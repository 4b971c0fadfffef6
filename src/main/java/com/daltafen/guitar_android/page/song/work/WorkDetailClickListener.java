/*
 * Handles clicks on the work detail screen by action code: 0 closes the activity, 1 toggles the
 * like for workId, and any other code toggles follow. A null id turns the click into a no-op.
 */
package com.daltafen.guitar_android.page.song.work;

import android.view.View;

public final class WorkDetailClickListener implements View.OnClickListener {

    public final int action;
    public final WorkDetailActivity activity;

    public WorkDetailClickListener(WorkDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                int resultCode = WorkDetailActivity.DEFAULT_CODE;
                activity.finish();
                break;
            case 1:
                String workId = activity.workId;
                if (workId != null) {
                    activity.viewModel.toggleLike(workId);
                }
                break;
            default:
                // Follow is keyed by the activity's videoUrl, not by workId.
                String videoUrl = activity.videoUrl;
                if (videoUrl != null) {
                    activity.viewModel.toggleFollow(videoUrl);
                }
                break;
        }
    }
}
