package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.SongRepository;

public class SongPlayerViewModel extends BaseViewModel {
    // 播放状态管理的LiveData
    public final MutableLiveData<Boolean> playState = new MutableLiveData<>();
    /**
     * Both fields start with no value, so observers get nothing until a state or progress is set.
     */
    public final MutableLiveData<Integer> playProgress = new MutableLiveData<>();
     
    /**
     * Taken from SongRepository.getInstance() once, when the view model is built.
     */
    public final SongRepository songRepository;
    public SongPlayerViewModel() {
        this.songRepository = SongRepository.getInstance();
    }
}
