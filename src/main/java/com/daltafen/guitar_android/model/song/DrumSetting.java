/*
 * Groups three int ids for one drum entry: image, name and beat. All are set in the constructor
 * and can be changed by setters.
 */
package com.daltafen.guitar_android.model.song;

/**
 * 架子鼓弹奏节拍
 */
public class DrumSetting {
    // 架子鼓图片资源id
    private int imgId;
    // 架子鼓名称
    private int nameId;
    // 架子鼓弹奏节拍
    private int beatId;


    /**
     * The argument order is image, name, beat. Because all three are int, swapped arguments still
     * compile.
     */
    public DrumSetting(int imgId, int nameId, int beatId) {
        this.imgId = imgId;
        this.nameId = nameId;
        this.beatId = beatId;
    }

    public int getBeatId() {
        return beatId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setBeatId(int beatId) {
        this.beatId = beatId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }
}
