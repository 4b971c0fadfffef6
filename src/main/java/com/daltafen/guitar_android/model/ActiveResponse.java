/*
 * Holds a reply made of an integer code, a message and a list of promotional entries. Each entry
 * gives a title, a publish time, a picture file name and URL, a link URL, HTML content and an
 * integer display type. The code is exposed through ICodeResponse, so it can be read without
 * knowing the payload type. Every member is a plain stored field with a getter and setter, and
 * nothing here validates or converts the values.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

public class ActiveResponse implements ICodeResponse {
    private int code;
    /**
     * Stays null until setData is called; getData returns this same list reference, not a copy.
     */
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Kept as a raw int; nothing in this class gives its values a meaning.
         */
        private int showType;
        private String promoTitle;
        /**
         * A String, not a date type; it is never parsed here.
         */
        private String promoPublishTime;
        private String picFileUrl;
        private String picFileName;
        private String promoUrl;
        private String htmlContent;

        public String getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
        }

        public String getPicFileName() {
            return picFileName;
        }

        public String getPicFileUrl() {
            return picFileUrl;
        }

        public String getPromoPublishTime() {
            return promoPublishTime;
        }

        public String getPromoTitle() {
            return promoTitle;
        }

        public String getPromoUrl() {
            return promoUrl;
        }

        public int getShowType() {
            return showType;
        }

        public void setPicFileName(String picFileName) {
            this.picFileName = picFileName;
        }

        public void setPicFileUrl(String picFileUrl) {
            this.picFileUrl = picFileUrl;
        }

        public void setPromoPublishTime(String promoPublishTime) {
            this.promoPublishTime = promoPublishTime;
        }

        public void setPromoTitle(String promoTitle) {
            this.promoTitle = promoTitle;
        }

        public void setPromoUrl(String promoUrl) {
            this.promoUrl = promoUrl;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }
    }
}
