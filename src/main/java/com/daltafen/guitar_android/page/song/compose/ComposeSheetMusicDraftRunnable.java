/*
 * Runs one of two actions on a locally stored draft, chosen by caseIndex. Index 0 deletes the
 * draft from the JSON list kept under compose_drafts in SPUtils, then reloads the draft list and
 * shows a tip. Any other index marks the draft as the cover target and opens the cover picker.
 * ComposeSheetMusicResultHandler then applies the crop result to this draft.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.text.TextUtils;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ComposeSheetMusicDraftRunnable implements Runnable {

    public final ComposeSheetMusicActivity activity;
    public final int caseIndex;
    public final SongDetail draft;

    public ComposeSheetMusicDraftRunnable(ComposeSheetMusicActivity activity, SongDetail draft, int caseIndex) {
        this.activity = activity;
        this.caseIndex = caseIndex;
        this.draft = draft;
    }

    @Override public final void run() {
        switch (caseIndex) {
            case 0: {
                // 删除本地草稿数据
                String songName = draft.getSetting() != null ? draft.getSetting().getSongName() : "";
                String draftId = draft.getSetting() != null ? draft.getSetting().getDraftId() : null;
    
                SPUtils spUtils = SPUtils.getInstance();
                String draftsJson = spUtils.preferences.getString("compose_drafts", "");
                // 使用可变的 ArrayList 而不是 Arrays.asList()
                List<SongDetail> drafts = new ArrayList<>();
                // Empty stored JSON leaves the list empty; unparseable stored JSON is left as it is.
                if (!TextUtils.isEmpty(draftsJson)) {
                    try {
                        List<SongDetail> oldDrafts = new Gson().fromJson(draftsJson,
                                new TypeToken<List<SongDetail>>() {
                                }.getType());
                        if (oldDrafts != null) {
                            drafts.addAll(oldDrafts);
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                }
                // SongDraftMatcher receives both the id and the name. When nothing matches, the
                // list is written back unchanged; for example, an empty stored value gives an
                // empty list, which is saved as [].
                drafts.removeIf(new SongDraftMatcher(draftId, songName));
    
                SPUtils.getInstance().putString("compose_drafts", new Gson().toJson(drafts));
                activity.loadDrafts();
                activity.showToast(activity.getString(R.string.draft_deleted));
                break;
            }
            default: {
                // 存储草稿信息，用于更换封面
                activity.pendingSongDetail = draft;
                activity.pendingSongName = null; // 清除云端曲谱的标记
                // 显示选择弹窗
                BottomDialogUtils.showAvatarDialog(activity, new ComposeCoverAvatarListener(activity));
                break;
            }
        }
    }
}
