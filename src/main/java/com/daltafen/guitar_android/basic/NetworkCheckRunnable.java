/*
 * Runnable that queries the held NetworkCapabilities for Wi-Fi, then cellular, then Ethernet;
 * since && short-circuits, each later query runs only if every earlier transport is absent.
 */
package com.daltafen.guitar_android.basic;

import android.net.NetworkCapabilities;

/**
 * 网络类型检查Runnable类
 */
public final class NetworkCheckRunnable implements Runnable {
    public final CSCBasicActivity activityWrapper;
    /**
     * Must be non-null: run dereferences it directly.
     */
    public final NetworkCapabilities capabilities;
    
    public NetworkCheckRunnable(CSCBasicActivity activityWrapper, NetworkCapabilities capabilities) {
        this.activityWrapper = activityWrapper;
        this.capabilities = capabilities;
    }
    
    @Override
    public final void run() {
        // 仅依次查询传输类型，结果不做处理
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
        }
    }
}
