/*
 * Handles child clicks in either the draft list or the owned-song list, chosen by kind, by
 * fetching the clicked item from the matching adapter and opening the activity's more-actions
 * dialog with its title, singer, cover and two actions. For drafts these fields come from the
 * song's setting, with empty strings or null when the setting is absent. For owned songs they come
 * straight from the record. The first argument to showMoreDialog is true for drafts and false for
 * records.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.model.song.SongDetail;

/**
 * 草稿/作品列表项点击监听器，弹出更多操作弹窗。
 */
public final class SongItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ComposeSheetMusicActivity activity;
    public final int kind; // 0=草稿, 其他=作品

    public SongItemClickListener(ComposeSheetMusicActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            default:
                // Any non-zero kind is treated as the owned-song list; a position with no item
                // opens nothing.
                OwnerSongResponse.Record item = (OwnerSongResponse.Record) activity.ownerSongAdapter.getItem(position);
                // The record runnables are passed with variant 1 before variant 0, the reverse of
                // the draft branch, which passes 0 then 1.
                if (item != null) activity.showMoreDialog(false,
                        item.getSongName(),
                        item.getSingerName(),
                        item.getPicFileUrl(),
                        new ComposeSheetMusicRecordRunnable(activity, item, 1),
                        new ComposeSheetMusicRecordRunnable(activity, item, 0));
                return;
            case 0:
                SongDetail songDetail = (SongDetail) activity.draftAdapter.getItem(position);
                if (songDetail != null) {
                    String songName;
                    String singerName;
                    String coverPath;
                    SongDetail.Setting setting = songDetail.getSetting();
                    if (setting != null) {
                        songName = setting.getSongName();
                    } else {
                        // An absent setting yields an empty title and singer and a null cover
                        // rather than skipping the dialog.
                        songName = "";
                    }
                    if (setting != null) {
                        singerName = setting.getSingerName();
                    } else {
                        singerName = "";
                    }
                    if (setting != null) {
                        coverPath = setting.getCoverPath();
                    } else {
                        coverPath = null;
                    }
                    // 歌名去掉歌手后缀
                    if (!TextUtils.isEmpty(singerName) && songName.endsWith("-" + singerName)) {
                        // Strips a trailing "-singer" from the title: "Song-Singer" with singer
                        // "Singer" has length 11, and 11 - 6 - 1 = 4 keeps "Song".
                        songName = songName.substring(0, songName.length() - singerName.length() - 1);
                    }
                    activity.showMoreDialog(true, songName, singerName, coverPath,
                            new ComposeSheetMusicDraftRunnable(activity, songDetail, 0),
                            new ComposeSheetMusicDraftRunnable(activity, songDetail, 1));
                }
                return;
        }
    }
}
