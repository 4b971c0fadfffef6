/*
 * Click handler for the account-and-security screen, with its behavior set by the integer given at
 * construction. Type 0 closes the activity, and any other value opens the account cancellation
 * screen.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

public final class AccountSecurityClickListener implements View.OnClickListener {

    public final int type;
    public final AccountSecurityActivity activity;

    public AccountSecurityClickListener(AccountSecurityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;

            default:
                activity.openActivity(CancelAccountActivity.class);
                break;
        }
    }
}
