/*
 * Routes a click by kind: 1 opens LoginActivity from a BasicFragment target and then dismisses its
 * alertDialog, 0 only dismisses that dialog, and any other kind calls onBackPressed on a
 * WebActivity target. The target's class must match the kind, or the cast throws.
 */
package com.daltafen.guitar_android.basic;

import android.view.View;

import com.daltafen.guitar_android.page.setting.WebActivity;
import com.daltafen.guitar_android.page.user.LoginActivity;

public final class ClickDispatcher implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                ((BasicFragment) target).startPage(LoginActivity.class);
                ((BasicFragment) target).alertDialog.dismiss();
            break;
            case 0:
                ((BasicFragment) target).alertDialog.dismiss();
            break;
            default:
                ((WebActivity) target).onBackPressed();
            break;
        }
    }
}
