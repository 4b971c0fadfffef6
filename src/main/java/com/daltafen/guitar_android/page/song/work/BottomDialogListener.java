/*
 * Routes the two choices of the cover-source bottom dialog to launchers held by
 * WorkPublishActivity, checking the needed permission first and opening that activity's permission
 * dialog when the permission is missing.
 */
package com.daltafen.guitar_android.page.song.work;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * BottomDialog 的封面图片来源选择回调
 */
class BottomDialogListener implements BottomDialogUtils.OnAvatarListener {
    private final WorkPublishActivity activity;

    public BottomDialogListener(WorkPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTakePicture() {
        // API 33 and up uses the system photo picker limited to images, so no storage permission
        // check is made on that path.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                WorkPublishActivity.showPermissionDialog(activity, false);
            } else {
                activity.selectPhotoLauncher.launch(null);
            }
        }
    }

    @Override
    public final void onSelectAlbum() {
        // Camera permission gates takePhotoLauncher; without it the explanation dialog opens with
        // isCamera true.
        if (!activity.hasPermission(Manifest.permission.CAMERA)) {
            WorkPublishActivity.showPermissionDialog(activity, true);
        } else {
            activity.takePhotoLauncher.launch(null);
        }
    }
}
