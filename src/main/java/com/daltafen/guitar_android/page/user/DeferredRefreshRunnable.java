/*
 * Restarts the verification-code countdown on the register screen when run. The type 0 branch and
 * every other type both call startCountdown, so type does not change the behavior.
 */
package com.daltafen.guitar_android.page.user;

public final class DeferredRefreshRunnable implements Runnable {

    public final int type;

    public final RegisterActivity activity;

    public DeferredRefreshRunnable(RegisterActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                activity.verifyCodeHelper.startCountdown();
                break;
            default:
                activity.verifyCodeHelper.startCountdown();
                break;
        }
    }
}
