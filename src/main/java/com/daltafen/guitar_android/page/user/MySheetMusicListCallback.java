/*
 * Receives activity results and list clicks for the sheet-music list screen; the action value
 * chooses how the untyped result is read. Permission results launch the album picker or the
 * camera, and picked or captured images go to the square-crop launcher. The crop output is
 * compressed and sent to updateCover together with photoPath. A list item click requests that
 * song's detail, with the result delivered to the compose view model's draftResult.
 */
package com.daltafen.guitar_android.page.user;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;

import java.util.Map;

/**
 * 图片选择、权限申请、裁剪结果及列表点击回调
 */
public final class MySheetMusicListCallback implements ActivityResultCallback, BaseQuickAdapter.OnItemClickListener {
    /**
     * Chooses the branch in onActivityResult: values 0 and 2 to 5 have cases, and every other
     * value, 1 included, is treated as a crop output.
     */
    public final int action;
    public final MySheetMusicListActivity activity;
    public MySheetMusicListCallback(MySheetMusicListActivity activity, int action) {this.action=action;this.activity=activity;}
    @Override public final void onActivityResult(Object result) {
                switch(action) {
                    case 0:{
                        Uri uri = (Uri) result;
                        // A null Uri shows the album-permission tip instead of cropping.
                        if (uri != null) {
                            activity.squareCropLauncher.launch(uri);
                        } else {
                            activity.showToast(
                                    activity.getString(R.string.album_permission_refuse_tip));
                        }
                    }
                    break;
                    case 2:{
                        Map<String, Boolean> isAgree = (Map<String, Boolean>) result;
                        // The tip shows only when neither storage permission was granted; one
                        // granted permission is enough to open the picker, which is launched with
                        // a null input.
                        if (!Boolean.TRUE.equals(isAgree.get("android.permission.WRITE_EXTERNAL_STORAGE"))
                                && !Boolean.TRUE.equals(isAgree.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                            activity.showToast(
                                    activity.getString(R.string.album_permission_refuse_tip));
                        } else {
                            activity.pickImageLauncher.launch(null);
                        }
                    }
                    break;
                    case 3:{
                        // Unboxing requires a non-null Boolean result.
                        boolean isAgree = (boolean) result;
                        if (isAgree) {
                            activity.takePhotoLauncher.launch(null);
                        } else {
                            activity.showToast(
                                    activity.getString(R.string.camera_permission_refuse_tip));
                        }
                    }
                    break;
                    case 4:{
                        Uri uri = (Uri) result;
                        // This path also requires FileUtils to resolve a file path from the Uri;
                        // otherwise the result is dropped without a message.
                        if (uri != null && FileUtils.getPathFromUri(activity, uri) != null) {
                            activity.squareCropLauncher.launch(uri);
                        }
                    }
                    break;
                    case 5:{
                        Uri uri = (Uri) result;
                        // A null Uri is ignored silently here, unlike action 0.
                        if (uri != null) {
                            activity.squareCropLauncher.launch(uri);
                        }
                    }
                    break;
                    default:{
                        SquareCropContract.CropOutput output = (SquareCropContract.CropOutput) result;
                        if (output != null) {
                            // The cropped image must resolve to a path; compressImageIfOversized
                            // then returns the path to upload, and a null from it shows the
                            // processing-failed toast.
                            String originalPath = FileUtils.getPathFromUri(activity, output.uri);
                            if (originalPath != null) {
                                String compressedPath =
                                        activity.compressImageIfOversized(originalPath);
                                if (compressedPath == null) {
                                    activity.showToast(
                                            activity.getString(R.string.image_processing_failed));
                                } else {
                                    // The upload starts only while photoPath is set, and photoPath
                                    // is passed to updateCover with the compressed path; its
                                    // result goes to publishResult.
                                    if (activity.photoPath != null) {
                                        activity.showLoadingDialog();
                                        ComposeViewModel model = activity.composeViewModel;
                                        ComposeRepository.updateCover(model.publishResult, model.resultLiveData,
                                                activity.photoPath, compressedPath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
    /**
     * Item clicks use the adapter's item at the clicked position.
     */
    @Override public final void onClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                OwnerSongResponse.Record data;
                data = (OwnerSongResponse.Record) activity.ownerSongAdapter.getItem(i);
                // A null item ends the click before the loading dialog is shown.
                if (data == null) {
                    return;
                }
                activity.showLoadingDialog();
                ComposeViewModel model = activity.composeViewModel;
                ComposeRepository.getOwnerSongDetail(model.draftResult, model.resultLiveData, data.getId());
            }
        }
