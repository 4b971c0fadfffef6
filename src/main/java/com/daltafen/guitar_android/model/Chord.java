/*
 * Holds one chord entry as an int color plus two strings, typeNum and typeChord, all set in the
 * constructor and changeable through setters.
 */
package com.daltafen.guitar_android.model;

public class Chord {
    private int color;
    private String typeNum;
    private String typeChord;

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public Chord(int color, String typeNum, String typeChord) {
        this.color = color;
        this.typeNum = typeNum;
        this.typeChord = typeChord;
    }

    // getter 和 setter 方法
    public int getColor() {
        return color;
    }

    public String getTypeChord() {
        return typeChord;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTypeChord(String typeChord) {
        this.typeChord = typeChord;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }
}
