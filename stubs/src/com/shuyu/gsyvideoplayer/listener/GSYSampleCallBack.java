// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer.listener;

import android.util.Log;

/**
 * Base callback to override only the events of interest; by default it logs them.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.w("GSYSampleCallBack", "onPlayError: " + url);
    }
}
