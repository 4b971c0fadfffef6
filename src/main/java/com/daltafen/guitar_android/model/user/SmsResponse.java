/*
 * Envelope with a code and a message; the code is a primitive and reads 0 when the payload lacks
 * it.
 */
package com.daltafen.guitar_android.model.user;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of the SMS and mail code requests.
 */
public class SmsResponse implements ICodeResponse {
    private int code;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
