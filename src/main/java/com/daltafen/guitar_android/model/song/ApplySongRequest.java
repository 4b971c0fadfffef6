/*
 * Holds only a song name, fixed at construction.
 */
package com.daltafen.guitar_android.model.song;

public class ApplySongRequest {
    private String songName;

    public ApplySongRequest(String songName) {
        this.songName = songName;
    }
}
