/*
 * Envelope for the hot song list; code is a primitive, so a missing code reads 0.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

/**
 * Reply of the hot songs call; only the code is read.
 */
public class HotResponse implements ICodeResponse {
    private int code;
    private String message;

    @Override
    public int getCode() {
        return code;
    }
}
