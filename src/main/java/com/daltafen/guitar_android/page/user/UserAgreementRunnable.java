/*
 * Wraps LoginActivity.openUserAgreement in a Runnable, so a LoginLinkSpan can open the user
 * agreement when its text is tapped.
 */
package com.daltafen.guitar_android.page.user;

final class UserAgreementRunnable implements Runnable {
    public final LoginActivity activity;

    public UserAgreementRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openUserAgreement();
    }
}
