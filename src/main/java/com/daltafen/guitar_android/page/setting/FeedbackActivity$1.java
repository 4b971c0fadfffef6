package com.daltafen.guitar_android.page.setting;

import android.Manifest;
import android.os.Build;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.BottomDialogUtils;

/**
 * Handles the three choices of the media bottom dialog: onStart picks media, onStop takes a photo,
 * and onReset records a video.
 */
class FeedbackActivity$1 implements BottomDialogUtils.OnMediaListener {
	public final FeedbackActivity activity;

	public FeedbackActivity$1(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		// On API 33 and above, the system picker offers both images and videos and needs no
		// permission check. Older devices check WRITE_EXTERNAL_STORAGE before using the media
		// selector.
		if (Build.VERSION.SDK_INT >= 33)
			activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
					.setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
					.build());
		else {
			// Below Android 13 the storage permission is needed before picking media
			if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				// The prompt is shown instead of launching. PhotoPickConfirmListener gets false
				// with the storage prompt and true with the camera prompts. The last argument is 0
				// here and 1 in PersonalInfoActivity$1.
				BottomDialogUtils.showTipDialogWithTitle(activity,
						activity.getString(R.string.storage_and_media_permissions),
						activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
						new PhotoPickConfirmListener(activity, false, 0));
			} else {
				activity.selectMediaLauncher.launch(null);
			}
		}
	}

	@Override
	public final void onStop() {
		// Photo and video capture use the same camera permission prompt.
		if (!activity.hasPermission(Manifest.permission.CAMERA)) {
			BottomDialogUtils.showTipDialogWithTitle(activity,
					activity.getString(R.string.camera_permission),
					activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
					new PhotoPickConfirmListener(activity, true, 0));
		} else {
			activity.takePhotoLauncher.launch(null);
		}
	}

	@Override
	public final void onReset() {
		if (!activity.hasPermission(Manifest.permission.CAMERA)) {
			BottomDialogUtils.showTipDialogWithTitle(activity,
					activity.getString(R.string.camera_permission),
					activity.getString(R.string.camera_permission_content, activity.getString(R.string.app_name)),
					new PhotoPickConfirmListener(activity, true, 0));
		} else {
			activity.takeVideoLauncher.launch(null);
		}
	}
}
