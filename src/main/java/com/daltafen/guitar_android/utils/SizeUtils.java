/*
 * Converts dp to whole pixels with the screen density, rounding to the nearest pixel.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
