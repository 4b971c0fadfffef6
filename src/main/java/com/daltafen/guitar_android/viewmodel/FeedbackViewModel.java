/*
 * Holds a single LiveData for the feedback result.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;

/**
 * 反馈 ViewModel。
 */
public class FeedbackViewModel extends BaseViewModel {

    public final MutableLiveData<Object> feedbackResult = new MutableLiveData<>();
}
