package com.daltafen.guitar_android.page.user;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for the decoded avatar. It keeps the activity and the QR text so rendering can go
 * on once the image arrives.
 */
class UserQRCodeActivity$1 extends  SimpleTarget<Bitmap> {
    public final  UserQRCodeActivity activity;
    public final String qrContent;

    public UserQRCodeActivity$1( UserQRCodeActivity activity, String qrContent) {
        this.activity = activity;
        this.qrContent = qrContent;
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap avatarBitmap = resource;
        // Glide delivers this on the main thread, so rendering is moved to the activity's
        // single-thread executor.
        activity.executor.execute(new QrCodeRenderTask(this, avatarBitmap, qrContent));
    }
}
