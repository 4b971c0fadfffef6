/*
 * OkHttp interceptor that times the rest of the chain for each request, logs the milliseconds at
 * info level and returns the response unchanged.
 */
package com.quararex.library.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

//响应拦截器，记录请求耗时
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long requestTime = System.currentTimeMillis();
        // The time covers everything after this interceptor until proceed returns. If proceed
        // throws, nothing is logged.
        Response response = chain.proceed(chain.request());
        Log.i(TAG, "requestSpendTime=" + (System.currentTimeMillis() - requestTime) + "ms");
        return response;
    }
}
