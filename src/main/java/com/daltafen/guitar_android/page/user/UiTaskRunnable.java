/*
 * Runs a small UI update for another class, with type picking the update. Types 0 and 1 start a
 * CountDownTimerUtils on CodeActivity's get-code button, and any other type puts the activity's
 * qrBitmap into the QR image view.
 */
package com.daltafen.guitar_android.page.user;

import com.daltafen.guitar_android.utils.CountDownTimerUtils;

/**
 * type decides what target must be: a CodeActivity for 0 and 1, and a
 * UserQRCodeActivity.AvatarBitmapTarget for anything else.
 */
public final class UiTaskRunnable implements Runnable {

    public final int type;
    public final Object target;

    public UiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                CodeActivity activity = (CodeActivity) target;
                int mode = CodeActivity.MODE;
                new CountDownTimerUtils(activity.binding.getCodeButton).start();
                break;
            case 1:
                CodeActivity activity1 = (CodeActivity) target;
                int mode1 = CodeActivity.MODE;
                new CountDownTimerUtils(activity1.binding.getCodeButton).start();
                break;
            default:
                // qrBitmap is read when this runs, so it must already be assigned. Because this
                // path touches a view, it has to run on the UI thread.
                UserQRCodeActivity activity2 = ((UserQRCodeActivity.AvatarBitmapTarget) target).activity;
                activity2.binding.ivCode.setImageBitmap(activity2.qrBitmap);
                break;
        }


    }
}
