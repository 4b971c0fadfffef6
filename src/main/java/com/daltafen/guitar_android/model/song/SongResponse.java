/*
 * Page of Song objects inside ApiResponse; list may be null when the payload lacks it, and
 * pageSize and total then read 0.
 */
package com.daltafen.guitar_android.model.song;

import java.util.List;

/**
 * One page of songs: the songs of the page, the page size and the total over all pages.
 */
public class SongResponse {
    private List<Song> list;
    private int pageSize;
    private int total;

    public List<Song> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }
}
