/*
 * Envelope of the like-state query for one song.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Like state of one song for the current user.
 */
public class SongLikeInfoResponse implements ICodeResponse {
    private int code;
    private Data data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * May be null when the payload has no data; check it before calling isLiked.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A primitive, so it reads false when it is missing.
         */
        private boolean liked;

        public boolean isLiked() {
            return liked;
        }
    }
}
