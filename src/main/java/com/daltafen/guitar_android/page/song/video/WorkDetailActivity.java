/*
 * Shows the detail page for one work. It reads workId from the launching intent, gets a view model
 * backed by a mock repository, caches the views and registers click handlers and LiveData
 * observers, and only then asks the view model to load the detail. The observers push like, follow
 * and detail state into the views. Each detail emission builds a fresh player and starts playback.
 * A missing URL or a playback error opens a dialog whose retry reloads the detail. Lifecycle
 * callbacks forward pause, resume and release to GSYVideoManager.
 */
package com.daltafen.guitar_android.page.song.video;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.repository.MockVideoRepository;
import com.daltafen.guitar_android.viewmodel.WorkDetailViewModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class WorkDetailActivity extends AppCompatActivity {
    /**
     * Index 0 places the player first among video_container's children, so the FrameLayout draws
     * any sibling views on top of it.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set once in onCreate and reused by the like, follow and retry actions.
     */
    public String workId;
    public WorkDetailViewModel viewModel;

    // 播放器
    public StandardGSYVideoPlayer videoPlayer;
    public String videoUrl;

    // UI组件
    public TextView songNameView;
    public TextView composerView;
    public TextView viewCountView;
    public TextView titleView;
    public TextView descriptionView;
    public ImageView authorAvatarView;
    public TextView authorNameView;
    public Button followButton;
    public ImageView likeView;
    public TextView likeCountView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_detail);

        // 初始化和数据获取...
        workId = getIntent().getStringExtra("workId");
        // A null or empty id ends the activity before the view model or observers exist, so none
        // of the later setup runs.
        if (workId == null || workId.isEmpty()) {
            Toast.makeText(this, "作品ID无效", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(WorkDetailViewModel.class);
        // The repository is assigned before loadWorkDetail is called at the end of onCreate, so
        // the first load already has it.
        viewModel.repository = new MockVideoRepository();


        // 初始化UI组件
        initViews();

        // 设置监听器
        setupListeners();

        // 加载视频详情
        viewModel.loadWorkDetail(workId);
    }

    /**
     * Must run before setupListeners, which dereferences likeView, followButton and the other
     * cached fields.
     */
    private void initViews() {
        // 视频播放器会在LiveData回调中动态添加，不在这里初始化

        // 其他UI组件
        songNameView = findViewById(R.id.tv_song_name);
        composerView = findViewById(R.id.tv_composer);
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);

        authorAvatarView = findViewById(R.id.iv_author_avatar);
        authorNameView = findViewById(R.id.tv_author_name);
        followButton = findViewById(R.id.btn_follow);

        likeView = findViewById(R.id.iv_like);
        likeCountView = findViewById(R.id.tv_like_count);

        viewCountView = findViewById(R.id.tv_view_count);

        // 返回按钮
        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> finish()); // 返回上一页
    }

    /**
     * Clicks only notify the view model. The views change when the observed LiveData emits, and
     * the observers are bound to this activity's lifecycle.
     */
    private void setupListeners() {
        // 点赞按钮点击
        likeView.setOnClickListener(v -> viewModel.toggleLike(workId));

        // 关注按钮点击
        followButton.setOnClickListener(v -> viewModel.toggleFollow(workId));

        // 观察LiveData
        viewModel.liked.observe(this, isLiked -> {
            likeView.setSelected(isLiked);
            likeView.setImageResource(isLiked ?
                R.drawable.ic_like_selected : R.drawable.ic_like_normal);
        });

        viewModel.likeCount.observe(this, count -> {
            likeCountView.setText(formatCount(count));
        });

        viewModel.followed.observe(this, isFollowed -> {
            followButton.setText(isFollowed ? "已关注" : "关注");
            followButton.setSelected(isFollowed);
        });

        // This fires on the first load and again after every retry from the error dialog. Each
        // time it rebuilds the player through playVideo.
        viewModel.workDetail.observe(this, itemDetail -> {
            // 获取视频播放地址
            videoUrl = itemDetail.getVideoUrl();
            playVideo(videoUrl);


            // 设置其他数据...
            titleView.setText(itemDetail.getTitle());
            descriptionView.setText(itemDetail.getDescription());
            songNameView.setText(itemDetail.getSongName());
            composerView.setText(itemDetail.getComposer());
            // The view count is shown as a raw number, unlike the like count, which goes through
            // formatCount.
            viewCountView.setText(String.valueOf(itemDetail.getViews()));

            authorNameView.setText(itemDetail.getAuthorName());
        });
    }


    /**
     * An empty or null URL goes straight to the error dialog without creating a player.
     */
    public final void playVideo(String url) {
        if (url == null || url.isEmpty()) {
            showLoadError();
            return;
        }

        FrameLayout videoContainer = findViewById(R.id.video_container);

        // 移除旧播放器
        if (videoPlayer != null) {
            videoContainer.removeView(videoPlayer);
            GSYVideoManager.releaseAllVideos(); // 释放资源
        }

        // 动态创建播放器
        videoPlayer = new StandardGSYVideoPlayer(this);
        // MATCH_PARENT in both directions makes the player fill the container.
        videoContainer.addView(
                videoPlayer,
                DEFAULT_INDEX,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        // 配置播放器
        videoPlayer.setUp(
                url,
                true,    // 边播边缓存
                ""       // 标题（空）
        );

        // 隐藏不必要的控件
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // 设置回调：播放出错时弹出提示
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                                            @Override
                                            public void onPlayError(String url, Object... objects) {
                                                super.onPlayError(url, objects);
                                                showLoadError();
                                            }
                                        });

        // 立即播放
        videoPlayer.startPlayLogic();
    }

    /**
     * The dialog is not cancelable, so the user must choose retry or back. Retry calls
     * loadWorkDetail, which emits workDetail again and re-enters playVideo.
     */
    public final void showLoadError() {
        new AlertDialog.Builder(this)
                .setTitle("视频加载失败")
                .setMessage("视频无法播放，请重试")
                .setCancelable(false)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.loadWorkDetail(workId);
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public final void onDestroy() {
        // Releases global player state when the activity goes away.
        super.onDestroy();
        // 确保释放播放器资源
        GSYVideoManager.releaseAllVideos();
    }

    // 格式化数字（如1234 -> 1.2k）
    private String formatCount(int count) {
        // Traced examples: 999 returns "999". 1234 gives 1234 / 1000f = 1.234, which formats as
        // "1.2k". 1500000 gives "1500.0k", because there is no larger unit.
        if (count >= 1000) {
            return String.format("%.1fk", count / 1000f);
        }
        return String.valueOf(count);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the shared player while the activity is out of the foreground. onResume below
        // resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }
}
