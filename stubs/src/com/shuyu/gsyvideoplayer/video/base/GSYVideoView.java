// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project from the
// app's calls (not the library's code).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * Playback state machine of a player view. This stand-in renders no frames: it checks the source
 * it is given (a local file must exist and be non-empty, a URL must be set), then reports
 * preparing and playing, or an error, and follows pause, resume, seek and release.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected String title;
    protected boolean cache;
    /** Position to start from on the next start, in ms. */
    protected long seekOnStart;
    /** Playback position in ms, as last started or sought. */
    protected long currentPosition;
    protected VideoAllCallBack videoAllCallBack;
    protected GSYStateUiListener stateUiListener;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the source. cacheWithPlay asks for caching while playing; title is shown in the title
     * view.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cache = cacheWithPlay;
        this.title = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Starts playback from the seek-on-start position. The result is reported asynchronously.
     */
    public void startPlayLogic() {
        GSYVideoManager.setCurrentPlayer(this);
        mainHandler.removeCallbacksAndMessages(null);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        final boolean playable = isSourcePlayable();
        mainHandler.post(() -> {
            if (currentState != CURRENT_STATE_PREPAREING) {
                return;
            }
            if (playable) {
                // Position is set once here and never advances while playing, unlike the library,
                // where it follows the media player's clock.
                currentPosition = seekOnStart;
                seekOnStart = 0;
                // Only onPlayError is ever sent to videoAllCallBack in this stub; the library also
                // calls onPrepared once playback is ready and onAutoComplete at the end, a state
                // this stub never reaches.
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else {
                setStateAndUi(CURRENT_STATE_ERROR);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPlayError(url, title, this);
                }
            }
        });
    }

    public int getCurrentState() {
        return currentState;
    }

    public void seekTo(long position) {
        // Only records the position here; the library hands the seek to the media player.
        currentPosition = Math.max(0, position);
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setGSYStateUiListener(GSYStateUiListener listener) {
        this.stateUiListener = listener;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Stops playback and returns to the normal state; the source stays set.
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        currentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        currentState = state;
        onStateUi(state);
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }

    /**
     * Lets subclasses show the controls that fit the state.
     */
    protected abstract void onStateUi(int state);

    private boolean isSourcePlayable() {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path = null;
        if (url.startsWith("/")) {
            path = url;
        } else if (url.startsWith("file:")) {
            path = Uri.parse(url).getPath();
        }
        if (path == null) {
            return true;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
