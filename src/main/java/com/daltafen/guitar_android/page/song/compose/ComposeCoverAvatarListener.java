/*
 * Serves the two options of the cover-picture bottom sheet on ComposeSheetMusicActivity: one picks
 * an existing image and the other takes a new photo. Each option either launches one of the
 * activity's registered result launchers or, when the needed permission is missing, shows a tip
 * dialog with a PhotoPickConfirmListener instead. The launchers must be registered before either
 * callback runs.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.setting.PhotoPickConfirmListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

class ComposeCoverAvatarListener implements BottomDialogUtils.OnAvatarListener {
    private final ComposeSheetMusicActivity activity;

    public ComposeCoverAvatarListener(ComposeSheetMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePicture() {
        // From API 33 the system photo picker is used, limited to images, with no permission
        // check.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String title = activity.getString(R.string.storage_and_media_permissions);
            String content = activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name));
            BottomDialogUtils.showTipDialogWithTitle(activity, title, content, new PhotoPickConfirmListener(activity, false, 4));
        } else {
            activity.selectPhotoLauncher.launch(null);
        }
    }

    @Override
    public void onSelectAlbum() {
        // This option uses the camera, so it checks CAMERA rather than storage access.
        if (!activity.hasPermission(Manifest.permission.CAMERA)) {
            String title = activity.getString(R.string.camera_permission);
            String content = activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name));
            BottomDialogUtils.showTipDialogWithTitle(activity, title, content, new PhotoPickConfirmListener(activity, true, 4));
        } else {
            activity.takePhotoLauncher.launch(null);
        }
    }
}
