/*
 * Shows a tutorial video with a list of chapter points, using the GSY detail activity base for the
 * player. onCreate reads the tutorial id and image URL from the intent, requests the study detail,
 * and registers observers on the view model's LiveData and on the shared recording flag, all
 * handled by TutorialDetailObserver with types 0 to 3. When playback enters the playing state
 * while isActive is false, a play record request is sent. Tapping a point converts its MM:SS time
 * to milliseconds and either seeks or starts playback at that offset.
 */
package com.daltafen.guitar_android.page.song;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.VideoPointAdapter;
import com.daltafen.guitar_android.databinding.ActivityTutorialDetailBinding;
import com.daltafen.guitar_android.model.StudyDetailResponse;
import com.daltafen.guitar_android.repository.MediaRepository;
import com.daltafen.guitar_android.viewmodel.TutorialViewModel;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import android.util.Log;

import java.util.ArrayList;

public class TutorialDetailActivity extends GSYBaseActivityDetail {
    public static final int DEFAULT_INDEX = 0;
    public ActivityTutorialDetailBinding binding;
    public TutorialViewModel viewModel;
    public String imageUrl;
    public Toast toast;
    public int tutorialId;
    public final ArrayList<StudyDetailResponse.AppStudySub> points = new ArrayList<>();
    public VideoPointAdapter pointAdapter;
    public boolean isActive = false;
    public final void showToast(CharSequence message) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(CSCApp.appContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityTutorialDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener returns the insets unchanged and applies no padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                (v, insets) -> {
                    return insets;
                });
        viewModel = new ViewModelProvider(this).get(TutorialViewModel.class);
        // A missing id extra defaults to 0, which is sent to getStudyDetail as is.
        tutorialId = getIntent().getIntExtra("id", 0);
        imageUrl = getIntent().getStringExtra("imageUrl");
        // The reply arrives in tutorialListStepFour; its observer is registered further down, and
        // LiveData delivers the latest value when observation starts.
        MediaRepository.getStudyDetail(viewModel.tutorialListStepFour, viewModel.failedLiveData, tutorialId);
        //查询是否处于录音状态
        CSCApp app = (CSCApp) getApplication();
        // Type 3 observer reacts to the recording flag held by the application-wide shared view
        // model.
        app.getSharedBleViewModel().isRecording.observe(this,new TutorialDetailObserver(this,3));

        // Type 3 falls into ActivityFinishListener's default branch, which finishes this activity.
        binding.materialToolbar.setNavigationOnClickListener(new ActivityFinishListener(this,3));
        binding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        binding.videoPlayer.getBackButton().setVisibility(View.GONE);
        binding.videoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {

                switch (state) {
                    //正在播放
                    case GSYVideoView.CURRENT_STATE_PLAYING:
                        // playStudy is sent only while isActive is false; the flag starts false
                        // and is reset in onDestroy.
                        if (!isActive){
                            MediaRepository.playStudy(viewModel.tutorialListStepFive, viewModel.failedLiveData, tutorialId);
                        }
                        break;
                }

            }
        });
        initVideoBuilderMode();
        if (getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Lets the window extend into the display cutout on API 28 and above.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        pointAdapter = new VideoPointAdapter(points);

        binding.rvPlayPoint.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPlayPoint.setAdapter(pointAdapter);
        pointAdapter.listener = new VideoPointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StudyDetailResponse.AppStudySub appStudySub, int position) {
                pointAdapter.setSelectedPosition(position);
                if (appStudySub.getVideoSubTime() != null) {
                    String videoSubTime = appStudySub.getVideoSubTime();
                    // 时间格式为 MM:SS
                    if (videoSubTime == null || !videoSubTime.matches("\\d{2}:\\d{2}")) {
                        Log.w("TutorialDetailActivity", "\u65f6\u95f4\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u5e94\u4e3a MM:SS");
                        return;
                    }
                    String[] parts = videoSubTime.split(":");
                    // For example 01:30 gives (1 * 60 + 30) * 1000 = 90000 ms.
                    long milliseconds = (Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1])) * 1000;
                    Log.d("TutorialDetailActivity", "onItemClick: " + appStudySub.getVideoSubTime() + ", milliseconds: " + milliseconds);
                    // While playing it seeks directly; otherwise the offset is set as the start
                    // position and playback begins from there.
                    if (binding.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
                        binding.videoPlayer.seekTo(milliseconds);
                    } else {
                        binding.videoPlayer.setSeekOnStart(milliseconds);
                        binding.videoPlayer.startPlayLogic();
                    }
                }
            }

        };
        // Types 0, 1 and 2 handle the study detail, the play record reply and failures
        // respectively.
        viewModel.tutorialListStepFour.observe(this,new TutorialDetailObserver(this,0));
        viewModel.tutorialListStepFive.observe(this,new TutorialDetailObserver(this,1));
        viewModel.failedLiveData.observe(this,new TutorialDetailObserver(this,2));
    }

    @Override
    public final GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Returns a new builder with no options set.
        return new GSYVideoOptionBuilder();
    }

    @Override
    public final void clickForFullScreen() {

    }

    @Override
    public final boolean getDetailOrientationRotateAuto() {
        // true asks the base class to follow device rotation automatically.
        return true;
    }

    @Override
    public final GSYBaseVideoPlayer getGSYVideoPlayer() {
        return binding.videoPlayer;
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resetting isActive returns the flag to its initial false state.
        isActive = false;
    }
}
