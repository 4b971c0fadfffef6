/*
 * Base envelope whose code and message come from the reply payload; code is a primitive int, so it
 * reads 0 when the payload lacks it.
 */
package com.daltafen.guitar_android.model;

/**
 * Envelope for replies that carry only a code and a message. Replies with a payload extend it and
 * override getData.
 */
public class BaseResponse implements ICodeResponse {
    private int code;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A plain reply has no payload, so this returns null unless a subclass overrides it.
     */
    public Object getData() {
        return null;
    }
}
