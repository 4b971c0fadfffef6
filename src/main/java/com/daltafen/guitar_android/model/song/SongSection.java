/*
 * Marks a typed range of lines in a song, which Gson reads from the type, start_line and end_line
 * keys; the class stores the bounds without checking that startLine does not exceed endLine.
 */
package com.daltafen.guitar_android.model.song;

import com.google.gson.annotations.SerializedName;

public class SongSection {
    @SerializedName("type")
    private String type;

    @SerializedName("start_line")
    private int startLine;

    @SerializedName("end_line")
    private int endLine;
    public int getEndLine() {
        return endLine;
    }

    public int getStartLine() {
        return startLine;
    }

    public String getType() {
        return type;
    }

    public void setEndLine(int endLine) {
        this.endLine = endLine;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public void setType(String type) {
        this.type = type;
    }
}
