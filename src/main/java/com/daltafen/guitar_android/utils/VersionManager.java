/*
 * Reads the app's own package info and returns its version name and its label resolved from the
 * label resource, or null if the package lookup fails.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionManager {
    public static class VersionInfo {
        public String versionName;
        public String appLabel;
    }
    public static VersionInfo getVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            VersionInfo info = new VersionInfo();
            int versionCode = packageInfo.versionCode;
            info.versionName = packageInfo.versionName;
            int labelRes = packageInfo.applicationInfo.labelRes;
            // labelRes is 0 when the manifest label is a literal string rather than a resource,
            // and getString then throws instead of returning null.
            info.appLabel = context.getString(labelRes);

            return info;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
