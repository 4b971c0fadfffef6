/*
 * Envelope of the song list calls, carrying one page of songs; compare its code as a String, not
 * as an int.
 */
package com.daltafen.guitar_android.model;

import com.daltafen.guitar_android.model.song.SongResponse;

/**
 * Reply of the song list and song search calls. Unlike the other envelopes its code is a String.
 */
public class ApiResponse {
    private String code;
    private SongResponse data;
    private String message;

    public String getCode() {
        return code;
    }

    public SongResponse getData() {
        return data;
    }
}
