/*
 * Holds six step LiveData fields that tutorial screens observe under descriptive alias names, plus
 * a failure alias of the inherited resultLiveData. Nothing here loads data.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;

/**
 * 教程ViewModel
 * 处理教程数据的管理
 */
public class TutorialViewModel extends BaseViewModel {
    
    public final MutableLiveData<Integer> step1 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step2 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step3 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step4 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step5 = new MutableLiveData<>();
    public final MutableLiveData step6= new MutableLiveData<>();

    // 各步骤在页面中使用的名称：全部/入门/进阶列表、教程详情、播放上报、搜索关键字
    public final MutableLiveData all = step1;
    public final MutableLiveData introduction = step2;
    public final MutableLiveData advanced = step3;
    public final MutableLiveData tutorialListStepFour = step4;
    public final MutableLiveData tutorialListStepFive = step5;
    public final MutableLiveData general = step6;
    public final MutableLiveData failedLiveData = resultLiveData;

}
