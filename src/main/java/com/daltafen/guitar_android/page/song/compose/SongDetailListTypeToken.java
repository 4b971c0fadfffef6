/*
 * Captures the List<SongDetail> type so Gson can rebuild the stored draft list.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.SongDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SongDetailListTypeToken extends TypeToken<List<SongDetail>> {
}
