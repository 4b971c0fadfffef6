/*
 * Answers the two choices of the image dialog for MySheetMusicActivity by starting one of the
 * activity's launchers. When the needed permission is missing, it shows a permission explanation
 * dialog instead, and results return to the callbacks the activity registered.
 */
package com.daltafen.guitar_android.page.song;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.page.setting.PhotoPickConfirmListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * 函数描述：点击更换头像弹窗相关
 */
class MySheetMusicAvatarListener implements BottomDialogUtils.OnAvatarListener {
    public final MySheetMusicActivity activity;

    public MySheetMusicAvatarListener(MySheetMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePicture() {
        // From API 33 the system photo picker is used, limited to images, and it needs no storage
        // permission. Older versions check WRITE_EXTERNAL_STORAGE before using the gallery
        // contract.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // SDK >= 33（Android 13/Tiramisu）以上的
            activity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            // 没有存储权限时弹出权限说明对话框
            if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The PhotoPickConfirmListener flag is false here and true in the camera branch
                // below.
                BottomDialogUtils.showTipDialogWithTitle(activity, activity.getString(R.string.storage_and_media_permissions),
                        activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
                        new PhotoPickConfirmListener(activity, false, 2));
            } else {
                // 启动照片选择器
                activity.selectPhotoLauncher.launch(null);
            }
        }
    }

    /**
     * 函数描述：点击相机
     */
    @Override
    public void onSelectAlbum() {
        // 没有相机权限时弹出权限说明对话框
        if (!activity.hasPermission(Manifest.permission.CAMERA)) {
            // Only the CAMERA permission is checked before takePhotoLauncher is launched.
            BottomDialogUtils.showTipDialogWithTitle(activity, activity.getString(R.string.camera_permission),
                    activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
                    new PhotoPickConfirmListener(activity, true, 2));
        } else {
            // 启动相机拍照
            activity.takePhotoLauncher.launch(null);
        }
    }
}
