/*
 * Decides whether the device counts as being in the China region by matching the default time-zone
 * ID against a fixed set of IANA names.
 */
package com.daltafen.guitar_android.utils;

import java.util.TimeZone;

/**
 * 地区判断工具类
 */
public final class RegionUtils {

    /**
     * 是否为中国时区
     */
    public static boolean isChinaTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // A null zone is treated as outside the region. Offset-only IDs such as "GMT+08:00" never
        // match.
        if (tz == null) return false;
        String id = tz.getID();
        // 仅识别 Asia 区的中国常用时区，不识别 GMT+8 等
        return "Asia/Shanghai".equals(id)
                || "Asia/Chongqing".equals(id)
                || "Asia/Urumqi".equals(id)
                || "Asia/Harbin".equals(id)
                || "Asia/Kashgar".equals(id)
                || "Asia/Taipei".equals(id);  // 台湾时区
    }

    /**
     * The region is decided purely from the time zone. Locale and SIM are not consulted.
     */
    public static boolean isChinaRegion() {
        return isChinaTimeZone();
    }
}
