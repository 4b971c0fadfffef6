/*
 * Converts server time strings in the fixed pattern into epoch milliseconds, returning 0 for null,
 * empty or unparseable input; toTimestamp only forwards to parseMillis.
 */
package com.quararex.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

//服务端时间字符串的转换
public class EasyDate {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成毫秒，为空或解析失败时返回0
     */
    public static long parseMillis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            // A fresh formatter is built on every call and reads the text in the default time
            // zone, so the same string gives different millis in different zones.
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long toTimestamp(String time) {
        return parseMillis(time);
    }
}
