package com.daltafen.guitar_android.page.user;

public final class ForgetPwdRunnable implements Runnable {
    public final int action;
    public final ForgetPwdActivity activity;
    public ForgetPwdRunnable(ForgetPwdActivity activity, int action) {this.action=action;this.activity=activity;}
    /**
     * Both actions start the verifyHelper countdown, so the action value does not change the outcome.
     */
    @Override public final void run() {
                switch(action) {
                    case 0:

                        activity.verifyHelper.startCountdown();

                        break;

                    default:
                        activity.verifyHelper.startCountdown();

            }
        }
    }
