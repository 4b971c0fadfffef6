package com.daltafen.guitar_android.page.setting;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * Avatar dialog callbacks. onSelectAlbum opens an image picker, and onTakePicture opens the
 * camera.
 */
class PersonalInfoActivity$1 implements BottomDialogUtils.OnAvatarListener {
	public final PersonalInfoActivity activity;

	public PersonalInfoActivity$1(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelectAlbum() {
		// On API 33 and above, the system picker shows images only and needs no permission check.
		// Older devices check WRITE_EXTERNAL_STORAGE before using the photo selector.
		if (Build.VERSION.SDK_INT >= 33) {
			activity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
					.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
					.build());
		} else {
			// Below Android 13 the storage permission is needed before picking a photo
			if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The last argument is 1 here, where FeedbackActivity$1 passes 0.
				BottomDialogUtils.showTipDialogWithTitle(activity,
						activity.getString(R.string.storage_and_media_permissions),
						activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
						new PhotoPickConfirmListener(activity, false, 1));
			} else {
				activity.selectPhotoLauncher.launch(null);
			}
		}
	}

	@Override
	public final void onTakePicture() {
		// The camera prompt is shown instead of launching until CAMERA is granted.
		if (!activity.hasPermission(Manifest.permission.CAMERA)) {
			BottomDialogUtils.showTipDialogWithTitle(activity,
					activity.getString(R.string.camera_permission),
					activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
					new PhotoPickConfirmListener(activity, true, 1));
		} else {
			activity.takePhotoLauncher.launch(null);
		}
	}
}
