/*
 * Pairs the phone number with the received code; neither can change after construction.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the login with a code sent by SMS.
 */
public class LoginPhoneCodeRequest {
    private String phone;
    private String code;

    public LoginPhoneCodeRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
