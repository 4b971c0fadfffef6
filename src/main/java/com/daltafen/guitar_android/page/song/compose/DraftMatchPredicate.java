/*
 * Decides whether a stored draft belongs to the song just published, so the publish result handler
 * can remove it from the draft list.
 */
package com.daltafen.guitar_android.page.song.compose;

import com.daltafen.guitar_android.model.song.SongDetail;

import java.util.function.Predicate;

public final class DraftMatchPredicate implements Predicate {

    public final ComposePublishActivity activity;

    public DraftMatchPredicate(ComposePublishActivity composePublishActivity) {
        this.activity = composePublishActivity;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        SongDetail it = (SongDetail) obj;
        boolean matches = false;
        // Drafts without a setting never match and are kept.
        if (it.getSetting() != null) {
            // The draft id is tried first. If it is null or differs, the draft still matches when
            // its stored song name equals the activity's title.
            if (activity.draftId != null && activity.draftId.equals(it.getSetting().getDraftId())) {
                matches = true;
            } else if (activity.title.equals(it.getSetting().getSongName())) {
                matches = true;
            }
        }
        return matches;
    }
}
