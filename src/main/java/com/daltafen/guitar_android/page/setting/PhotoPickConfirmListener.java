/*
 * Confirm handler for a media-source dialog shared by six screens, chosen by mode: 0
 * FeedbackActivity, 1 PersonalInfoActivity, 2 MySheetMusicActivity, 3 ComposePublishActivity, 4
 * ComposeSheetMusicActivity, and any other value MySheetMusicListActivity. Each branch makes the
 * same three-way choice. The camera path requests the CAMERA permission first. On API 33 and newer
 * the gallery path opens the system photo picker, and on older versions it requests the storage
 * permissions first. Only the feedback screen asks the picker for images and videos; the other
 * screens ask for images only. The outcome arrives later in each activity's registered result
 * callbacks.
 */
package com.daltafen.guitar_android.page.setting;

import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.page.song.MySheetMusicActivity;
import com.daltafen.guitar_android.page.song.compose.ComposePublishActivity;
import com.daltafen.guitar_android.page.song.compose.ComposeSheetMusicActivity;
import com.daltafen.guitar_android.page.song.work.WorkPublishActivity;
import com.daltafen.guitar_android.page.user.MySheetMusicListActivity;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

public final class PhotoPickConfirmListener implements BottomDialogUtils.OnDialogConfirmListener {
    public final int mode;
    public final NetworkActivity activity;
    /**
     * true selects the camera path and false the gallery path; the choice is fixed when the
     * dialog's listener is created.
     */
    public final boolean useCamera;

    public PhotoPickConfirmListener(NetworkActivity networkActivity, boolean z, int i) {
        this.mode = i;
        this.activity = networkActivity;
        this.useCamera = z;
    }

    @Override
    public final void onConfirm() {
        boolean useCamera = this.useCamera;
        switch (mode) {
            case 0:
                FeedbackActivity activity2 = (FeedbackActivity) activity;
                if (useCamera) {
                    // Only the permission is requested here; the camera itself is launched later
                    // from the permission result.
                    activity2.cameraPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    activity2.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build());
                    return;
                } else {
                    // Before API 33 both storage permissions are requested in one call, and the
                    // gallery is opened from the result handler.
                    activity2.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 1:
                PersonalInfoActivity activity3 = (PersonalInfoActivity) activity;
                if (useCamera) {
                    activity3.cameraPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Same flow as the feedback screen, but the picker is limited to images.
                    activity3.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    activity3.permissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 2:
                MySheetMusicActivity mySheetMusicActivity = (MySheetMusicActivity) activity;
                if (useCamera) {
                    // This screen keeps its camera and storage requests in launchers with
                    // different names, but the flow is the same.
                    mySheetMusicActivity.requestPermissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    mySheetMusicActivity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    mySheetMusicActivity.requestPermissionsLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 3:
                ComposePublishActivity composePublishActivity = (ComposePublishActivity) activity;
                if (useCamera) {
                    composePublishActivity.permissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // The compose-publish screen also restricts the picker to images.
                    composePublishActivity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    composePublishActivity.multiPermissionLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 4:
                ComposeSheetMusicActivity composeSheetMusicActivity = (ComposeSheetMusicActivity) activity;
                if (useCamera) {
                    composeSheetMusicActivity.permissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    composeSheetMusicActivity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    // The storage request here uses this screen's multiplePermissionsLauncher; the
                    // order of steps is unchanged.
                    composeSheetMusicActivity.multiplePermissionsLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            case 5:
                WorkPublishActivity workPublishActivity = (WorkPublishActivity) activity;
                if (useCamera) {
                    workPublishActivity.permissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // The work-publish screen follows the same images-only picker path.
                    workPublishActivity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    workPublishActivity.permissionsLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            default:
                // The default branch catches every mode outside 0 to 5, so any unknown mode is
                // cast to MySheetMusicListActivity.
                MySheetMusicListActivity mySheetMusicListActivity = (MySheetMusicListActivity) activity;
                if (useCamera) {
                    mySheetMusicListActivity.permissionLauncher.launch("android.permission.CAMERA");
                    return;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    mySheetMusicListActivity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    return;
                } else {
                    mySheetMusicListActivity.permissionsLauncher.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
        }
    }
}
