package com.daltafen.guitar_android.page.song.compose;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.setting.PhotoPickConfirmListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * Bottom dialog callbacks for choosing a cover. onTakePicture opens an image picker and
 * onSelectAlbum opens the camera.
 */
class ComposePublishActivity$3 implements BottomDialogUtils.OnAvatarListener {
    public final ComposePublishActivity activity;

    public ComposePublishActivity$3(ComposePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTakePicture() {
        // Android 13 and above use the system photo picker, which needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
            return;
        }
        // Below Android 13, an explanation dialog is shown first, and its confirm listener
        // continues the permission flow.
        if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            BottomDialogUtils.showTipDialogWithTitle(activity,
                    activity.getString(R.string.storage_and_media_permissions),
                    activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
                    new PhotoPickConfirmListener(activity, false, 3));
            return;
        }
        activity.selectPhotoLauncher.launch(null);
    }

    @Override
    public final void onSelectAlbum() {
        // The camera is launched only once CAMERA permission is held; otherwise the explanation
        // dialog is shown instead.
        if (!activity.hasPermission(Manifest.permission.CAMERA)) {
            BottomDialogUtils.showTipDialogWithTitle(activity,
                    activity.getString(R.string.camera_permission),
                    activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
                    new PhotoPickConfirmListener(activity, true, 3));
            return;
        }
        activity.takePhotoLauncher.launch(null);
    }
}
