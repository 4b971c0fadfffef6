/*
 * On confirmation, shows the loading dialog and asks WorkRepository to delete the video whose id
 * was captured at construction. The outcome is delivered into myWorksViewModel's deleteResult and
 * resultLiveData.
 */
package com.daltafen.guitar_android.page.user;

import android.content.DialogInterface;

import com.daltafen.guitar_android.repository.WorkRepository;
import com.daltafen.guitar_android.viewmodel.MyWorksViewModel;

public final class WorkDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyWorksActivity activity;

    public final String videoId;

    public WorkDeleteConfirmListener(MyWorksActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // which is ignored, so every button of the dialog this listener is attached to triggers
        // the delete.
        activity.showLoadingDialog();
        MyWorksViewModel model = activity.myWorksViewModel;

        WorkRepository.deleteVideo2(model.deleteResult, model.resultLiveData, videoId);
    }
}
