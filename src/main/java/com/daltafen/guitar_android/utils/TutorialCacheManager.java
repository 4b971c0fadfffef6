package com.daltafen.guitar_android.utils;

/**
 * Declares no members. The TypeToken subclasses below carry its name.
 */
public class TutorialCacheManager {
}
