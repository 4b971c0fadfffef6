// Stand-in for BannerViewPager (com.zhpan.bannerview), written for this project from the app's
// calls (not the library's code).
package com.zhpan.bannerview.utils;

import android.content.res.Resources;

public final class BannerUtils {

    private BannerUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density, rounding to nearest.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
