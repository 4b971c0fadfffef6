/*
 * Carries the page number, page size and keyword of a user search; the three values are set once
 * in the constructor and have no accessors.
 */
package com.daltafen.guitar_android.model.user;

/**
 * Body of the user search: page number, page size and keyword.
 */
public class UserListRequest {
    private int pageNo;
    private int pageSize;
    private String keyword;

    public UserListRequest(int pageNo, int pageSize, String keyword) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }
}
