/*
 * Click handler for the verify screen that finishes the activity when kind is 0 and opens
 * publishing for any other kind.
 */
package com.daltafen.guitar_android.page.song.compose;

import android.view.View;

/**
 * 校验点击（关闭/继续）。
 */
public final class VerifyClickListener implements View.OnClickListener {

    public final ComposeVerifyActivity activity;
    public final int kind; // 0=关闭, 其他=继续

    public VerifyClickListener(ComposeVerifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // The default branch covers every non-zero kind, not just 1.
            default:
                int i2 = ComposeVerifyActivity.defaultFlag;
                activity.openPublish();
                return;
            case 0:
                int i3 = ComposeVerifyActivity.defaultFlag;
                activity.finish();
                return;
        }
    }
}
