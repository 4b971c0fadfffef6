/*
 * Describes a filter choice by a type string, a display name and an int thumbnail resource id.
 */
package com.daltafen.guitar_android.model;

public class FilterItem {
    private String type;
    private String name;
    private int thumbnailResId;

    // Constructors
    public FilterItem() {}

    /**
     * Stores all three values as given, without checks.
     */
    public FilterItem(String type, String name, int thumbnailResId) {
        this.type = type;
        this.name = name;
        this.thumbnailResId = thumbnailResId;
    }

    // Getters and setters
    public String getName() {
        return name;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailResId(int thumbnailResId) {
        this.thumbnailResId = thumbnailResId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
