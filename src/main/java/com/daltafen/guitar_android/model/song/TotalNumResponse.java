/*
 * Envelope of five counters for the user's page: collected, liked, own songs, played and videos.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Counts shown on the user's page.
 */
public class TotalNumResponse implements ICodeResponse {
    private int code;
    private DataBean data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null when the payload has no data; check it before reading any counter.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * palyNum keeps the spelling of the payload key.
     */
    public static class DataBean {
        private int collectNum;
        private int likeNum;
        private int ownSongNum;
        /**
         * Renaming this field would break the match with the payload key, and the count would then
         * read 0.
         */
        private int palyNum;
        private int videoNum;

        public int getCollectNum() {
            return collectNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getOwnSongNum() {
            return ownSongNum;
        }

        public int getPalyNum() {
            return palyNum;
        }

        public int getVideoNum() {
            return videoNum;
        }
    }
}
