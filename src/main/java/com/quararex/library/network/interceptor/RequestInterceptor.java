/*
 * OkHttp interceptor that copies each outgoing request, adds an os header plus the app version
 * code and name taken from INetworkRequiredInfo, and sends the copy down the chain.
 */
package com.quararex.library.network.interceptor;

import com.quararex.library.network.INetworkRequiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//请求拦截器，给每个请求加上应用的基础信息
public class RequestInterceptor implements Interceptor {
    private final INetworkRequiredInfo iNetworkRequiredInfo;

    public RequestInterceptor(INetworkRequiredInfo iNetworkRequiredInfo) {
        this.iNetworkRequiredInfo = iNetworkRequiredInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp requests are immutable, so headers are added to a copy made through newBuilder.
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so any existing header with the same name stays alongside the new
        // one.
        builder.addHeader("os", "android");
        builder.addHeader("appVersionCode", iNetworkRequiredInfo.getAppVersionCode());
        builder.addHeader("appVersionName", iNetworkRequiredInfo.getAppVersionName());
        return chain.proceed(builder.build());
    }
}
