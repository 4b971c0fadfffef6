/*
 * Wraps a WorkDetail as the typed payload of a BaseResponse, overriding getData() to return it.
 */
package com.daltafen.guitar_android.model;

public class WorkDetailResponse extends BaseResponse {
    private WorkDetail data;

    @Override
    public WorkDetail getData() {
        return data;
    }

    public void setData(WorkDetail data) {
        this.data = data;
    }
}
