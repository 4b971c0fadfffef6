/*
 * Request body fixed by the constructor; it has no getters or setters, so its values cannot change
 * after it is built.
 */
package com.daltafen.guitar_android.model.song;

/**
 * Paging by the id to start from rather than by page number.
 */
public class DuoweiLibSearchRequest {
    private int startId;
    private int pageSize;

    public DuoweiLibSearchRequest(int startId, int pageSize) {
        this.startId = startId;
        this.pageSize = pageSize;
    }
}
