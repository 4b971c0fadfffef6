/*
 * Envelope whose data holds just the token; code is a primitive and reads 0 if it is missing.
 */
package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of login, register, password reset and account deletion. data carries the session token.
 */
public class LoginResponse implements ICodeResponse {
    private int code;
    private DataBean data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null when the payload has no data, so check it before calling getToken.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
