/*
 * Implements the network library's info interface by reading the generated BuildConfig for the
 * version and debug flag, and by handing back the Application it was built with.
 */
package com.daltafen.guitar_android;

import android.app.Application;

import com.quararex.library.network.INetworkRequiredInfo;

/**
 * Gives the network library the app's version and debug flag.
 */
public class NetworkRequiredInfo implements INetworkRequiredInfo {
    private final Application application;

    public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    @Override
    public String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getAppVersionCode() {
        // The interface wants text, so the int code is converted; e.g. 12 becomes "12".
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    @Override
    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
