/*
 * Predicate that matches a song detail by draft id first and falls back to the song name,
 * rejecting any detail without a setting.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.SongDetail;

import java.util.function.Predicate;

/**
 * 通过 draftId 或 songName 匹配歌曲草稿。
 */
public final class SongDraftMatcher implements Predicate<SongDetail> {

    public final String draftId;
    public final String songName;

    public SongDraftMatcher(String draftId, String songName) {
        this.draftId = draftId;
        this.songName = songName;
    }

    @Override
    public final boolean test(SongDetail songDetail) {
        int i = ComposeSheetMusicActivity.defaultFlag;
        // Without a setting neither key can be read, so such a detail never matches.
        if (songDetail.getSetting() == null) {
            return false;
        }
        // A null draftId or a different stored id falls through to the name check: with draftId
        // "a", a stored id "b" and equal names, the result is still true.
        if (draftId == null || !draftId.equals(songDetail.getSetting().getDraftId())) {
            return songName != null && songName.equals(songDetail.getSetting().getSongName());
        }
        return true;
    }
}
