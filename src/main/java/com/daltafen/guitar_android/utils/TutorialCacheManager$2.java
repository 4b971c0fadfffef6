package com.daltafen.guitar_android.utils;

import com.daltafen.guitar_android.model.song.RankResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A second token for the same List<RankResponse.DataBean> type as TutorialCacheManager$1.
 */
class TutorialCacheManager$2 extends TypeToken<List<RankResponse.DataBean>> {
}
