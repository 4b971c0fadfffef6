/*
 * ThreadFactory whose threads come from UrlReachabilityChecker's static builders, with the builder
 * chosen by the kind fixed at construction.
 */
package com.quararex.library.network.util;

import com.quararex.library.network.UrlReachabilityChecker;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of UrlReachabilityChecker; kind 0 makes DNS threads, any other kind the probe
 * thread.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Kind 0 uses newDnsThread; every other value, negatives included, uses
        // newReachabilityThread.
        switch (kind) {
            case 0:
                return UrlReachabilityChecker.newDnsThread(runnable);
            default:
                return UrlReachabilityChecker.newReachabilityThread(runnable);
        }
    }
}
