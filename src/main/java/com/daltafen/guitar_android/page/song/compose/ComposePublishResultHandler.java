/*
 * Receives activity results and a switch toggle for the compose-publish screen, with caseIndex
 * choosing which result type is expected. The chain runs from a permission result, to the album or
 * camera launcher, to cropLauncher. The crop result finally becomes activity.coverPath, which the
 * publish click later sends. The switch callback opens a non-cancelable original-agreement dialog
 * whose buttons are handled by ComposePublishDialogClickListener and ComposePublishClickListener.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.Manifest;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityComposePublishBinding;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.view.AppleSwitch;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

import java.util.Map;

/**
 * 谱曲发布 Activity 的通用回调处理器，按 caseIndex 分发。
 */
public final class ComposePublishResultHandler implements AppleSwitch.OnCheckedChangeListener, ActivityResultCallback {

    public final ComposePublishActivity activity;
    public final int caseIndex;

    public ComposePublishResultHandler(ComposePublishActivity activity, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
    }

    /**
     * Index 1 is an album pick, 2 a storage permission map, 3 a camera permission flag, 4 a taken
     * photo and 5 another uri to crop. Any other index, 0 included, is a crop output.
     */
    @Override public void onActivityResult(Object result) {
        switch (caseIndex) {
            case 1: {
                // 相册选择结果
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.cropLauncher.launch(uri);
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                break;
            }
            case 2: {
                // 存储权限申请结果
                @SuppressWarnings("unchecked")
                Map<String, Boolean> grantResults = (Map<String, Boolean>) result;
    
                // Either read or write storage being granted is enough. Boolean.TRUE.equals counts
                // a missing key as refused.
                if (Boolean.TRUE.equals(grantResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        || Boolean.TRUE.equals(grantResults.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    activity.selectPhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                break;
            }
            case 3: {
                // 相机权限申请结果
                Boolean isGranted = (Boolean) result;
                if (isGranted) {
                    activity.takePhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.camera_permission_refuse_tip));
                }
                break;
            }
            case 4: {
                // 拍照结果
                Uri uri = (Uri) result;
                // The photo goes to cropping only when its uri resolves to a file path; otherwise
                // nothing happens and no tip is shown.
                if (uri != null && FileUtils.getPathFromUri(activity, uri) != null) {
                    activity.cropLauncher.launch(uri);
                }
                break;
            }
            case 5: {
                // Works like the album case, except that a null uri is dropped without a tip.
                Uri uri = (Uri) result;
                if (uri != null) {
                    activity.cropLauncher.launch(uri);
                }
                break;
            }
            default: {
                // 裁剪结果
                SquareCropContract.CropOutput cropOutput = (SquareCropContract.CropOutput) result;
    
                // A null crop output, or a cropped uri with no file path, leaves the current cover
                // untouched.
                if (cropOutput != null) {
                    // 裁剪成功，获取裁剪后的图片路径
                    String croppedPath = FileUtils.getPathFromUri(activity, cropOutput.uri);
                    Log.d("ComposePublishActivity", "cropPhotoLauncher: " + croppedPath);
    
                    if (croppedPath != null) {
                        String compressedPath = activity.compressImageIfOversized(croppedPath);
    
                        // A null result from compressImageIfOversized shows the processing tip and
                        // keeps the previous coverPath.
                        if (compressedPath != null) {
                            activity.coverPath = compressedPath;
                            // 隐藏选择按钮，显示裁剪后的图片
                            activity.binding.ivAddCover.setVisibility(View.GONE);
                            Glide.with(activity).load(activity.coverPath).into(activity.binding.ivCover);
                        } else {
                            activity.showToast(activity.getString(R.string.image_processing_failed));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Only switching on does anything, and only while activity.notTranscribed is false. Switching
     * off, or any toggle while it is true, shows no dialog.
     */
    @Override public void onCheckedChanged(boolean isChecked) {
        if (isChecked) {
            // 开启原创权限，弹出原创协议确认弹窗
            if (!activity.notTranscribed) {
                // The one-slot array lets the button listeners, which are built before create(),
                // reach the dialog once dialogRef[0] is filled below.
                AlertDialog[] dialogRef = new AlertDialog[1];
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setContentView(R.layout.dialog_original_agreement);
                builder.applyDefaultStyle();
                builder.setWidth(SizeUtils.dp2px(activity, 320.0F));
                builder.params.cancelable = false;
                builder.setOnClickListener(R.id.tv_disagree, new ComposePublishDialogClickListener(activity, dialogRef, 0));
                builder.setOnClickListener(R.id.tv_agree, new ComposePublishDialogClickListener(activity, dialogRef, 1));
                // The agreement link reuses ComposePublishClickListener index 2, which opens the
                // agreement web page.
                builder.setOnClickListener(R.id.tv_agreement_link, new ComposePublishClickListener(activity, 2));
                dialogRef[0] = builder.create();
                dialogRef[0].show();
            }
        }
    }
}
