/*
 * Previews a recorded video before publishing. initViews reads the file path and song name from
 * the Intent, titles the toolbar, and hands the back and next clicks to WorkPreviewClickListener
 * with codes 0 and 1. It then plays the file in a GSY player added to videoContainer. If the path
 * is empty or the file is missing or zero bytes, a non-cancelable dialog is shown instead, and
 * both of its buttons close the page. The lifecycle overrides pause, resume and release GSY
 * playback.
 */
package com.daltafen.guitar_android.page.song.work;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivityWorkPreviewBinding;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class WorkPreviewActivity extends CSCBasicActivity<ActivityWorkPreviewBinding> {

    public StandardGSYVideoPlayer player;
    public String videoFilePath;
    public String songName;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public final void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public final void initViews() {
        // 从 Intent 获取数据
        videoFilePath = getIntent().getStringExtra("videoFilePath");
        String songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
        String composer = getIntent().getStringExtra("composer");

        // 设置标题
        if (songName != null) {
            binding.toolbar.setTitle(songName);
        }

        // 返回按钮
        binding.toolbar.setNavigationOnClickListener(new WorkPreviewClickListener(this, 0));

        // 下一步按钮
        binding.nextButton.setOnClickListener(new WorkPreviewClickListener(this, 1));

        // 初始化视频播放器
        if (videoFilePath != null && !videoFilePath.isEmpty()) {
            File videoFile = new File(videoFilePath);
            // A zero-length file is treated like a missing one, so playback only starts for an
            // existing non-empty file; the return skips the error dialog below.
            if (videoFile.exists() && videoFile.length() > 0) {
                player = new StandardGSYVideoPlayer(this);
                // Index 0 with MATCH_PARENT fills the container beneath its other children.
                binding.videoContainer.addView(player, 0,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                player.setUp(videoFilePath, true, "");
                // The built-in title, back and fullscreen controls are hidden so that only the
                // toolbar navigation is used.
                player.getTitleTextView().setVisibility(View.GONE);
                player.getBackButton().setVisibility(View.GONE);
                player.getFullscreenButton().setVisibility(View.GONE);
                player.startPlayLogic();
                return;
            }
        }

        // 路径为空、文件不存在或为空，弹窗提示
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.video_error))
                .setMessage(getString(R.string.video_file_not_exist))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.re_record), (dialog, which) -> {
                    finish();
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> finish())
                .show();
    }
}
