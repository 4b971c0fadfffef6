/*
 * Holds a version check reply: an integer code, a message and one data object. The data object
 * gives a device model, version, build number, platform, OS version, an int state, a download URL
 * and an update flag. Its data fields match those of LastFirmwareResponse.DataBean, but this class
 * implements ICodeResponse, so its code can be read through that interface. Nothing here compares
 * versions; the values are stored as given.
 */
package com.daltafen.guitar_android.model;

public class VersionCheckResponse implements ICodeResponse {
    private int code;
    /**
     * Null until setData runs, so getData can return null.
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

    // 嵌套类表示 data 对象
    public static class DataBean {
        private String deviceModel;
        /**
         * version, buildNumber and osVersion are Strings, so any ordering between versions has to
         * be worked out by the caller.
         */
        private String version;
        private String buildNumber;
        private String platform;
        private String osVersion;
        /**
         * A raw int; its values carry no meaning within this class.
         */
        private int state;
        private String downloadUrl;
        /**
         * Defaults to false if never set.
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

        // Setter 方法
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
