/*
 * Holds the status code and error text that Gson fills from a response's res_code and res_error
 * fields.
 */
package com.quararex.library.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("res_code")
    @Expose
    public Integer responseCode;

    @SerializedName("res_error")
    @Expose
    public String responseError;

    public BaseResponse() {

    }
}
