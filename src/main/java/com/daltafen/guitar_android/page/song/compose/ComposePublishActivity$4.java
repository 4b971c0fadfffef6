package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.SongDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<SongDetail> at runtime so Gson builds SongDetail items.
 */
class ComposePublishActivity$4 extends TypeToken<List<SongDetail>> {
    public ComposePublishActivity$4() {
    }
}
