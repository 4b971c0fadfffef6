/*
 * Handles the activity results involved in choosing a cover image, selected by callbackType. The
 * gallery path runs storage permission (2), then photo pick (1), then crop (0); the camera path
 * runs camera permission (3), then capture (4), then crop (0). The cropped image is compressed
 * when oversized, stored in outer.coverPath and shown in the cover view.
 */
package com.daltafen.guitar_android.page.song.work;

import android.Manifest;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;

import java.util.Map;

public final class WorkPublishResultCallback implements ActivityResultCallback {
    // 标识哪个回调
    public final int callbackType;
    // 外部类的引用
    public final WorkPublishActivity outer;
    
    public WorkPublishResultCallback(WorkPublishActivity outer, int callbackType) {
        this.callbackType = callbackType;
        this.outer = outer;
    }
    
    @Override
    public final void onActivityResult(Object result) {
        switch (callbackType) {
            case 0: // cropLauncher回调
                SquareCropContract.CropOutput cropOutput = (SquareCropContract.CropOutput) result;
                if (cropOutput != null) {
                    // A crop whose URI cannot be resolved to a file path is dropped without any
                    // message.
                    String croppedPath = FileUtils.getPathFromUri(outer, cropOutput.uri);
                    if (croppedPath != null) {
                        String finalPath = outer.compressImageIfOversized(croppedPath);
                        if (finalPath != null) {
                            // coverPath is what the publish click sends, so this assignment is
                            // what attaches the cover to the upload.
                            outer.coverPath = finalPath;
                            outer.binding.addCoverButton.setVisibility(View.GONE);
                            Glide.with(outer).load(outer.coverPath).into(outer.binding.coverImage);
                        } else {
                            outer.showToast(outer.getString(R.string.image_processing_failed));
                        }
                    }
                }
                break;
                
            case 1: // selectPhotoLauncher回调
                Uri uri = (Uri) result;
                if (uri != null) {
                    outer.cropLauncher.launch(uri);
                } else {
                    // A null URI shows the album permission tip.
                    outer.showToast(outer.getString(R.string.album_permission_refuse_tip));
                }
                break;
                
            case 2: // requestPermissionLauncher回调
                Map<String, Boolean> isGranted = (Map<String, Boolean>) result;
                // Either storage permission is enough; a key missing from the map yields null,
                // which Boolean.TRUE.equals treats as refused.
                if (Boolean.TRUE.equals(isGranted.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
                    Boolean.TRUE.equals(isGranted.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    outer.selectPhotoLauncher.launch(null);
                } else {
                    outer.showToast(outer.getString(R.string.album_permission_refuse_tip));
                }
                break;
                
            case 3: // requestCameraLauncher回调
                Boolean granted = (Boolean) result;
                // The result is unboxed, so this branch expects a non-null Boolean.
                if (granted) {
                    outer.takePhotoLauncher.launch(null);
                } else {
                    outer.showToast(outer.getString(R.string.camera_permission_refuse_tip));
                }
                break;
                
            case 4: // takePhotoLauncher回调
                Uri photoUri = (Uri) result;
                if (photoUri != null) {
                    outer.cropLauncher.launch(photoUri);
                }
                // photoUri为null时，不做任何处理
                break;
                
            default: // 其他图片结果回调
                Uri photoUri2 = (Uri) result;
                if (photoUri2 != null) {
                    outer.cropLauncher.launch(photoUri2);
                }
                // photoUri2为null时，不做任何处理
                break;
        }
    }
}
