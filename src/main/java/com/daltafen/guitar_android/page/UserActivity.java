/*
 * Lets the user change the avatar in ivAvatar, either by taking a photo or by picking an image and
 * cropping it. Tapping ivTake opens a dialog whose two buttons either launch the camera or album
 * at once or first request the matching permission, whose callback then launches it. A picked
 * image is handed to the system crop activity. The imageUri field is shared state: takePhoto and
 * startCropActivity set it to the file they write, and the camera and crop callbacks display
 * whatever it holds, so it must be set before each launch.
 */
package com.daltafen.guitar_android.page;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityUserBinding;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import java.io.File;

public class UserActivity extends NetworkActivity<ActivityUserBinding> implements View.OnClickListener {
    /**
     * Kept as a field so the dialog's button lambdas can dismiss the dialog they belong to.
     */
    private AlertDialog tipDialog;
    /**
     * Names the last output file: a photo_ file after takePhoto, or a crop_ file after
     * startCropActivity.
     */
    private Uri imageUri;
    private ActivityResultLauncher<String> cameraLauncher;
    private ActivityResultLauncher<Uri> takePictureLauncher;
    private ActivityResultLauncher<String> requestReadMediaVisualUserSelectedPermission;
    private ActivityResultLauncher<String> requestReadMediaImagesPermission;
    private ActivityResultLauncher<String> requestReadExternalStoragePermission;
    private ActivityResultLauncher<String> albumLauncher;
    private ActivityResultLauncher<Intent> cropLauncher;

    /**
     * All launchers are registered here because AndroidX requires registerForActivityResult to be
     * called before the activity is started. The permission callbacks refer to albumLauncher,
     * which is assigned further down; this works because the field is read only when a callback
     * runs.
     */
    @Override
    protected void onRegister() {
        //注册相机权限回调
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                takePhoto();
            } else {
                showMsg("不授予相机权限无法打开手机相机");
            }
        });
        //注册拍照回调
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> {
            // TakePicture yields true only when the camera saved an image to imageUri, so a
            // cancelled shot leaves the avatar as it was.
            if (result) {
                binding.ivAvatar.setImageURI(imageUri);
            }
        });
        //注册在android14上，选择固定照片请求权限 回调
        requestReadMediaVisualUserSelectedPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                albumLauncher.launch("image/*");
            } else {
                showMsg("不授予读取媒体权限无法打开相册");
            }
        });
        //注册在android13及以上版本  请求权限回调
        requestReadMediaImagesPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                albumLauncher.launch("image/*");
            } else {
                showMsg("不授予读取媒体权限无法打开相册");
            }
        });
        //注册在android13以下 请求读权限回调
        requestReadExternalStoragePermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                albumLauncher.launch("image/*");
            } else {
                showMsg("不授予读取媒体权限无法打开相册");
            }
        });
        //注册相册回调
        albumLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // GetContent gives null when the user leaves the picker without choosing, and then
            // nothing is cropped.
            if (uri != null) {
                startCropActivity(uri);
            }
        });
        //注册裁剪回调
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled crop keeps the old avatar, even though imageUri already names the unused
            // crop file.
            if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                binding.ivAvatar.setImageURI(imageUri);
            }
        });
    }

    /**
     * Each call names a new file with photo_ plus System.currentTimeMillis(), so consecutive shots
     * do not overwrite one another.
     */
    private void takePhoto() {
        // 生成一个文件Uri来保存拍摄的图像
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        takePictureLauncher.launch(imageUri);
    }

    @Override
    protected void onObserveData() {
    }

    @Override
    protected void onInitView() {
        binding.layBack.setOnClickListener(this);
        binding.ivTake.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // finish() does not end this method, so the return keeps the later id check from running.
        if (view.getId() == R.id.lay_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.iv_take) {
            showUpdatePicDialog();
        }
    }

    /**
     * Writes the crop into a new crop_ file in the app's pictures directory and sends sourceUri to
     * the external crop activity. The callback reads imageUri rather than the returned intent,
     * matching return-data false and the output extra set to destinationUri.
     */
    private void startCropActivity(Uri sourceUri) {
        File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri destinationUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        // 裁剪结果显示的是这个输出文件
        imageUri = destinationUri;

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        // These grants apply to the intent's data URI, which is the picked source image, and to
        // the clip data URI, which is the crop output file.
        intent.setClipData(ClipData.newRawUri("output", destinationUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // An aspect of 1:1 with outputX and outputY of 300 asks for a square result of 300 by 300
        // pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", destinationUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        cropLauncher.launch(intent);
    }

    /**
     * Builds a new non-cancelable dialog on every call, 280dp wide converted to pixels, with its
     * height wrapping the content.
     */
    private void showUpdatePicDialog() {
        tipDialog = new AlertDialog.Builder(this)
                .addDefaultAnimation()
                .setContentView(R.layout.dialog_update_pic)
                .setCancelable(false)
                .setWidthAndHeight(SizeUtils.dp2px(this, 280f), RelativeLayout.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.tv_take_picture, (view) -> {
                    // When hasCamera() is true, the shot starts at once and the dialog closes.
                    // Otherwise only the permission request runs and the dialog stays up;
                    // cameraLauncher's callback then calls takePhoto.
                    if (hasCamera()) {
                        takePhoto();
                        tipDialog.dismiss();
                    } else {
                        cameraLauncher.launch(Manifest.permission.CAMERA);
                    }
                })
                .setOnClickListener(R.id.tv_select_from_album, (view) -> {
                    // isAndroid14() is tested before isAndroid13(), so each version requests one
                    // permission: READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES, or
                    // READ_EXTERNAL_STORAGE. Each request returns early, and its own callback
                    // opens the album.
                    if (isAndroid14()) {
                        if (!hasReadMediaVisualUserSelected()) {
                            requestReadMediaVisualUserSelectedPermission.launch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
                            return;
                        }
                    } else if (isAndroid13()) {
                        if (!hasMediaImage()) {
                            requestReadMediaImagesPermission.launch(Manifest.permission.READ_MEDIA_IMAGES);
                            return;
                        }
                    } else {
                        if (!hasStorage()) {
                            requestReadExternalStoragePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                            return;
                        }
                    }
                    // 已有权限，直接打开相册
                    albumLauncher.launch("image/*");
                    tipDialog.dismiss();
                })
                .create();
        tipDialog.show();
    }
}
