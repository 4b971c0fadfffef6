// Stand-in for MultiLanguages (com.hjq.language), written for this project from the app's calls
// (not the library's code).
package com.hjq.language;

import java.util.Locale;

/**
 * The locales the language list offers.
 */
public final class LocaleContract {

    private LocaleContract() {
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getTraditionalChineseLocale() {
        return Locale.TRADITIONAL_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getGermanLocale() {
        return Locale.GERMAN;
    }

    public static Locale getJapaneseLocale() {
        return Locale.JAPANESE;
    }

    public static Locale getKoreanLocale() {
        return Locale.KOREAN;
    }

    public static Locale getRussiaLocale() {
        return new Locale("ru");
    }
}
