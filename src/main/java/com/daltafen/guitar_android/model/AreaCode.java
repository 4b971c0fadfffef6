/*
 * Immutable pair of dial code and country name; the constructor sets both once, and the getters
 * read them.
 */
package com.daltafen.guitar_android.model;

/**
 * One entry of the area code list: the dial code, e.g. "+1", and the country name.
 */
public class AreaCode {
    private final String code;
    private final String country;

    public AreaCode(String code, String country) {
        this.code = code;
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }
}
