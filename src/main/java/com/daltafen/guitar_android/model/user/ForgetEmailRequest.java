/*
 * Request body whose two values are fixed by the constructor; with no getters or setters, nothing
 * can change them later.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the password reset by e-mail: the address and the new password.
 */
public class ForgetEmailRequest {
    private String email;
    private String password;

    public ForgetEmailRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
