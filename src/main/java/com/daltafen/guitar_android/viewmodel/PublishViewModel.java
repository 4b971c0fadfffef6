package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;

/**
 * 视频发布 ViewModel。
 */
public class PublishViewModel extends BaseViewModel {

    /**
     * Three of these start with a Boolean value, true and then two false. The rest start empty.
     */
    public PublishViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>(true);
        new MutableLiveData<>(false);
        new MutableLiveData<>();
        new MutableLiveData<>(false);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
