/*
 * Observes the result of saving a composed song. Code 0 handles the response object and any other
 * code handles a failure object; both paths first dismiss the loading dialog. A response with code
 * 200 shows a success toast, removes the matching draft from the stored draft list, rebuilds the
 * back stack as the main screen followed by the sheet music screen, and finishes the publish
 * screen. Any other response shows a failure toast.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.song.SongDetail;
import com.daltafen.guitar_android.page.MainActivity;
import com.daltafen.guitar_android.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ComposePublishResultObserver implements Observer {
    public final int action;
    public final ComposePublishActivity activity;

    public ComposePublishResultObserver(ComposePublishActivity composePublishActivity, int i) {
        this.action = i;
        this.activity = composePublishActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (action) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                activity.dismissLoadingDialog();
                // A null response counts as a failure, the same as any code other than 200.
                if (baseResponse != null && baseResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.save_success));
                    // 标记跳过自动草稿更新
                    activity.skipDraftSave = true;
                    // 保存成功后从本地草稿列表中移除该草稿
                    SPUtils sPUtils = SPUtils.getInstance();
                    // If nothing is stored there is nothing to remove, and the navigation below
                    // still happens.
                    String draftsJson = sPUtils.preferences.getString("compose_drafts", "");
                    if (!TextUtils.isEmpty(draftsJson)) {
                        try {
                            // A parse failure is swallowed, so the stored drafts stay as they were
                            // while the success flow still continues.
                            List<SongDetail> drafts = (List) new Gson().fromJson(draftsJson, new TypeToken<List<SongDetail>>() {}.getType());
                            if (drafts != null) {
                                // Removes every draft DraftMatchPredicate accepts, by draft id or
                                // by title, so more than one entry can be dropped.
                                drafts.removeIf(new DraftMatchPredicate(activity));
                                SPUtils sPUtils2 = SPUtils.getInstance();
                                sPUtils2.putString("compose_drafts", new Gson().toJson(drafts));
                            }
                        } catch (Exception ignored) {}
                    }

                    android.content.Intent intent = new android.content.Intent(activity, (Class<?>) MainActivity.class);
                    intent.addFlags(268468224);
                    android.content.Intent intent2 = new android.content.Intent(activity, (Class<?>) ComposeSheetMusicActivity.class);
                    // The main screen intent goes first, so pressing back from the sheet music
                    // screen lands on the main screen.
                    TaskStackBuilder.create(activity).addNextIntent(intent).addNextIntent(intent2).startActivities();
                    // Finishing removes the publish screen so the user does not return to it.
                    activity.finish();
                    return;
                }
                activity.showToast(activity.getString(R.string.save_failed));
                return;
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                activity.dismissLoadingDialog();
                StringBuilder sb = new StringBuilder();
                // The reason is the failure's message, or the unknown error text when no failure
                // object arrives.
                sb.append(baseFailed != null ? baseFailed.getMessage() : activity.getString(R.string.unknown_error));
                activity.showToast(activity.getString(R.string.save_failed_with_reason, sb.toString()));
                return;
        }
    }
}
