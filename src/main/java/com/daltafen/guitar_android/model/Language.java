/*
 * Immutable language entry made of an id, a display name and a Locale; callers must null-check
 * getLocale, because the follow-the-system entry carries none.
 */
package com.daltafen.guitar_android.model;

import java.util.Locale;

/**
 * One entry of the language list. locale is null for the entry that follows the system.
 */
public class Language {
    private final int id;
    private final String name;
    private final Locale locale;

    public Language(int id, String name, Locale locale) {
        this.id = id;
        this.name = name;
        this.locale = locale;
    }

    public int getId() {
        return id;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }
}
