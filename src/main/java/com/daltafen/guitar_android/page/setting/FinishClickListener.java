/*
 * Navigation click handler shared by three settings screens. The type casts the held activity to
 * one class before finishing it: 0 for the about screen, 1 for the language screen and any other
 * value for the preview screen.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

import com.daltafen.guitar_android.basic.CSCBasicActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final int type;
    public final CSCBasicActivity activity;

    public FinishClickListener(CSCBasicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Callers must pair the type with the matching activity, or this cast (and the two
                // below) throws ClassCastException.
                AboutActivity aboutActivity = (AboutActivity) activity;
                aboutActivity.finish();
                break;

            case 1:
                LanguageActivity languageActivity = (LanguageActivity) activity;
                languageActivity.finish();
                break;

            default:
                PreviewActivity previewActivity = (PreviewActivity) activity;
                previewActivity.finish();
                break;
        }
    }
}
