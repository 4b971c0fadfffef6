/*
 * Envelope for one song ranking; its entries reuse LibSearchResponse.Record, including the local
 * file lookup and the like flag.
 */
package com.daltafen.guitar_android.model.song;

import com.daltafen.guitar_android.model.ICodeResponse;

import java.util.List;

/**
 * Envelope for one ranking (soar, new, hot, play, like). data stays null when absent from the
 * payload.
 */
public class RankSongResponse implements ICodeResponse {
    private int code;
    private List<DataBean> data;
    private String message;

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Null, not an empty list, when the payload carries no data, so callers must check it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One song file: the same payload as LibSearchResponse.Record.
     */
    public static class DataBean extends LibSearchResponse.Record {
    }
}
