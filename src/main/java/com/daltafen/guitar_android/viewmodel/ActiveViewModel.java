/*
 * Holds the Active page's result LiveData and the shared ActiveRepository instance, fetched once
 * when the model is built.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.ActiveRepository;

/**
 * 活动（Active）页面 ViewModel。
 */
public class ActiveViewModel extends BaseViewModel {

    public final MutableLiveData<Object> activeResult = new MutableLiveData<>();

    public final ActiveRepository activeRepository = ActiveRepository.getInstance();
}
