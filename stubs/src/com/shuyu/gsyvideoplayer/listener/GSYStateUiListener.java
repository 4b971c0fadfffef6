// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Told each time the player enters a new GSYVideoView.CURRENT_STATE_* state.
 */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
