/*
 * Carries the parameters of a paged library search: page number and size, a keyword, language and
 * style codes, and a BPM range. The constructor sets all of them together, and setters change them
 * one by one. Nothing is validated or defaulted, so null strings stay null.
 */
package com.daltafen.guitar_android.model.song;

public class LibSearchRequest {
    /**
     * pageNo and pageSize are raw ints with no lower bound enforced here; zero or negative values
     * are stored as given.
     */
    private int pageNo;
    private int pageSize;
    private String keyword;
    private String languageCode;
    private String styleCode;
    /**
     * bpmMin and bpmMax are stored as given. The class does not check that bpmMin is at most
     * bpmMax.
     */
    private int bpmMin;
    private int bpmMax;

    public LibSearchRequest(int pageNo, int pageSize, String keyword, String languageCode, String styleCode, int bpmMin, int bpmMax) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.languageCode = languageCode;
        this.styleCode = styleCode;
        this.bpmMin = bpmMin;
        this.bpmMax = bpmMax;
    }

    public int getBpmMax() {
        return bpmMax;
    }

    public int getBpmMin() {
        return bpmMin;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setBpmMax(int bpmMax) {
        this.bpmMax = bpmMax;
    }

    public void setBpmMin(int bpmMin) {
        this.bpmMin = bpmMin;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }
}
