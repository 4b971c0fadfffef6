/*
 * Feedback form where the user picks a feedback type, may attach an image or video, and submits.
 * loadData creates the FeedbackViewModel and hooks views to FeedbackClickListener instances told
 * apart by index: 0 attachment area, 1 preview image, 2 delete, 3 submit, 4 toolbar. bindListeners
 * observes the feedback and result LiveData. registerPermissionLaunchers registers seven launchers
 * whose results go to FeedbackImagePickCallback with indices 0 to 6. MediaDialogListener starts
 * the launcher for the chosen media action, or shows a permission prompt instead when a permission
 * is missing.
 */
package com.daltafen.guitar_android.page.setting;

import android.Manifest;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityFeedbackBinding;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SelectMediaContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.utils.TakeVideoContract;
import com.daltafen.guitar_android.viewmodel.FeedbackViewModel;

public class FeedbackActivity extends NetworkActivity<ActivityFeedbackBinding> {
    public static final int DEFAULT_VALUE = 0;
    public FeedbackViewModel viewModel;

    public int feedbackType = 1;
    public String contactInfo = null;

    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    public ActivityResultLauncher<String[]> permissionLauncher;

    public ActivityResultLauncher<String> cameraPermissionLauncher;


    public ActivityResultLauncher takePhotoLauncher;

    public ActivityResultLauncher selectMediaLauncher;
    public ActivityResultLauncher cropLauncher;

    public ActivityResultLauncher takeVideoLauncher;

    @Override
    public final void bindListeners() {
        viewModel.feedbackResult.observe(this, new AccountInfoResponseObserver(this, 0));
        viewModel.resultLiveData.observe(this, new AccountInfoResponseObserver(this, 1));


    }

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);

        // 设置导航栏的点击监听
        binding.materialToolbar.setNavigationOnClickListener(new FeedbackClickListener(this, 4));
        // 监听反馈类型的变化
        binding.rbBug.setChecked(true);
        // rbBug is checked before this listener is attached, so the initial selection does not
        // fire the listener and feedbackType keeps its starting value of 1.
        binding.rgType.setOnCheckedChangeListener(new FeedbackTypeCheckListener(this));
        // 监听图片部分的信息
        binding.ivFileBg.setOnClickListener(new FeedbackClickListener(this, 0));
        binding.ivSpectralPic.setOnClickListener(new FeedbackClickListener(this, 1));

        binding.layDeleteButton.setOnClickListener(new FeedbackClickListener(this, 2));

        binding.btnSubmit.setOnClickListener(new FeedbackClickListener(this, 3));
    }

    public final void uploadImage(Uri imageUri) {
        // The loading dialog stays up until hideLoading dismisses it. The upload work runs on a
        // new thread so the UI thread is not blocked.
        showLoadingDialog();
        new Thread(
                new androidx.camera.core.impl.utils.b_2(20, this, imageUri)

        ).start();
    }

    public final void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public final void registerPermissionLaunchers() {
        // registerForActivityResult must be called before the activity reaches STARTED, so every
        // launcher is registered here rather than when a dialog action runs. Each
        // FeedbackImagePickCallback gets a distinct index so one class can tell the results apart.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new FeedbackImagePickCallback(this, 0));
        permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                        new FeedbackImagePickCallback(this, 1));


        cameraPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), new FeedbackImagePickCallback(
                        this, 2));

        takePhotoLauncher =
                registerForActivityResult(new TakePhotoContract(), new FeedbackImagePickCallback(this, 3));

        TakeVideoContract takeVideoContract = new TakeVideoContract();
        // Video capture is configured with durationLimit 30 * 1000 = 30000 and videoQuality 1
        // before the contract is registered.
        takeVideoContract.durationLimit = 30 * 1000;
        takeVideoContract.videoQuality = 1;
        takeVideoContract.durationLimit = 30 * 1000;
        takeVideoContract.videoQuality = 1;
        takeVideoLauncher = registerForActivityResult(takeVideoContract, new FeedbackImagePickCallback(this, 4));

        // Launched with null input from MediaDialogListener on devices below API 33.
        selectMediaLauncher =
                registerForActivityResult(new SelectMediaContract(), new FeedbackImagePickCallback(this, 5));

        cropLauncher =
                registerForActivityResult(new SquareCropContract(), new FeedbackImagePickCallback(this, 6));


    }

    /**
     * Handles the media dialog's three actions: onStart picks existing media, onStop takes a photo
     * and onReset records a video.
     */
    static class MediaDialogListener implements BottomDialogUtils.OnMediaListener {
        public final FeedbackActivity activity;

        public MediaDialogListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onStart() {
            // From API 33 the system photo picker is used, which needs no storage permission and
            // here offers both images and videos.
            if (Build.VERSION.SDK_INT >= 33)
                activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
                        .build());
            else {
                // Below Android 13 the storage permission is needed before picking media
                if (!activity.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The prompt is shown instead of launching. PhotoPickConfirmListener gets false
                    // with the storage prompt and true with the camera prompts. The last argument is 0
                    // here and 1 in PersonalInfoActivity.AvatarDialogListener.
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
            // Without the camera permission a prompt is shown instead of the camera; otherwise the
            // photo launcher starts at once with null input.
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
            // Same camera permission check as onStop, but a video is recorded using the contract
            // configured in registerPermissionLaunchers.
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
}
