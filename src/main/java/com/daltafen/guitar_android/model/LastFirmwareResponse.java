/*
 * Holds a firmware reply: an integer code, a message and one data object. The data object gives a
 * device model, version, build number, platform, OS version, an int state, a download URL and an
 * update flag. The class does not implement ICodeResponse, so it cannot be passed where that
 * interface is expected, though getCode has the same signature. Values are stored as given and
 * never checked or compared here.
 */
package com.daltafen.guitar_android.model;

public class LastFirmwareResponse {
    private int code;
    /**
     * Null until setData runs; callers must check it before reading its fields.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private String deviceModel;
        private String version;
        private String buildNumber;
        private String platform;
        private String osVersion;
        /**
         * A raw int; this class attaches no meaning to its values.
         */
        private int state;
        private String downloadUrl;
        /**
         * Defaults to false when never set, which callers cannot tell apart from an explicit
         * false.
         */
        private boolean updateFlag;

        public String getBuildNumber() {
            return buildNumber;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPlatform() {
            return platform;
        }

        public int getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public boolean isUpdateFlag() {
            return updateFlag;
        }

        public void setBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateFlag(boolean updateFlag) {
            this.updateFlag = updateFlag;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
