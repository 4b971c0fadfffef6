/*
 * Same List<SongDetail> type capture, used by ComposeSheetMusicActivity.loadDrafts.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.SongDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SongDetailListTypeToken2 extends TypeToken<List<SongDetail>> {
}
