/*
 * Builds and shows an AndroidX alert with a message, an icon chosen by severity and an OK button
 * that only dismisses it; the title is added only when it has text.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain alert with one OK button.
 */
public class AlertUtils {

    public enum Type {
        WARNING,
        ERROR
    }

    public static void showSimpleAlert(Context context, String title, String message, Type type) {
        // Only ERROR gets the alert icon; WARNING gets the info icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setIcon(type == Type.ERROR ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        // TextUtils.isEmpty treats null and "" alike, so neither sets a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
