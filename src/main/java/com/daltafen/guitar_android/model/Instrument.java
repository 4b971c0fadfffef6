/*
 * Pairs an InstrumentType with display data: an int name, Chinese and English name strings, an int
 * value and an int background. Everything is fixed by the constructor except the selection flag.
 * setSelected changes that flag, so the same object can be marked as chosen or not in place.
 */
package com.daltafen.guitar_android.model;

public class Instrument {

    private InstrumentType type;
    private int name;
    private String zh_name;
    private String en_name;
    private int value;
    private int icon;
    /**
     * Starts false; it is the one field with a setter.
     */
    private boolean isSelected;
    private int bg;

    public int getBg() {
        return bg;
    }

    public String getEn_name() {
        return en_name;
    }


    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public InstrumentType getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getZh_name() {
        return zh_name;
    }

    public Instrument(InstrumentType type, int name, String zh_name, String en_name, int value, int bg) {
        this.type = type;
        this.name = name;
        this.zh_name = zh_name;
        this.en_name = en_name;
        this.value = value;
        this.bg = bg;
    }
}
