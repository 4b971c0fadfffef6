/*
 * An immutable setting entry: a SettingType plus an int name, icon and color. All are final and
 * set once by the constructor, with getters only.
 */
package com.daltafen.guitar_android.model;

public class Setting {
    private final SettingType type;
    private final int name;
    private final int icon;
    private final int color;

    public Setting(SettingType type, int name, int icon, int color) {
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.color = color;
    }

    public SettingType getType() {
        return type;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
