/*
 * Groups four int ids for one chord entry: image, name, info and beat. All are given to the
 * constructor and can be changed by setters.
 */
package com.daltafen.guitar_android.model.song;

/**
 * 和弦弹奏节拍
 */
public class ChordSetting {
    // 和弦图片资源id
    private int imgId;
    // 和弦名称
    private int nameId;
    // 和弦信息
    private int infoId;
    // 和弦弹奏节拍
    private int beatId;

    /**
     * The argument order is image, name, info, beat. Since all four are int, swapped arguments
     * still compile.
     */
    public ChordSetting(int imgId, int nameId, int infoId, int beatId) {
        this.imgId = imgId;
        this.nameId = nameId;
        this.infoId = infoId;
        this.beatId = beatId;
    }

    public int getBeatId() {
        return beatId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getInfoId() {
        return infoId;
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

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }
}
