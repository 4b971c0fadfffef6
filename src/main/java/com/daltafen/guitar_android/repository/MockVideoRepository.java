/*
 * Keeps a Handler on the main looper and three public, String-keyed maps of follow, like and
 * work-detail callbacks. VideoRepository declares no methods, so nothing here has to be
 * implemented.
 */
package com.daltafen.guitar_android.repository;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MockVideoRepository implements VideoRepository {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HashMap<String, FollowCallback> followCallbacks = new HashMap<>();
    public final HashMap<String, LikeCallback> likeCallbacks = new HashMap<>();
    public final HashMap<String, WorkDetailCallback> workDetailCallbacks = new HashMap<>();

}
