// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Playback events of a player. objects are the title and the player.
 */
public interface VideoAllCallBack {
    void onPlayError(String url, Object... objects);
}
