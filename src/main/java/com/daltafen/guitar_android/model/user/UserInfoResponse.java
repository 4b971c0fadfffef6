/*
 * Envelope of the current user's profile. UserData holds the same fields as the saved User entity,
 * plus userNo and the two like counters, so a User can be built from it field by field.
 */
package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of the current user's info. data stays null when absent from the payload.
 */
public class UserInfoResponse implements ICodeResponse {
    private int code;
    private UserData data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null when the payload has no data, so check it before reading any field.
     */
    public UserData getData() {
        return data;
    }

    /**
     * sex is boxed: null when the payload leaves it out, 0 when not set.
     */
    public static class UserData {
        /**
         * User has no userNo field, so storing this profile as a User cannot keep this value.
         */
        private String userNo;
        private String username;
        private String password;
        private String phone;
        private String email;
        /**
         * status, likeUserNum and beingLikeUserNum are primitives and read 0 when absent; the
         * String fields read null.
         */
        private int status;
        private String createTime;
        private String updateTime;
        /**
         * Null when the payload leaves it out; the login token itself comes from LoginResponse.
         */
        private String token;
        private String displayName;
        private Integer sex;
        private String birthday;
        private String signature;
        private String picFileId;
        private String picFileName;
        /**
         * The saved User has no field for these two counters, so they exist only in the reply.
         */
        private int likeUserNum;
        private int beingLikeUserNum;

        public int getBeingLikeUserNum() {
            return beingLikeUserNum;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmail() {
            return email;
        }

        public int getLikeUserNum() {
            return likeUserNum;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getPicFileId() {
            return picFileId;
        }

        public String getPicFileName() {
            return picFileName;
        }

        public Integer getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public int getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getUsername() {
            return username;
        }
    }
}
