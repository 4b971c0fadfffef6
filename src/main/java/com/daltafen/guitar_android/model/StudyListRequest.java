/*
 * Carries a study type, a language code and a keyword; with no setters or getters, the constructor
 * fixes all three.
 */
package com.daltafen.guitar_android.model;

public class StudyListRequest {
    private String studyType;
    private String languageCode;
    private String keyword;

    public StudyListRequest(String studyType,String languageCode,String keyword){
        this.studyType = studyType;
        this.languageCode = languageCode;
        this.keyword = keyword;
    }

}
