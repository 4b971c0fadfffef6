/*
 * Keeps ComposeBasicInfoActivity.transcribe in step with a RadioGroup: it is true only when
 * rb_type_transcribe is checked, and false for any other button or a cleared group (checkedId -1).
 */
package com.daltafen.guitar_android.page.song.compose;

import android.widget.RadioGroup;

import com.daltafen.guitar_android.R;

public final class TypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final ComposeBasicInfoActivity activity;

    public TypeCheckListener(ComposeBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup g, int checkedId) {
        activity.transcribe = checkedId == R.id.rb_type_transcribe;
    }
}
