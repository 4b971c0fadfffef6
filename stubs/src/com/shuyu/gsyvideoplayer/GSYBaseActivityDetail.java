// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Activity with a detail player: subclasses give the player and its options, then call
 * initVideoBuilderMode. The player follows the activity's pause, resume and destroy.
 */
public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity implements VideoAllCallBack {

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    /**
     * Whether the player may rotate with the device.
     */
    public abstract boolean getDetailOrientationRotateAuto();

    /**
     * Applies the builder's options to the player, with this activity as its callback, and sends
     * fullscreen clicks to clickForFullScreen.
     */
    public void initVideoBuilderMode() {
        T player = getGSYVideoPlayer();
        player.setRotateViewAuto(getDetailOrientationRotateAuto());
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(player);
        player.getFullscreenButton().setOnClickListener(v -> clickForFullScreen());
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.e("GSYBaseActivityDetail", "onPlayError: " + url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getGSYVideoPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getGSYVideoPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getGSYVideoPlayer().release();
    }
}
