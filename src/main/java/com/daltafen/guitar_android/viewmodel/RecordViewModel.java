package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.recording.CameraService;

/**
 * 录制页LiveData状态。
 */
public class RecordViewModel extends BaseViewModel implements CameraService.CameraCallback {

    /**
     * One starts as the text "0:00/0:30" and one as 0f. The others start false, empty or 0. This
     * class also takes camera callbacks.
     */
    public RecordViewModel() {
        new MutableLiveData<>(false);
        new MutableLiveData<>("0:00/0:30");
        new MutableLiveData<>(0f);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>(false);
        new MutableLiveData<>(0);
    }
}
