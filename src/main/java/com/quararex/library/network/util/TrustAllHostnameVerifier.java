/*
 * Hands each TLS hostname check straight to NetworkApi.trustAllHostnames with the same hostname
 * and session, and returns its answer unchanged.
 */
package com.quararex.library.network.util;

import com.quararex.library.network.NetworkApi;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

//信任所有的 host
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return NetworkApi.trustAllHostnames(hostname, session);
    }
}
