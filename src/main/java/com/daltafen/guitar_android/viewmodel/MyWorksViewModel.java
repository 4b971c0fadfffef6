/*
 * Holds the works-list and delete results for My Works, with the shared WorkRepository instance.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.WorkRepository;

/**
 * 我的作品 ViewModel。
 */
public class MyWorksViewModel extends BaseViewModel {

    public final MutableLiveData<Object> worksResult = new MutableLiveData<>();
    public final MutableLiveData<Object> deleteResult = new MutableLiveData<>();

    public final WorkRepository workRepository = WorkRepository.getInstance();

}
