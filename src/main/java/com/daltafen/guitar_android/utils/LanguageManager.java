/*
 * Declares an empty class with no fields or methods.
 */
package com.daltafen.guitar_android.utils;

public class LanguageManager {
}
