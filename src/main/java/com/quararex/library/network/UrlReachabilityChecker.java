/*
 * Tracks whether a probe URL answers and exposes the result as a cached flag. init starts a single
 * scheduled thread that probes every 30 seconds and a pool used for DNS lookups with a time limit.
 * isUrlReachable makes the actual HEAD request, and on the main thread it returns the flag instead
 * of blocking. checkAndSwitchUrl retries an unreachable URL by its resolved address. Every check
 * uses the DNS pool that init creates, so init must run first.
 */
package com.quararex.library.network;

import android.os.Looper;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import com.quararex.library.network.util.NamedThreadFactory;

/**
 * URL 可达性检测器（后台线程定时探测 + DNS 超时控制）
 */
public class UrlReachabilityChecker {

    private static final String TAG = "UrlReachability";

    /**
     * The flag starts true, so callers assume the host works until the first probe says otherwise.
     */
    private static final AtomicBoolean hostReachable = new AtomicBoolean(true);
    private static volatile boolean initialized = false;

    private static final int CONNECTION_TIMEOUT_MS = 3000;
    private static final int DNS_TIMEOUT_SECONDS = 3;

    private static ExecutorService dnsExecutor;
    private static ScheduledExecutorService scheduler;


    public static Thread newDnsThread(Runnable runnable) {
        Thread t = new Thread(runnable, "url-reachability-dns");
        // A daemon thread does not keep the process alive once the other threads finish.
        t.setDaemon(true);
        return t;
    }

    public static void refreshHostReachable(String probeUrl) {
        hostReachable.set(isUrlReachable(probeUrl));
    }
    public static String checkAndSwitchUrl(String originalUrl) {
        // 防止在主线程调用导致 ANR
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "checkAndSwitchUrl called on main thread! Returning original URL to avoid ANR.");
            return originalUrl;
        }

        if (isUrlReachable(originalUrl)) {
            return originalUrl;
        }

        try {
            URL url = new URL(originalUrl);
            String host = url.getHost();
            // The port is always written out, so an https URL with no port gets 443.
            int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();

            // 解析域名为 IP
            InetAddress[] addresses = resolveWithTimeout(host, DNS_TIMEOUT_SECONDS);
            if (addresses.length == 0) {
                return originalUrl;
            }

            // 尝试用第一个 IP 替换 host
            String ip = addresses[0].getHostAddress();
            // An IPv6 literal contains colons and must be wrapped in brackets inside a URL.
            if (ip.indexOf(':') >= 0) {
                ip = "[" + ip + "]";
            }
            // getFile keeps the path and query, so only the host part changes.
            String ipUrl = url.getProtocol() + "://" + ip + ":" + port + url.getFile();

            if (isUrlReachable(ipUrl)) {
                return ipUrl;
            }

            return originalUrl;
        } catch (Exception e) {
            Log.d(TAG, "checkAndSwitchUrl failed: " + e.getMessage());
            return originalUrl;
        }
    }

    public static Thread newReachabilityThread(Runnable runnable) {
        Thread t = new Thread(runnable, "url-reachability");
        t.setDaemon(true);
        return t;
    }

    public static void init(String defaultProbeUrl) {
        // 系统属性 guitar.base_url 设置时探测该地址
        String probeUrl = System.getProperty("guitar.base_url", defaultProbeUrl);
        if (initialized) {
            return;
        }
        initialized = true;

        // 创建 DNS 解析线程池（可复用线程，避免频繁创建）
        dnsExecutor = Executors.newCachedThreadPool(new NamedThreadFactory(0));

        // 创建定时探测调度器
        scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1));

        // With a fixed delay, each probe starts 30 seconds after the previous one ends, so a slow
        // probe never overlaps the next. The first probe runs at once.
        scheduler.scheduleWithFixedDelay(() -> {
            hostReachable.set(isUrlReachable(probeUrl));
        }, 0, 30, TimeUnit.SECONDS);
    }

    public static boolean isHostReachable() {
        return hostReachable.get();
    }

    public static boolean isUrlReachable(String urlString) {
        // 防止在主线程调用导致 ANR
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, "isUrlReachable called on main thread! Returning cached value to avoid ANR.");
            return hostReachable.get(); // 返回缓存值
        }

        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);

            // 先单独预解析 DNS（带超时）
            resolveWithTimeout(url.getHost(), DNS_TIMEOUT_SECONDS);

            // The name was resolved just before this, under its own 3-second limit, because
            // HttpURLConnection's timeouts do not cover the lookup.
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECTION_TIMEOUT_MS);
            conn.setReadTimeout(CONNECTION_TIMEOUT_MS);
            conn.setRequestMethod("HEAD");
            // Redirects are not followed, so a 3xx reply counts as reachable. Any exception,
            // including a timeout, counts as unreachable.
            conn.setInstanceFollowRedirects(false);

            int code = conn.getResponseCode();
            return code >= 200 && code < 400;
        } catch (Exception e) {
            Log.d(TAG, "URL unreachable: " + urlString + ", reason: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 带超时的 DNS 解析
     */
    private static InetAddress[] resolveWithTimeout(String host, int timeoutSeconds) throws Exception {
        Future<InetAddress[]> future = dnsExecutor.submit(() -> InetAddress.getAllByName(host));
        try {
            return future.get(timeoutSeconds, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // Cancelling interrupts the lookup thread, and the caller gets a TimeoutException
            // whether or not the lookup actually stops.
            future.cancel(true);
            throw new TimeoutException("DNS resolve timeout for: " + host);
        }
    }
}
