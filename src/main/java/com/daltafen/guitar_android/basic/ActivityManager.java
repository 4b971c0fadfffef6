/*
 * Holds one shared, mutable list of activities that callers change directly.
 */
package com.daltafen.guitar_android.basic;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the app's activities; BasicActivity adds each one in onCreate.
 */
public class ActivityManager {
    public final List<Activity> activityList = new ArrayList<>();

    public static class MInstanceHolder {
        /**
         * Created when MInstanceHolder is first loaded; class initialization makes this a single
         * instance.
         */
        public static final ActivityManager INSTANCE = new ActivityManager();
    }
}
