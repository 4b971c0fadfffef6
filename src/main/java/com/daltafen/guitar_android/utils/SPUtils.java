/*
 * Wraps one SharedPreferences store and its Editor behind a static singleton. The preferences,
 * sharedPreferences and sp fields and the editor must all be set on instance before use. Every
 * write applies immediately, and reads go through preferences, which RankCacheManager and
 * SecureSPUtils also read directly.
 */
package com.daltafen.guitar_android.utils;

import android.content.SharedPreferences;

/**
 * SP工具类，用于简化SharedPreferences操作
 * 使用前需要先初始化
 */
public class SPUtils {

    public SharedPreferences preferences;
    /**
     * The same store as preferences, under the names some callers read.
     */
    public SharedPreferences sharedPreferences;
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;
    public static volatile SPUtils instance = null;

    /**
     * 获取SPUtils实例
     */
    public static SPUtils getInstance() {
        // getInstance never creates the object. It throws until the static instance has been
        // assigned.
        if (instance == null) {
            throw new IllegalStateException("SPUtils must be initialized first by calling init()");
        }
        return instance;
    }

    /**
     * 存储布尔值
     */
    public final void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk asynchronously. Each put
        // commits only its own key because apply is called right after it.
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 存储整数
     */
    public final void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Alias of putInt, so an int stored here is read back with getInt.
     */
    public final void put(String key, int value) {
        putInt(key, value);
    }

    /**
     * 读取字符串
     */
    public final String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 存储长整数
     */
    public final void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 存储字符串
     */
    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 删除指定键值对
     */
    public final void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
}
