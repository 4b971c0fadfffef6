package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.SongRepository;

public class SongPlayerViewModel extends BaseViewModel {
    // 播放状态管理的LiveData
    /**
     * Both fields start with no value. They carry the replies of api/song/play and of the song
     * info request (a BaseResponse and a SongLikeInfoResponse), so they are not typed.
     */
    public final MutableLiveData playState = new MutableLiveData<>();
    public final MutableLiveData playProgress = new MutableLiveData<>();
     
    /**
     * Taken from SongRepository.getInstance() once, when the view model is built.
     */
    public final SongRepository songRepository;
    public SongPlayerViewModel() {
        this.songRepository = SongRepository.getInstance();
    }
}
