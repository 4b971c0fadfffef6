/*
 * Version check envelope; the code is a primitive int, so an absent code reads 0.
 */
package com.daltafen.guitar_android.model;

/**
 * Reply of the version check; only the code is read.
 */
public class VersionAvailableResponse implements ICodeResponse {
    private int code;
    private String message;

    @Override
    public int getCode() {
        return code;
    }
}
