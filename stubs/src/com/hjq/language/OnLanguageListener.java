// Stand-in for MultiLanguages (com.hjq.language), written for this project from the app's calls
// (not the library's code).
package com.hjq.language;

import java.util.Locale;

/**
 * Told when the app language is changed through MultiLanguages, or when the system language
 * changes while the app runs.
 */
public interface OnLanguageListener {

    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
