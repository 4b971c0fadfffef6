/*
 * Envelope of the two privacy switches; they match the fields of SetConfigRequest, so values read
 * here can be sent back unchanged.
 */
package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of the privacy setting query.
 */
public class GetConfigResponse implements ICodeResponse {
    private int code;
    private DataBean data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null when the payload has no data; check it before reading the flags, which read false when
     * missing.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * The two privacy switches: play (playShowFlag) and interaction (hudongShowFlag).
     */
    public static class DataBean {
        private boolean playShowFlag;
        private boolean hudongShowFlag;

        public boolean isHudongShowFlag() {
            return hudongShowFlag;
        }

        public boolean isPlayShowFlag() {
            return playShowFlag;
        }
    }
}
