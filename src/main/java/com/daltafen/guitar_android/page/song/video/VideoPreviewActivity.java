/*
 * Plays back the video at the "videoFilePath" extra in a GSY player added to the layout container,
 * with the player's title, back and fullscreen controls hidden. The next button forwards the path
 * and song data to VideoMakeSpecialActivity with template id 0 and closes this screen. A null,
 * empty, missing or zero-length file shows a dialog that cannot be dismissed, and both of its
 * buttons finish. Pause, resume and destroy are forwarded to GSYVideoManager.
 */
package com.daltafen.guitar_android.page.song.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.daltafen.guitar_android.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class VideoPreviewActivity extends AppCompatActivity {
    /**
     * Passed as mvTemplateId, so the next screen always opens with template 0.
     */
    public static final int defaultCode = 0;
    private StandardGSYVideoPlayer videoPlayer;
    private String videoFilePath;
    private String songId;
    private String songName;
    private String composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        // 接收 Intent 数据
        videoFilePath = getIntent().getStringExtra("videoFilePath");
        songId = getIntent().getStringExtra("songId");
        songName = getIntent().getStringExtra("songName");
        composer = getIntent().getStringExtra("composer");

        // 设置歌曲信息标签
        TextView songNameText = findViewById(R.id.tv_song_name);
        if (songName != null) {
            songNameText.setText(songName);
        }

        // 返回按钮
        ImageView backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(v -> finish());

        // 下一步按钮
        Button nextButton = findViewById(R.id.btn_next);
        // The song name and id are reused as fileName and fileId. Finishing here means going back
        // from the next screen skips this preview.
        nextButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoMakeSpecialActivity.class);
            intent.putExtra("videoFilePath", videoFilePath);
            intent.putExtra("mvTemplateId", defaultCode);
            intent.putExtra("songId", songId);
            intent.putExtra("songName", songName);
            intent.putExtra("composer", composer);
            intent.putExtra("fileName",songName);
            intent.putExtra("fileId",songId);
            startActivity(intent);
            finish();
        });

        // 初始化播放器
        if (videoFilePath != null && !videoFilePath.isEmpty()) {
            File videoFile = new File(videoFilePath);
            // A zero-length file counts as missing, just as a nonexistent one does.
            if (!videoFile.exists() || videoFile.length() <= 0) {
                // 只有当文件确实不存在或大小为 0 时才弹出错误提示
                new AlertDialog.Builder(this)
                        .setTitle("视频错误")
                        .setMessage("视频文件不存在或无法播放")
                        .setCancelable(false)
                        .setPositiveButton("重新录制", (dialog, which) -> finish())
                        .setNegativeButton("取消", (dialog, which) -> finish())
                        .show();
                // Skips player creation, so videoPlayer stays null for this screen.
                return;
            }
            // 创建播放器视图并添加到容器中
            videoPlayer = new StandardGSYVideoPlayer(this);
            android.widget.FrameLayout container = findViewById(R.id.video_container);
            android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
            // Inserted at index 0 so the container's other children draw on top of the video.
            container.addView(videoPlayer, 0, lp);

            // 设置播放数据源
            videoPlayer.setUp(videoFilePath, true, "");

            // 隐藏播放器自带控制栏
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);

            // 开始播放
            videoPlayer.startPlayLogic();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("视频错误")
                    .setMessage("视频文件不存在或无法播放")
                    .setCancelable(false)
                    .setPositiveButton("重新录制", (dialog, which) -> finish())
                    .setNegativeButton("取消", (dialog, which) -> finish())
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player held by the shared manager, including when no player was created.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume go through GSYVideoManager, not through the player field, so they also
        // run when no player was created.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }
}
