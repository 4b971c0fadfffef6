/*
 * Static helpers that every repository uses to build request metadata and read stored credentials.
 * buildCommonParams combines the platform, the language from getLanguageCode and the app's version
 * name into one query-style string. The token and user number are read from SecureSPUtils
 * preferences.
 */
package com.daltafen.guitar_android.repository;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.utils.VersionManager;

import java.util.Locale;
import java.util.Objects;

public class BaseRepository {
    /**
     * Produces a string such as platform=Android&languageCode=zh&version=<versionName>.
     * Objects.requireNonNull throws a NullPointerException if VersionManager returns no version
     * info.
     */
    public static String buildCommonParams() {
        VersionManager.VersionInfo versionInfo
                = VersionManager.getVersionInfo(CSCApp.appContext);
        Objects.requireNonNull(versionInfo);
        String platform = "Android";
        String languageCode = getLanguageCode();
        String version =versionInfo.versionName;
        return "platform=" + platform +
                "&languageCode=" + languageCode +
                "&version=" + version;
    }

    public static String getLanguageCode(){
        String acceptLanguage = Locale.getDefault().getLanguage();
        String languageCode = "";
        // Only locales whose language starts with zh map to zh. Every other language, such as fr
        // or de, resolves to en.
        if (acceptLanguage.startsWith("zh")) {
            languageCode = "zh";
        } else if (acceptLanguage.startsWith("en")) {
            languageCode = "en";
        } else {
            languageCode = "en";
        }
        return languageCode;
    }

    public static String getToken(){
        // Returns an empty string when no token is stored, and callers still send their request
        // with that empty token.
        String token = SecureSPUtils.getInstance().preferences.getString("token", "");
        return token;
    }

    /** 登录用户编号，未登录时为 "" */
    public static String getUserNo() {
        return SecureSPUtils.getInstance().preferences.getString("user_no", "");
    }

    /**
     * Returns the same value as getLanguageCode.
     */
    public static String getLanguage() {
        return getLanguageCode();
    }

    /** appinfo 请求头 */
    public static String getHeader() {
        return buildCommonParams();
    }

    /**
     * Returns the same string as getHeader.
     */
    public static String getRequestHeader() {
        return buildCommonParams();
    }

}
