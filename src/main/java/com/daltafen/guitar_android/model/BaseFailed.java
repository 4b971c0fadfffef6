/*
 * Immutable failure record: the constructor fixes which request failed and why, so observers can
 * branch on getApiType to tell requests apart.
 */
package com.daltafen.guitar_android.model;

import com.daltafen.guitar_android.api.ApiType;

/**
 * Failure payload posted to a failure LiveData. apiType tells which request failed, message says
 * why.
 */
public class BaseFailed {
    private final ApiType apiType;
    private final String message;

    public BaseFailed(ApiType apiType, String message) {
        this.apiType = apiType;
        this.message = message;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public String getMessage() {
        return message;
    }
}
