/*
 * A clickable span for the login screen's agreement sentence. A tap runs the supplied action, and
 * the link is drawn in the app's purple colour with no underline.
 */
package com.daltafen.guitar_android.page.user;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

class LoginLinkSpan extends ClickableSpan {
    public final LoginActivity activity;
    public final Runnable action;

    public LoginLinkSpan(LoginActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(@NonNull View widget) {
        action.run();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass sets the default link style first; the two calls after it override the
        // colour and remove the underline.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, R.color.purple));
        ds.setUnderlineText(false);
    }
}
