/*
 * Shows one work and plays its video. loadData reads workId from the Intent, wires the back, like
 * and follow buttons to a WorkDetailViewModel backed by a MockVideoRepository, and asks it to load
 * the detail. bindListeners then feeds four LiveData streams into WorkDetailObserver instances.
 * playVideo swaps a freshly created GSY player into videoContainer and shows a retry/back dialog
 * when the URL is empty or playback fails. The lifecycle overrides pause, resume and release GSY
 * playback so it follows page visibility.
 */
package com.daltafen.guitar_android.page.song.work;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityWorkDetailBinding;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.viewmodel.WorkDetailViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 作品详情页：根据 workId 加载作品详情并播放作品视频
 */
public class WorkDetailActivity extends NetworkActivity<ActivityWorkDetailBinding> {
    public static final int DEFAULT_CODE = 0;

    public WorkDetailViewModel viewModel;
    public StandardGSYVideoPlayer player;
    public String workId;
    public String videoUrl;

    @Override
    public final void loadData() {
        // 从 Intent 中提取 workId
        workId = getIntent().getStringExtra("workId");

        // An absent or empty workId skips all setup and falls through to a toast and finish, so
        // viewModel stays null in that case.
        if (workId != null && !workId.isEmpty()) {
            // 初始化 ViewModel 和视频仓库
            viewModel = new ViewModelProvider(this).get(WorkDetailViewModel.class);
            // The repository is assigned before loadWorkDetail so that the load below goes through
            // it.
            viewModel.videoRepository = new MockVideoRepository();

            // 返回按钮
            binding.backButton.setOnClickListener(v -> finish());
            // 点赞按钮
            binding.likeIcon.setOnClickListener(v -> viewModel.toggleLike(workId));
            // 关注按钮
            binding.followButton.setOnClickListener(v -> viewModel.toggleFollow(workId));

            // 用 workId 调用 ViewModel 加载作品详情
            viewModel.loadWorkDetail(workId);
            return;
        }

        // 如果没有 workId 则关闭页面
        showToast(getString(R.string.invalid_work_id));
        finish();
    }

    @Override
    public final void bindListeners() {
        // One WorkDetailObserver per stream: 0 detail, 1 like state, 2 follow state, 3 error message.
        viewModel.workDetail.observe(this, new WorkDetailObserver(this, 0));
        viewModel.isLiked.observe(this, new WorkDetailObserver(this, 1));
        viewModel.isFollowed.observe(this, new WorkDetailObserver(this, 2));
        viewModel.errorMessage.observe(this, new WorkDetailObserver(this, 3));
    }

    /**
     * 播放视频
     * 地址为空时显示错误弹窗
     */
    public final void playVideo(String url) {
        // A null or empty url opens the error dialog instead of creating a player.
        if (url == null || url.isEmpty()) {
            showPlayError();
            return;
        }

        // 如果之前有播放器，先移除
        if (player != null) {
            // Removing and releasing the previous player first keeps a single player in the
            // container and in GSYVideoManager when playVideo runs again, for instance from the
            // retry button.
            binding.videoContainer.removeView(player);
            GSYVideoManager.releaseAllVideos();
        }

        // 创建新的播放器并添加到容器
        player = new StandardGSYVideoPlayer(this);
        // Index 0 with MATCH_PARENT makes the player fill the container beneath its other
        // children, such as overlaid buttons.
        binding.videoContainer.addView(player, 0,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        // 配置播放器
        player.setUp(url, true, "");
        // The built-in title, back and fullscreen controls are hidden, leaving the page's own back
        // button.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);

        // 设置播放回调，播放失败时弹窗
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                showPlayError();
            }
        });

        // 开始播放
        player.startPlayLogic();
    }

    public final void showPlayError() {
        // The dialog is not cancelable, so the user must choose retry or back.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.video_load_failed))
                .setMessage(getString(R.string.video_cannot_play))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), (dialog, which) -> {
                    // Retry replays the videoUrl field rather than the url that failed; when that
                    // field is null, the button closes the page just like back.
                    if (videoUrl != null) {
                        playVideo(videoUrl);
                    } else {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.back), (dialog, which) -> finish())
                .show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放视频播放器资源
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 页面不可见时暂停视频
        GSYVideoManager.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 页面恢复时继续视频
        GSYVideoManager.onResume();
    }
}
