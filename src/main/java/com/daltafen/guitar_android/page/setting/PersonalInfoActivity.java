/*
 * Personal info screen for the avatar, nickname, signature, gender and birthday. loadData creates
 * the PersonalInfoViewModel, requests the user info into infoResult and resultLiveData, and gives
 * each row a PersonalInfoClickListener told apart by index: 0 avatar, 1 toolbar, 2 nickname, 3
 * signature, 4 gender, 5 birthday. bindListeners observes infoResult, updateResult,
 * signatureLiveData and resultLiveData with PersonalInfoObserver indices 0 to 3, and needs
 * loadData to have set viewModel first. Image picking follows the same pattern as FeedbackActivity
 * but is limited to photos, and every launcher result goes to PersonalInfoPickerCallback.
 */
package com.daltafen.guitar_android.page.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityPersonalInfoBinding;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;

public class PersonalInfoActivity extends NetworkActivity<ActivityPersonalInfoBinding> {
    public static final int DEFAULT_VALUE = 0;
    public final Context context = this;
    public PersonalInfoViewModel viewModel;

    public UserInfoResponse.UserData userData;

    public AlertDialog avatarDialog;
    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;

    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher takePhotoLauncher;
    public ActivityResultLauncher selectPhotoLauncher;
    public ActivityResultLauncher cropPhotoLauncher;
    public ActivityResultLauncher<Intent> startActivityLauncher;

    /**
     * Observed by PersonalInfoObserver index 2. It belongs to the activity, not the view model, so
     * its value is lost when the activity is recreated.
     */
    public final MutableLiveData<String> signatureLiveData = new MutableLiveData<>();

    @Override
    public final void bindListeners() {
        viewModel.infoResult.observe(this, new PersonalInfoObserver(this, DEFAULT_VALUE));
        viewModel.updateResult.observe(this, new PersonalInfoObserver(this, 1));
        signatureLiveData.observe(this, new PersonalInfoObserver(this, 2));
        viewModel.resultLiveData.observe(this,new PersonalInfoObserver(this,3));
    }

    @Override
    public final void loadData() {
        // 设置页面ViewModel
        viewModel = new ViewModelProvider(this).get(PersonalInfoViewModel.class);

        UserRepository.getInstance();
        UserRepository.getUserInfo(viewModel.infoResult, viewModel.resultLiveData);
        // 设置导航栏的点击
        binding.toolbar.setNavigationOnClickListener(new PersonalInfoClickListener(this, 1));

        // 监听头像部分
        binding.avatarLayout.setOnClickListener(new PersonalInfoClickListener(this, DEFAULT_VALUE));

        // 监听昵称部分
        binding.nicknameLayout.setOnClickListener(new PersonalInfoClickListener(this, 2));

        // 监听签名部分
        binding.signatureLayout.setOnClickListener(new PersonalInfoClickListener(this, 3));
        // 监听性别部分
        binding.genderLayout.setOnClickListener(new PersonalInfoClickListener(this, 4));
        // 监听生日部分
        binding.birthdayLayout.setOnClickListener(new PersonalInfoClickListener(this, 5));
    }

    /**
     * A null or empty signature shows the signature_tip placeholder in gray_51; any other value is
     * shown as given, in white. For example, "" gives the gray tip and "hi" shows "hi" in white.
     */
    public final void setSignature(String signature) {
        if (signature == null || signature.isEmpty()) {
            binding.signatureText.setText(getString(R.string.signature_tip));
            binding.signatureText.setTextColor(ContextCompat.getColor(this, R.color.gray_51));
        } else {
            binding.signatureText.setText(signature);
            binding.signatureText.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

    }


    @Override
    public final void registerPermissionLaunchers() {
        // Launchers are registered here, before the activity starts, as registerForActivityResult
        // requires. PersonalInfoPickerCallback indices are 3 for the picker, 4 for multiple
        // permissions, 5 for the camera permission, 6 for the camera photo, 7 for photo selection,
        // 8 for the square crop and 0 for a generic activity result; 1 and 2 are not used here.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new PersonalInfoPickerCallback(this, 3));
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                        new PersonalInfoPickerCallback(this, 4));


        cameraPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PersonalInfoPickerCallback(
                        this,5));

        takePhotoLauncher =
                registerForActivityResult(new TakePhotoContract(), new PersonalInfoPickerCallback(this, 6));

        selectPhotoLauncher =
                registerForActivityResult(new SelectPhotoContract(), new PersonalInfoPickerCallback(this, 7));

        cropPhotoLauncher =
                registerForActivityResult(new SquareCropContract(), new PersonalInfoPickerCallback(this, 8));

        // StartActivityForResult lets any Intent be launched, with its result sent to callback
        // index 0.
        startActivityLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),new PersonalInfoPickerCallback(this,0));

    }

    /**
     * Avatar dialog callbacks. onSelectAlbum opens an image picker, and onTakePicture opens the
     * camera.
     */
    static class AvatarDialogListener implements BottomDialogUtils.OnAvatarListener {
        public final PersonalInfoActivity activity;

        public AvatarDialogListener(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSelectAlbum() {
            // On API 33 and up the system picker is limited to images, whereas FeedbackActivity
            // also allows video.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                // Below Android 13 the storage permission is needed before picking a photo
                if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The last argument is 1 here, where FeedbackActivity.MediaDialogListener passes 0.
                    BottomDialogUtils.showTipDialogWithTitle(activity,
                            activity.getString(R.string.storage_and_media_permissions),
                            activity.getString(R.string.storage_permission_content, activity.getString(R.string.app_name)),
                            new PhotoPickConfirmListener(activity, false, 1));
                } else {
                    // With the storage permission already granted, the photo selection contract
                    // starts with null input.
                    activity.selectPhotoLauncher.launch(null);
                }
            }
        }

        @Override
        public final void onTakePicture() {
            // A missing camera permission opens the camera prompt with
            // PhotoPickConfirmListener(activity, true, 1) instead of the camera; otherwise the
            // photo is taken at once.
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
}
