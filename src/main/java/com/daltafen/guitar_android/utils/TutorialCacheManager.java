package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.RankResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds two Gson TypeTokens for List<RankResponse.DataBean> and declares no other members.
 */
public class TutorialCacheManager {
    /**
     * Gson TypeToken that keeps the List<RankResponse.DataBean> element type despite erasure.
     */
    static class RankListType extends TypeToken<List<RankResponse.DataBean>> {
    }

    /**
     * A second token for the same List<RankResponse.DataBean> type as RankListType.
     */
    static class SecondRankListType extends TypeToken<List<RankResponse.DataBean>> {
    }
}
