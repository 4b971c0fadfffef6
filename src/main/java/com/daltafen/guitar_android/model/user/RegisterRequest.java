/*
 * Request body of a phone number and a password, both fixed by the constructor, with no getters or
 * setters to change them.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the phone register and the phone password reset: the phone number and the password.
 */
public class RegisterRequest {
    private String phone;
    private String password;

    public RegisterRequest(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
