/*
 * One ActivityResultCallback covering FeedbackActivity's launcher results, selected by mode.
 * Picked or captured images are sent to cropLauncher, while videos go straight to uploadImage.
 * Permission results start the album or camera launcher, or show a refusal toast. The crop result
 * (the default mode) compresses the image, stores its path in contactInfo and shows the thumbnail
 * with its delete button. The result object's type differs by mode (Uri, permission Map, Boolean,
 * CropOutput), so each instance must be registered with the contract that produces that type.
 */
package com.daltafen.guitar_android.page.setting;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityFeedbackBinding;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;

import java.util.Map;

public final class FeedbackImagePickCallback implements ActivityResultCallback {
    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackImagePickCallback(FeedbackActivity feedbackActivity, int i) {
        this.mode = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Map map;
        switch (mode) {
            case 0:
                Uri uri = (Uri) obj;
                int i = FeedbackActivity.DEFAULT_VALUE;
                // A null Uri means nothing was returned; mode 0 answers it with the
                // album-permission refusal toast.
                if (uri != null) {
                    activity.getClass();
                    // Images are cropped before use, videos are uploaded without cropping, and
                    // other media types are ignored.
                    if (FileUtils.isImage(activity, uri)) {
                        activity.cropLauncher.launch(uri);
                    } else if (FileUtils.isVideo(activity, uri)) {
                        activity.uploadImage(uri);
                    }
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                return;
            case 1:
                map = (Map) obj;
                int i2 = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                Boolean granted = Boolean.TRUE;
                // Granting either storage permission is enough. Boolean.TRUE.equals treats a
                // missing key, which yields null, as not granted.
                if (granted.equals(map.get("android.permission.WRITE_EXTERNAL_STORAGE")) || granted.equals(map.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                    activity.selectMediaLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                return;
            case 2:
                Boolean cameraGranted = (Boolean) obj;
                int i3 = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                if (cameraGranted.booleanValue()) {
                    // The camera is opened only after the permission result reports a grant.
                    activity.takePhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.camera_permission_refuse_tip));
                }
                return;
            case 3:
                Uri uri2 = (Uri) obj;
                int i4 = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                // A capture result is cropped only if it resolves to a file path; otherwise it is
                // dropped with no message.
                if (uri2 != null && FileUtils.getPathFromUri(activity, uri2) != null) {
                    activity.cropLauncher.launch(uri2);
                }
                return;
            case 4:
                Uri uri3 = (Uri) obj;
                int i5 = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                // Same file-path check as mode 3, but the media is uploaded directly without
                // cropping.
                if (uri3 != null && FileUtils.getPathFromUri(activity, uri3) != null) {
                    activity.uploadImage(uri3);
                }
                return;
            case 5:
                Uri uri4 = (Uri) obj;
                int value = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                // Mode 5 routes media like mode 0, but a null Uri is ignored silently instead of
                // showing a toast.
                if (uri4 != null) {
                    if (FileUtils.isImage(activity, uri4)) {
                        activity.cropLauncher.launch(uri4);
                        return;
                    } else {
                        if (FileUtils.isVideo(activity, uri4)) {
                            activity.uploadImage(uri4);
                        }
                        return;
                    }
                }
                return;
            default:
                SquareCropContract.CropOutput cropOutput = (SquareCropContract.CropOutput) obj;
                int value2 = FeedbackActivity.DEFAULT_VALUE;
                // A null crop output means no cropped image was produced, and nothing changes.
                if (cropOutput != null) {
                    String path = FileUtils.getPathFromUri(activity, cropOutput.uri);
                    Log.d("FeedbackActivity", "cropPhotoLauncher: " + path);
                    if (path != null) {
                        // A null result from the compression step is treated as a failure and
                        // shown as a toast. On success the compressed path becomes the attachment
                        // that the submit button uploads.
                        String compressedPath = activity.compressImageIfOversized(path);
                        if (compressedPath != null) {
                            activity.contactInfo = compressedPath;
                            // The path is kept even when the binding is gone; only the thumbnail
                            // update is skipped.
                            if (activity.binding != null) {
                                activity.binding.ivSpectralPic.setVisibility(View.VISIBLE);
                                activity.binding.layDeleteButton.setVisibility(View.VISIBLE);
                                Glide.with(activity).load(activity.contactInfo).into(activity.binding.ivSpectralPic);
                            }
                        } else {
                            activity.showToast(activity.getString(R.string.image_processing_failed));
                        }
                    }
                }
        }
    }
}
