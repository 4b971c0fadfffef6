/*
 * Request body of two strings set only in the constructor; there are no getters or setters.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the password login: the account (phone or e-mail) and the password.
 */
public class LoginPwdRequest {
    private String username;
    private String password;

    public LoginPwdRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
