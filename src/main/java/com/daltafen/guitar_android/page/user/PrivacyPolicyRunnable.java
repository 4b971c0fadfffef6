/*
 * Wraps LoginActivity.openPrivacyPolicy in a Runnable, so a LoginLinkSpan can call it when its
 * text is tapped.
 */
package com.daltafen.guitar_android.page.user;

final class PrivacyPolicyRunnable implements Runnable {
    public final LoginActivity activity;

    public PrivacyPolicyRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openPrivacyPolicy();
    }
}
