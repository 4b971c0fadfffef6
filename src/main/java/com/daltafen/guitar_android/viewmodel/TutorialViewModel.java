package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;

/**
 * 教程ViewModel
 * 处理教程数据的管理
 */
public class TutorialViewModel extends BaseViewModel {
    
    /**
     * One LiveData per tutorial step. None has an initial value, so a step's observer fires only
     * after that step is set.
     */
    public final MutableLiveData<Integer> step1 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step2 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step3 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step4 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step5 = new MutableLiveData<>();
    public final MutableLiveData<Integer> step6= new MutableLiveData<>();

}
