package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.RankResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken that keeps the List<RankResponse.DataBean> element type despite erasure.
 */
class TutorialCacheManager$1 extends TypeToken<List<RankResponse.DataBean>> {
}
