package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

import java.util.List;

/**
 * Envelope for one page of the user search.
 */
public class UserListResponse implements ICodeResponse {
    private int code;
    private DataBean data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Paging block. records stays null when absent from the payload.
     */
    public static class DataBean {
        private List<RecordsBean> records;
        private long total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public long getTotal() {
            return total;
        }
    }

    /**
     * One user found. status is the follow state, as in MyFollowListResponse.
     */
    public static class RecordsBean {
        private String userNo;
        private String displayName;
        private String picFileUrl;
        private String signature;
        private int status;

        public String getDisplayName() {
            return displayName;
        }

        public String getPicFileUrl() {
            return picFileUrl;
        }

        public String getSignature() {
            return signature;
        }

        public int getStatus() {
            return status;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
