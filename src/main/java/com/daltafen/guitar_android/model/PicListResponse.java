/*
 * Envelope of the banner picture list: a numeric code and, on success, a list of pairs of picture
 * URL and link.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

/**
 * Envelope for the banner pictures. data stays null when absent from the payload.
 */
public class PicListResponse implements ICodeResponse {
    private int code;
    private List<DataBean> data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null rather than empty when the payload has no data, so check it before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One picture and the address it links to; linkAddress may be null or empty.
     */
    public static class DataBean {
        private String fileUrl;
        private String linkAddress;

        public String getFileUrl() {
            return fileUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }
    }
}
