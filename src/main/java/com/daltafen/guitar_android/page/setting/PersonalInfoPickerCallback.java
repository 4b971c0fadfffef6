/*
 * Acts as both an activity-result callback and a picker confirm listener for PersonalInfoActivity,
 * with the type choosing the branch. As a result callback it drives the avatar flow: permission
 * results (4 storage, 5 camera) start the image picker or camera. Picked or captured URIs (3, 6,
 * 7) go to the crop launcher, and the crop output (default) is turned into a path, compressed and
 * uploaded. Type 0 takes the signature editor's result. As a confirm listener, type 1 sends a date
 * string and any other type sends a gender index.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;

import java.util.Map;

public final class PersonalInfoPickerCallback
implements ActivityResultCallback,
BottomDialogUtils.OnConfirmListener {
    // Selects which launcher callback or picker confirmation this instance acts as
    public final int type;
    public final PersonalInfoActivity activity;

    public PersonalInfoPickerCallback(PersonalInfoActivity personalInfoActivity, int n) {
        this.type = n;
        this.activity = personalInfoActivity;
    }

    public void onConfirm(String string) {
        switch (this.type) {
            case 1: {
                // The loading dialog is shown before the request, and PersonalInfoObserver type 1
                // or the default observer hides it again.
                activity.showLoadingDialog();
                PersonalInfoViewModel viewModel = activity.viewModel;
                UserRepository.getInstance();
                UserRepository.updateUserInfo(viewModel.updateResult, viewModel.resultLiveData, null, 0, null, string, null);
                return;
            }
            default: {
                activity.showLoadingDialog();
                PersonalInfoViewModel viewModel = activity.viewModel;
                // Picker index is zero-based, sex codes start at 1
                int sex = Integer.parseInt(string) + 1;
                UserRepository.getInstance();
                UserRepository.updateUserInfo(viewModel.updateResult, viewModel.resultLiveData, null, sex, null, null, null);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object value) {
        switch (this.type) {
            case 0: {
                ActivityResult result = (ActivityResult) value;
                // -1 is Activity.RESULT_OK; a cancelled editor changes nothing.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // If the extra is missing, null is posted.
                        activity.signatureLiveData.postValue(data.getStringExtra("signature"));
                    }
                }
                return;
            }
            case 3: {
                Uri uri = (Uri) value;
                if (uri != null) {
                    activity.cropPhotoLauncher.launch(uri);
                } else {
                    // A null URI from the album picker shows the album permission tip instead of
                    // cropping.
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                }
                return;
            }
            case 4: {
                Map map = (Map) value;
                Boolean granted = Boolean.TRUE;
                // The tip appears only when neither storage permission maps to TRUE; a missing key
                // counts as not granted, because equals on null is false.
                if (!granted.equals(map.get("android.permission.WRITE_EXTERNAL_STORAGE"))
                        && !granted.equals(map.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                    activity.showToast(activity.getString(R.string.album_permission_refuse_tip));
                } else {
                    activity.pickImageLauncher.launch(null);
                }
                return;
            }
            case 5: {
                Boolean granted = (Boolean) value;
                // Unboxing means a null result would throw; false shows the camera tip.
                if (granted) {
                    activity.takePhotoLauncher.launch(null);
                } else {
                    activity.showToast(activity.getString(R.string.camera_permission_refuse_tip));
                }
                return;
            }
            case 6: {
                Uri uri = (Uri) value;
                // A null URI here ends the flow with no message.
                if (uri != null) {
                    activity.cropPhotoLauncher.launch(uri);
                }
                return;
            }
            case 7: {
                Uri uri = (Uri) value;
                if (uri != null) {
                    activity.cropPhotoLauncher.launch(uri);
                }
                return;
            }
            default: {
                SquareCropContract.CropOutput output = (SquareCropContract.CropOutput) value;
                if (output != null) {
                    // The cropped image's URI is turned into a file path before compressing.
                    String path = FileUtils.getPath(activity, output.uri);
                    Log.d("PersonalInfoActivity", "cropPhotoLauncher: " + path);
                    // A path FileUtils cannot resolve ends the flow with no message. Only a failed
                    // compressImageIfOversized shows a toast.
                    if (path != null) {
                        // compressImageIfOversized returns the path to upload, or null on failure.
                        String image = activity.compressImageIfOversized(path);
                        if (image != null) {
                            PersonalInfoViewModel viewModel = activity.viewModel;
                            UserRepository.getInstance();
                            UserRepository.updateUserInfo(viewModel.updateResult, viewModel.resultLiveData, null, 0, null, null, image);
                        } else {
                            activity.showToast(activity.getString(R.string.image_processing_failed));
                        }
                    }
                }
                return;
            }
        }
    }
}
