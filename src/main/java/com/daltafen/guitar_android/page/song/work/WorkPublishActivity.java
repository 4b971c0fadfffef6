/*
 * Collects a work's title, description, cover, privacy choice and agreement before publishing a
 * recorded video. loadData creates WorkPublishViewModel, reads the Intent extras, wires clicks to
 * WorkPublishClickListener codes 0 to 3, keeps live character counters and saves the video's first
 * frame as a default JPEG cover in the cache directory. registerPermissionLaunchers creates six
 * launchers whose results go to WorkPublishResultCallback, told apart by codes 0 to 5;
 * BottomDialogListener starts them. bindListeners ties publishState to the publish button and
 * routes publish success and failure to WorkPublishObserver.
 */
package com.daltafen.guitar_android.page.song.work;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityWorkPublishBinding;
import com.daltafen.guitar_android.page.setting.PhotoPickConfirmListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SelectPhotoContract;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.utils.TakePhotoContract;
import com.daltafen.guitar_android.viewmodel.WorkPublishViewModel;

import java.io.File;
import java.io.FileOutputStream;

public class WorkPublishActivity extends NetworkActivity<ActivityWorkPublishBinding> {

    public WorkPublishViewModel viewModel;
    public String videoFilePath;
    public String songName;
    /**
     * An empty string means no cover file yet; the first-frame extraction sets it to an absolute
     * path inside the cache directory.
     */
    public String coverPath = "";
    public boolean isPublishing = false;
    public boolean isCoverLoaded = false;

    // ====== 封面选择相关 launcher ======

    /** Android 13+ 系统图片选择器 */
    public ActivityResultLauncher pickMediaLauncher;

    /** 多权限请求 */
    public ActivityResultLauncher permissionsLauncher;

    /** 单个权限请求 */
    public ActivityResultLauncher permissionLauncher;

    /** 拍照获取图片 */
    public ActivityResultLauncher takePhotoLauncher;

    /** 相册选择图片 */
    public ActivityResultLauncher selectPhotoLauncher;

    /** 裁剪图片 */
    public ActivityResultLauncher cropLauncher;

    @Override
    public final void loadData() {
        hideSystemUi();

        viewModel = new ViewModelProvider(this).get(WorkPublishViewModel.class);

        // 从 Intent 获取数据
        videoFilePath = getIntent().getStringExtra("videoFilePath");
        String songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
        String composer = getIntent().getStringExtra("composer");

        // 设置标题
        if (songName != null && !songName.isEmpty()) {
            binding.toolbar.setTitle(songName);
        }

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener(new WorkPublishClickListener(this, 1));

        // 添加封面按钮
        binding.coverLayout.setOnClickListener(new WorkPublishClickListener(this, 0));

        // 标题输入监听
        binding.titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the current length against 15, for example 7/15; this
                // watcher does not cut or reject input.
                binding.titleCount.setText(s.length() + "/15");
            }
        });

        // 描述输入监听
        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter pattern against a limit of 30, again display only.
                binding.descriptionCount.setText(s.length() + "/30");
            }
        });

        // 隐私设置
        binding.privacyLayout.setOnClickListener(new WorkPublishClickListener(this, 2));

        // 协议勾选
        binding.agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));

        // 发布按钮
        binding.publishButton.setOnClickListener(new WorkPublishClickListener(this, 3));

        // 自动从视频第一帧提取默认封面
        if (videoFilePath != null && !videoFilePath.isEmpty()) {
            // A failure before coverPath is assigned leaves coverPath empty and the add button
            // visible; the exception is only logged and the page stays usable.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoFilePath);
                // OPTION_CLOSEST_SYNC takes the sync frame nearest to time 0 microseconds; null
                // means no frame could be decoded, and then no cover is written.
                Bitmap firstFrame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                retriever.release();
                if (firstFrame != null) {
                    // 保存第一帧为封面文件
                    File coverFile = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(coverFile);
                    // JPEG quality 80 on the 0 to 100 scale trades some detail for a smaller cover
                    // file.
                    firstFrame.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    coverPath = coverFile.getAbsolutePath();

                    // 隐藏"+"按钮，显示缩略图
                    binding.addCoverButton.setVisibility(View.GONE);
                    Glide.with(this).load(coverPath).into(binding.coverImage);

                    // Recycling comes after compress, which still needs the pixels, and Glide
                    // loads from the saved file rather than from this bitmap.
                    firstFrame.recycle();
                }
            } catch (Exception e) {
                Log.e("WorkPublishActivity", "extractDefaultCover failed", e);
            }
        }
    }

    @Override
    public final void bindListeners() {
        viewModel.publishState.observe(this, state -> {
            // The button's enabled state simply mirrors each boolean emitted by publishState.
            binding.publishButton.setEnabled(state);
        });

        // The upload answer arrives on publishResult, a failure on failedData (resultLiveData).
        viewModel.publishResult.observe(this, new WorkPublishObserver(this, 0));
        viewModel.failedData.observe(this, new WorkPublishObserver(this, 1));
    }

    // ====== 权限 & 拍照 & 相册 launcher 注册 ======

    @Override
    public final void registerPermissionLaunchers() {
        // 系统图片选择器（Android 13+）
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new WorkPublishResultCallback(this, 1));

        // 多权限请求
        permissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new WorkPublishResultCallback(this, 2));

        // 单权限请求
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new WorkPublishResultCallback(this, 3));

        // 拍照获取图片
        takePhotoLauncher = registerForActivityResult(
                new TakePhotoContract(),
                new WorkPublishResultCallback(this, 4));

        // 相册选择图片
        selectPhotoLauncher = registerForActivityResult(
                new SelectPhotoContract(),
                new WorkPublishResultCallback(this, 5));

        // 裁剪结果回调
        cropLauncher = registerForActivityResult(
                new SquareCropContract(),
                new WorkPublishResultCallback(this, 0));
    }

    /**
     * 权限说明弹窗
     */
    public static void showPermissionDialog(WorkPublishActivity activity, boolean isCamera) {
        // When isCamera is true, the camera title and text are chosen; when false, the storage and
        // media ones are. Both texts take app_name as their format argument.
        String title = isCamera ?
                activity.getString(R.string.camera_permission) :
                activity.getString(R.string.storage_and_media_permissions);
        String content = isCamera ?
                activity.getString(R.string.camera_permission_content,
                        activity.getString(R.string.app_name)) :
                activity.getString(R.string.storage_permission_content,
                        activity.getString(R.string.app_name));
        // PhotoPickConfirmListener receives the activity, the same isCamera flag and the code 5 to
        // act on when the user confirms.
        BottomDialogUtils.showTipDialogWithTitle(activity, title, content,
                new PhotoPickConfirmListener(activity, isCamera, 5));
    }
}
