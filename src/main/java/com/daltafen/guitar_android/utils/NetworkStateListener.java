package com.daltafen.guitar_android.utils;

/**
 * 网络状态监听回调
 * <p>
 * 当监测到网络通畅性改变时回调
 */
public interface NetworkStateListener {

    /**
     * 网络通畅性改变
     */
    default void onNetworkQualityChanged() {}
}
