// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.ref.WeakReference;

/**
 * Global owner of the one player that plays at a time: the player that started last.
 */
public final class GSYVideoManager {
    // Weak, so a player whose screen is gone can be collected.
    private static WeakReference<GSYVideoView> currentPlayer = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    /**
     * Makes player the current one; a different player that was playing is released.
     */
    public static void setCurrentPlayer(GSYVideoView player) {
        GSYVideoView current = currentPlayer.get();
        if (current != null && current != player) {
            current.release();
        }
        currentPlayer = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        GSYVideoView current = currentPlayer.get();
        currentPlayer = new WeakReference<>(null);
        if (current != null) {
            current.release();
        }
    }

    public static void onPause() {
        GSYVideoView current = currentPlayer.get();
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoView current = currentPlayer.get();
        if (current != null) {
            current.onVideoResume();
        }
    }
}
