/*
 * Envelope of one label list; each entry has a key for requests and a value for display.
 */
package com.daltafen.guitar_android.model;

import java.util.List;

/**
 * Envelope for the song labels (style, language). data stays null when absent from the payload.
 */
public class TypeResponse implements ICodeResponse {
    private int code;
    private List<DataBean> data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Check for null before iterating, because an absent data field is not turned into an empty
     * list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * key is the code sent back in requests, value the text shown.
     */
    public static class DataBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
