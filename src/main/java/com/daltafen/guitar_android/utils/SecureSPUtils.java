/*
 * Stores sensitive strings in a SharedPreferences file named "secure_app_cache", encrypted with a
 * master key and AES-256 SIV/GCM schemes. If encryption setup fails, it falls back to a plain
 * preferences file of the same name. getInstance lazily builds the singleton from the static
 * appContext. On first access it moves "token" and "user_no" out of SPUtils into this store, so
 * SPUtils must be initialized first.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * 加密的SharedPreferences工具类
 * <p>
 * 使用EncryptedSharedPreferences进行敏感数据的安全存储
 */
public class SecureSPUtils {

    public final SharedPreferences preferences;
    /**
     * The same store as preferences.
     */
    public final SharedPreferences sharedPreferences;
    public static volatile SecureSPUtils instance = null;
    public static Context appContext;
    public boolean migrated = false;

    public SecureSPUtils(Context context) {
        SharedPreferences tmp = null;
        try {
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            tmp = EncryptedSharedPreferences.create(
                    context,
                    "secure_app_cache",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            // 降级使用普通存储
            Log.e("SecureSPUtils", "加密存储初始化失败，降级使用普通存储", e);
            // The fallback uses the same file name. Both preferences and sharedPreferences always
            // refer to whichever store was created.
            tmp = context.getSharedPreferences("secure_app_cache", Context.MODE_PRIVATE);
        }
        preferences = tmp;
        sharedPreferences = tmp;
    }

    /**
     * 获取SecureSPUtils实例，首次获取时从普通存储迁移敏感数据
     */
    public static SecureSPUtils getInstance() {
        // Double-checked locking: the volatile instance field lets the unsynchronized first check
        // see a fully constructed object. Without appContext it throws.
        if (instance == null) {
            if (appContext != null) {
                synchronized (SecureSPUtils.class) {
                    if (instance == null) {
                        instance = new SecureSPUtils(appContext);
                    }
                }
            } else {
                throw new IllegalStateException("SecureSPUtils must be initialized first by calling init(context)");
            }
        }
        // migrated is set before the loop runs, so migration is attempted only once per instance
        // even if a step throws. Each non-empty value is written here before being removed from
        // the plain store. Null or empty values stay where they are.
        if (!instance.migrated) {
            instance.migrated = true;
            String[] keys = new String[]{"token", "user_no"};
            SPUtils plain = SPUtils.getInstance();
            for (String key : keys) {
                String old = plain.preferences.getString(key, null);
                if (old != null && !old.isEmpty()) {
                    instance.putString(key, old);
                    plain.remove(key);
                    Log.d("SecureSPUtils", "已迁移敏感数据: " + key);
                }
            }
        }
        return instance;
    }

    /**
     * 存储敏感字符串数据
     */
    public final void putString(String key, String value) {
        // Uses a fresh Editor for each call and applies it right away, so the in-memory value is
        // visible immediately.
        preferences.edit().putString(key, value).apply();
    }

    public final void putString2(String key, String value) {
        putString(key, value);
    }

    /**
     * 删除指定键值对
     */
    public final void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public final void remove2(String key) {
        remove(key);
    }
}
