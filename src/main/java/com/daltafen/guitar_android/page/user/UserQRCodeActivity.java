/*
 * Shows a user's nickname, number and a QR code, with scan and save buttons. loadData builds the
 * QR text from the id extra. It then either loads the avatar with Glide into an AvatarBitmapTarget
 * or, when there is no avatar URL, queues rendering straight on the single-thread executor. The
 * target queues a QrCodeRenderTask once the avatar loads and falls back to the no-avatar path if
 * loading fails. onCreate registers the permission and activity-result launchers, whose results
 * UserQRCodeResultCallback handles.
 */
package com.daltafen.guitar_android.page.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityUserQrCodeBinding;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户二维码页面
 */
public class UserQRCodeActivity extends NetworkActivity<ActivityUserQrCodeBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * One worker thread keeps QR rendering off the main thread and runs the render jobs one at a
     * time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * The rendered QR image, which UiTaskRunnable's default branch reads to fill ivCode.
     */
    public Bitmap qrBitmap;

    @Override
    public final void loadData() {
        // 返回按钮点击事件
        binding.toolbar.setNavigationOnClickListener(new UserQRCodeClickListener(this, 0));

        // 从Intent获取用户信息
        Intent intent = getIntent();
        String nickname = intent.getStringExtra("name");
        String avatarUrl = intent.getStringExtra("avatar_url");
        String id = intent.getStringExtra("id");

        // 设置昵称
        binding.tvNickname.setText(nickname);

        // 设置ID
        if (id != null && !id.isEmpty()) {
            binding.tvId.setText(getString(R.string.confidant_number_value, id));
            binding.tvId.setVisibility(View.VISIBLE);
        }
        // With a null id, string concatenation puts userNo=null into the encoded text.
        String qrData = "type=userInfo&userNo=" + id;
        // 使用Glide加载头像并生成二维码
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            // Placeholder and error image are both ic_avatar. The loaded bitmap goes to
            // AvatarBitmapTarget, which renders the code; a failed load renders it with no avatar.
            RequestBuilder<Bitmap> builder = Glide.with(this)
                    .asBitmap()
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_avatar)
                    .error(R.mipmap.ic_avatar);
            builder.into(new AvatarBitmapTarget(this, qrData));
        } else {
            executor.execute(new androidx.camera.core.impl.utils.b_2(23, this, qrData));
        }

        // 设置扫一扫按钮点击事件
        binding.layScan.setOnClickListener(new UserQRCodeClickListener(this, 1));

        // 设置保存按钮点击事件
        binding.laySave.setOnClickListener(new UserQRCodeClickListener(this, 2));
    }

    @Override
    public final void bindListeners() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 初始化权限请求启动器
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new UserQRCodeResultCallback(this, 0)
        );

        // 初始化Activity结果启动器
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new UserQRCodeResultCallback(this, 1));
        // Both launchers are registered before super.onCreate. registerForActivityResult must be
        // called before the activity reaches STARTED, and this order also has them ready for
        // anything super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * Carries the activity and the QR text from loadData into Glide's callbacks, so rendering can
     * be queued when the avatar arrives or fails.
     */
    static class AvatarBitmapTarget extends  SimpleTarget<Bitmap> {
        public final  UserQRCodeActivity activity;
        public final String qrContent;

        public AvatarBitmapTarget( UserQRCodeActivity activity, String qrContent) {
            this.activity = activity;
            this.qrContent = qrContent;
        }


        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Bitmap avatarBitmap = resource;
            // Glide calls this on the main thread, so the render work goes to the executor
            // together with the loaded avatar bitmap.
            activity.executor.execute(new QrCodeRenderTask(this, avatarBitmap, qrContent));
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // Rendered as when there is no avatar URL.
            activity.executor.execute(new androidx.camera.core.impl.utils.b_2(23, activity, qrContent));
        }
    }
}
