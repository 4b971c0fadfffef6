/*
 * Pairs the e-mail address with the received code; both are fixed once the constructor runs.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the login with a code sent by e-mail.
 */
public class LoginEmailCodeRequest {
    private String email;
    private String code;

    public LoginEmailCodeRequest(String email, String code) {
        this.email = email;
        this.code = code;
    }
}
