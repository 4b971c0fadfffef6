/*
 * Reads the home banner and study lists, cached as JSON in shared preferences, each with its own
 * timestamp key. A list is returned only while its timestamp is at most a day old. Once the
 * timestamp is older, both the data and the timestamp are removed and null is returned, which is
 * also the result when nothing is stored.
 */
package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.PicListResponse;
import com.daltafen.guitar_android.model.StudyListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ContentCacheManager {

    private static final String KEY_HOME_BANNER = "home_banner_data";
    private static final String KEY_HOME_STUDY = "home_study_data";
    private static final String KEY_HOME_BANNER_TIME = "home_banner_time";
    private static final String KEY_HOME_STUDY_TIME = "home_study_time";

    public final Gson gson = new Gson();

    public static boolean isCacheExpired(String key) {
        // A missing timestamp reads as 0, which is always more than a day ago, so absent data
        // counts as expired. A clock set before lastTime gives a negative difference and counts as
        // fresh. The limit is 86,400,000 ms, which fits in an int.
        long lastTime = SPUtils.getInstance().sharedPreferences.getLong(key, 0L);
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastTime) > 24 * 60 * 60 * 1000; // 1 天（ms）
    }

    public List<PicListResponse.DataBean> getCachedHomeBanner() {
        if (isCacheExpired(KEY_HOME_BANNER_TIME)) {
            SPUtils.getInstance().remove(KEY_HOME_BANNER);
            SPUtils.getInstance().remove(KEY_HOME_BANNER_TIME);
            return null;
        }
        String json = SPUtils.getInstance().sharedPreferences.getString(KEY_HOME_BANNER, null);
        if (json == null) return null;
        Type type = new TypeToken<List<PicListResponse.DataBean>>() {
        }.getType();
        // Gson throws JsonSyntaxException if the stored string is not valid JSON for this list
        // type.
        return gson.fromJson(json, type);
    }

    public List<StudyListResponse.DataBean> getCachedHomeStudy() {
        if (isCacheExpired(KEY_HOME_STUDY_TIME)) {
            SPUtils.getInstance().remove(KEY_HOME_STUDY);
            SPUtils.getInstance().remove(KEY_HOME_STUDY_TIME);
            return null;
        }
        String json = SPUtils.getInstance().sharedPreferences.getString(KEY_HOME_STUDY, null);
        if (json == null) return null;
        Type type = new TypeToken<List<StudyListResponse.DataBean>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static boolean isExpired(String key) {
        return isCacheExpired(key);
    }
}
