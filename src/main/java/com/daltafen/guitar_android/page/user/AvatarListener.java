/*
 * Handles the two choices of the avatar bottom sheet by starting launchers owned by
 * MySheetMusicListActivity. onTakePicture opens an image source. On Android 13 and later that is
 * the system photo picker. Earlier releases use the photo selector, but first show a tip dialog
 * leading to the storage permission request when that permission is missing. onSelectAlbum starts
 * the camera capture when CAMERA is held, otherwise a tip dialog whose confirm action requests it.
 * The activity's launcher callbacks carry the flow on after a grant or a returned image.
 */
package com.daltafen.guitar_android.page.user;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

class AvatarListener
    implements com.daltafen.guitar_android.utils.BottomDialogUtils.OnAvatarListener {

  private final MySheetMusicListActivity activity;

  public AvatarListener(MySheetMusicListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTakePicture() {
    // Android 13 及以上使用系统 Photo Picker，无需存储权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      activity.pickImageLauncher.launch(
          new PickVisualMediaRequest.Builder()
              .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
              .build());
    }else {
      // Android 13 以下需要存储权限
      String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
      // The dialog only explains the request. Nothing launches unless its confirm action runs, and
      // the permissionsLauncher callback then opens the selector.
      if (!activity.hasPermission(permission)) {
        BottomDialogUtils.showTipDialogWithTitle(
            activity,
            activity.getString(R.string.storage_and_media_permissions),
            activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
            () -> activity.permissionsLauncher.launch(new String[] {permission}));
      }else activity.selectPhotoLauncher.launch(null);
    }
  }

  @Override
  public final void onSelectAlbum() {
    // 使用相机
    String permission = Manifest.permission.CAMERA;
    if (activity.hasPermission(permission)) {
      activity.takePhotoLauncher.launch(null);
    }else {
      BottomDialogUtils.showTipDialogWithTitle(
          activity,
          activity.getString(R.string.camera_permission),
          activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
          () -> activity.permissionLauncher.launch(permission));
    }
  }
}
