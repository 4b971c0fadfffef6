/*
 * Handles three kinds of clicks, chosen by the action code. Code 0 checks the song and singer
 * names, saves or updates a local draft in the stored draft list, then opens the chord editor.
 * Code 1 closes the basic info screen, and any other code treats the target as a bottom sheet
 * dialog and dismisses it. Each branch casts the target without checking, so the target type must
 * match the code. Drafts are kept as one JSON list under the "compose_drafts" preferences key, the
 * same list the publish result handler later prunes.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityComposeBasicInfoBinding;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ComposeBasicInfoClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Codes 0 and 1 expect a ComposeBasicInfoActivity target, and
     * any other value expects a BottomSheetDialog.
     */
    public final int action;
    public final Object target;

    public ComposeBasicInfoClickListener(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ComposeBasicInfoActivity composeBasicInfoActivity = (ComposeBasicInfoActivity) this.target;
                String songName = composeBasicInfoActivity.binding.songName.getText().toString().trim();
                // The names are trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of moving on.
                if (songName.isEmpty()) {
                    composeBasicInfoActivity.showToast(composeBasicInfoActivity.getString(R.string.please_input_song_name));
                } else {
                    String singerName = composeBasicInfoActivity.binding.singerName.getText().toString().trim();
                    if (singerName.isEmpty()) {
                        composeBasicInfoActivity.showToast(composeBasicInfoActivity.getString(R.string.hint_singer_name));
                    } else {
                        // 基础信息有效：创建或更新草稿（名字 = 歌曲-歌手）
                        if (!TextUtils.isEmpty(songName)) {
                            SPUtils sPUtils = SPUtils.getInstance();
                            // An absent key yields the empty default, which skips parsing and
                            // starts from an empty list.
                            String draftsJson = sPUtils.preferences.getString("compose_drafts", "");
                            List<SongDetail> drafts = new ArrayList<>();
                            if (!TextUtils.isEmpty(draftsJson)) {
                                // A parse failure is swallowed and leaves the list empty, so the
                                // write below stores only this draft.
                                try {
                                    List<SongDetail> savedDrafts = (List) new Gson().fromJson(draftsJson, new TypeToken<List<SongDetail>>() {}.getType());
                                    if (savedDrafts != null) drafts.addAll(savedDrafts);
                                } catch (Exception ignored) {}
                            }

                            // Both names are non-empty by this point, so song "Moon" and singer
                            // "Sun" give the title "Moon-Sun".
                            String draftTitle = TextUtils.isEmpty(singerName) ? songName : songName + "-" + singerName;
                            // 查找已存在的草稿（按 draftId 匹配）
                            SongDetail existingDraft = null;
                            // A null draftId means this screen has not saved a draft yet.
                            // Otherwise the first draft whose setting carries the same id is
                            // updated in place.
                            if (composeBasicInfoActivity.draftId != null) {
                                for (SongDetail item : drafts) {
                                    if (item.getSetting() != null && composeBasicInfoActivity.draftId.equals(item.getSetting().getDraftId())) {
                                        existingDraft = item;
                                        break;
                                    }
                                }
                            }

                            SongDetail draft;
                            if (existingDraft != null) {
                                draft = existingDraft;
                            } else {
                                // 新建草稿
                                draft = new SongDetail();
                                SongDetail.Setting setting = new SongDetail.Setting();
                                draft.setSetting(setting);
                                // The new id is kept on the activity, so a second tap on the same
                                // screen finds and updates this draft instead of adding a
                                // duplicate.
                                composeBasicInfoActivity.draftId = UUID.randomUUID().toString();
                                setting.setDraftId(composeBasicInfoActivity.draftId);
                                // Inserting at index 0 keeps the newest draft first in the stored
                                // list.
                                drafts.add(0, draft);
                            }

                            draft.getSetting().setSongName(draftTitle);
                            draft.getSetting().setSingerName(singerName);
                            draft.getSetting().setTranscribe(composeBasicInfoActivity.transcribe);
                            SPUtils sPUtils2 = SPUtils.getInstance();
                            // The whole list is serialised and written back, replacing the
                            // previous stored value.
                            sPUtils2.putString("compose_drafts", new Gson().toJson(drafts));
                        }
                        android.content.Intent intent = new android.content.Intent(composeBasicInfoActivity, (Class<?>) ComposeChordEditorActivity.class);
                        // The editor gets the plain song name, not the combined draft title,
                        // together with the draft id it needs to find the same draft.
                        intent.putExtra("song_name", songName);
                        intent.putExtra("singer_name", singerName);
                        intent.putExtra("is_transcribe", composeBasicInfoActivity.transcribe);
                        intent.putExtra("draft_id", composeBasicInfoActivity.draftId);
                        composeBasicInfoActivity.startActivity(intent);
                    }
                }
                return;
            case 1:
                ComposeBasicInfoActivity composeBasicInfoActivity2 = (ComposeBasicInfoActivity) this.target;
                composeBasicInfoActivity2.finish();
                return;
            default:
                // Used by the style pack sheet's cancel button, which closes the sheet without
                // copying any edited values back to the activity.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
