/*
 * Reads cached ranking lists from the SPUtils store, kept as pairs of a JSON data key and a
 * timestamp key. Each getter expires entries by age: day rank after 1 day, week rank and weekly
 * search after 2 days, monthly search after 7 days. An expired entry deletes both keys and returns
 * null. Otherwise the JSON is parsed with Gson. SPUtils must already be initialized.
 */
package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.RankResponse;
import com.daltafen.guitar_android.model.song.SearchRankResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 排行榜缓存管理工具类
 */
public class RankCacheManager {

    public final Gson gson = new Gson();

    /**
     * The products fit in int: 24*60*60*1000 = 86,400,000 and 7 times that is 604,800,000. They
     * are widened to long on assignment.
     */
    private static final long CACHE_DURATION_DAY      = 24 * 60 * 60 * 1000;       // 日榜缓存 1 天
    private static final long CACHE_DURATION_WEEK     = 2  * 24 * 60 * 60 * 1000;  // 周榜、周搜索缓存 2 天
    private static final long CACHE_DURATION_MONTH = 7  * 24 * 60 * 60 * 1000; // 月搜索缓存 7 天

    public final List<RankResponse.DataBean> getDayRankCache() {
        // A missing timestamp defaults to 0, so now minus 0 always exceeds the duration. The entry
        // is then treated as expired and its data key is cleared too. The comparison is strict, so
        // an entry exactly at its age limit is still returned.
        long cacheTime = SPUtils.getInstance().preferences.getLong("day_rank_time", 0);
        if (System.currentTimeMillis() - cacheTime > CACHE_DURATION_DAY) {
            SPUtils.getInstance().remove("day_rank_data");
            SPUtils.getInstance().remove("day_rank_time");
            return null;
        }
        String json = SPUtils.getInstance().preferences.getString("day_rank_data", null);
        if (json == null) return null;
        Type type = new TypeToken<List<RankResponse.DataBean>>() {}.getType();
        // A TypeToken keeps the generic element type so Gson builds DataBean objects, not maps.
        // Malformed JSON makes fromJson throw instead of returning null.
        return gson.fromJson(json, type);
    }

    public final List<RankResponse.DataBean> getWeekRankCache() {
        long cacheTime = SPUtils.getInstance().preferences.getLong("week_rank_time", 0);
        if (System.currentTimeMillis() - cacheTime > CACHE_DURATION_WEEK) {
            SPUtils.getInstance().remove("week_rank_data");
            SPUtils.getInstance().remove("week_rank_time");
            return null;
        }
        String json = SPUtils.getInstance().preferences.getString("week_rank_data", null);
        if (json == null) return null;
        Type type = new TypeToken<List<RankResponse.DataBean>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Search caches follow the same expire-then-parse flow, but they use
     * SearchRankResponse.DataBean and their own "search_week" and "search_month" keys.
     */
    public final List<SearchRankResponse.DataBean> getSearchWeekCache() {
        long cacheTime = SPUtils.getInstance().preferences.getLong("search_week_time", 0);
        if (System.currentTimeMillis() - cacheTime > CACHE_DURATION_WEEK) {
            SPUtils.getInstance().remove("search_week_data");
            SPUtils.getInstance().remove("search_week_time");
            return null;
        }
        String json = SPUtils.getInstance().preferences.getString("search_week_data", null);
        if (json == null) return null;
        Type type = new TypeToken<List<SearchRankResponse.DataBean>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public final List<SearchRankResponse.DataBean> getSearchMonthCache() {
        long cacheTime = SPUtils.getInstance().preferences.getLong("search_month_time", 0);
        if (System.currentTimeMillis() - cacheTime > CACHE_DURATION_MONTH) {
            SPUtils.getInstance().remove("search_month_data");
            SPUtils.getInstance().remove("search_month_time");
            return null;
        }
        String json = SPUtils.getInstance().preferences.getString("search_month_data", null);
        if (json == null) return null;
        Type type = new TypeToken<List<SearchRankResponse.DataBean>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * This and getWeekRank simply delegate, so they share the cached getters' expiry and deletion
     * side effects.
     */
    public final List<RankResponse.DataBean> getDayRank() {
        return getDayRankCache();
    }

    public final List<RankResponse.DataBean> getWeekRank() {
        return getWeekRankCache();
    }
}
