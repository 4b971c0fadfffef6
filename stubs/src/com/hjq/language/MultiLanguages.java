// Stand-in for MultiLanguages (com.hjq.language), written for this project from the app's calls
// (not the library's code).
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the app language chosen by the user in SharedPreferences and applies it to contexts and
 * resources. Without a saved choice the app follows the system language.
 */
public final class MultiLanguages {
    private static final String PREFS_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "app_language";

    private static OnLanguageListener languageListener;
    private static Locale systemLocale;

    private MultiLanguages() {
    }

    /**
     * Applies the saved language to the application and watches for system language changes.
     */
    public static void init(Application application) {
        systemLocale = getSystemLocale();
        updateResources(application, getAppLanguage(application));
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale oldLocale = systemLocale;
                Locale newLocale = newConfig.getLocales().get(0);
                if (newLocale == null || newLocale.equals(oldLocale)) {
                    return;
                }
                systemLocale = newLocale;
                // The system change overwrote the application's locale; put the chosen one back.
                updateResources(application, getAppLanguage(application));
                if (languageListener != null) {
                    languageListener.onSystemLocaleChange(oldLocale, newLocale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * Returns a context whose configuration carries the app language, or the context itself when
     * the app follows the system.
     */
    public static Context attach(Context context) {
        if (isSystemLanguage(context)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    /**
     * Saves and applies the language. Returns true when it differs from the language in use
     * before, i.e. when open screens need to be recreated.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale oldLocale = getAppLanguage(context);
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        return applyChange(context, oldLocale, locale);
    }

    /**
     * Drops the saved language so the app follows the system again. Returns true when the
     * language in use changes.
     */
    public static boolean clearAppLanguage(Context context) {
        Locale oldLocale = getAppLanguage(context);
        getPreferences(context).edit().remove(KEY_LANGUAGE).apply();
        return applyChange(context, oldLocale, getSystemLanguage());
    }

    public static boolean isSystemLanguage(Context context) {
        return !getPreferences(context).contains(KEY_LANGUAGE);
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        languageListener = listener;
    }

    private static boolean applyChange(Context context, Locale oldLocale, Locale newLocale) {
        updateResources(context, newLocale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext != context) {
            updateResources(appContext, newLocale);
        }
        if (newLocale.equals(oldLocale)) {
            return false;
        }
        if (languageListener != null) {
            languageListener.onAppLocaleChange(oldLocale, newLocale);
        }
        return true;
    }

    private static Locale getAppLanguage(Context context) {
        String tag = getPreferences(context).getString(KEY_LANGUAGE, null);
        return tag == null ? getSystemLanguage() : Locale.forLanguageTag(tag);
    }

    private static Locale getSystemLanguage() {
        return systemLocale != null ? systemLocale : getSystemLocale();
    }

    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    private static void updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Locale.setDefault(locale);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
