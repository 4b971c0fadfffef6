/*
 * Carries a song id and an int type for a search-log request. Both are set by the constructor and
 * can be changed by setters.
 */
package com.daltafen.guitar_android.model.song;

public class AddSearchLogRequest {
    private String songId;
    /**
     * type is a plain int with no range check; its meaning is left to the caller.
     */
    private int type;


    public AddSearchLogRequest(String songId, int type) {
        this.songId = songId;
        this.type = type;
    }

    public String getSongId() {
        return songId;
    }

    public int getType() {
        return type;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
