// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The standard player: adds a centre start button that starts, pauses and resumes playback.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private final ImageView startButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made in code with a platform icon here, while the library's start button comes from its
        // layout resource.
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            switch (getCurrentState()) {
                case CURRENT_STATE_PLAYING:
                    onVideoPause();
                    break;
                case CURRENT_STATE_PAUSE:
                    onVideoResume();
                    break;
                case CURRENT_STATE_PREPAREING:
                    break;
                default:
                    startPlayLogic();
                    break;
            }
        });
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void onStateUi(int state) {
        super.onStateUi(state);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
