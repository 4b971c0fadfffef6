package com.daltafen.guitar_android.model;

/**
 * Adding or reordering constants shifts the ordinal() of every constant after the change.
 */
public enum LineType {
    CURRENT, // Current line
    NEXT,    // Next line
    DEFAULT   // Default line
}
