/*
 * Checks whether the device has a usable active network and shows a network-error toast at most
 * once every three seconds. The static lastToastTime is shared throttle state across all callers.
 * NetworkQuality pairs each quality level with a title and a message.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.daltafen.guitar_android.R;

/**
 * 网络状态检测工具类
 * <p>
 * 提供检测网络连接状态的方法
 */
public class NetworkUtils {
    public static long lastToastTime = 0;

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // True only when the active network uses Wi-Fi, cellular or Ethernet transport. Any other
        // transport, or missing capabilities, returns false.
        return capabilities != null && (
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        );
    }

    public static void showNetworkErrorToast(Context context) {
        if (context == null) return;

        long currentTime = System.currentTimeMillis();
        // 每3秒最多显示一次
        if (currentTime - lastToastTime > 3000) {
            // lastToastTime starts at 0, so the first call always shows the toast. For example,
            // with the last toast at 10000 ms, a call at 12500 (a gap of 2500) is skipped and a
            // call at 13001 shows it.
            lastToastTime = currentTime;
            Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 网络质量等级
     */
    public enum NetworkQuality {
        /**
         * Each constant stores a display title and a message, and the order runs from no network
         * up to good, then unknown.
         */
        NO_NETWORK("无网络连接", "请检查网络设置"),
        VERY_POOR("网络质量极差", "网络连接不稳定，建议切换网络"),
        POOR("网络质量较差", "网络连接较慢，加载内容可能需要较长时间"),
        MODERATE("网络质量一般", "网络连接正常"),
        GOOD("网络质量良好", "网络连接良好"),
        UNKNOWN("网络状态未知", "无法检测网络状态");

        private String title;
        private String message;

        NetworkQuality(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static void showNetworkError(Context context) {
        showNetworkErrorToast(context);
    }
}
