/*
 * Envelope of another user's profile: display name, signature, two like counters and follow state;
 * unlike most envelopes here, it also exposes message through getMessage.
 */
package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of another user's home page.
 */
public class QueryUserInfoResponse implements ICodeResponse {
    private int code;
    private DataBean data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null when the payload has no data.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * flowStatus is whether the current user follows this one (1 = following).
     */
    public static class DataBean {
        private String displayName;
        private String signature;
        private int likeUserNum;
        private int beingLikeUserNum;
        /**
         * A primitive, so it reads 0, meaning not following, when the payload leaves it out.
         */
        private int flowStatus;

        public int getBeingLikeUserNum() {
            return beingLikeUserNum;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getFlowStatus() {
            return flowStatus;
        }

        public int getLikeUserNum() {
            return likeUserNum;
        }

        public String getSignature() {
            return signature;
        }

        /**
         * Updates only this object; no request is made here.
         */
        public void setFlowStatus(int flowStatus) {
            this.flowStatus = flowStatus;
        }
    }
}
