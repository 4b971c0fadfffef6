package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.SongRepository;

import java.util.HashMap;
import java.util.List;

/**
 * Holds results for the sheet music screens. Of these fields, only spectralList is filled by this
 * class.
 */
public class SheetMusicViewModel extends BaseViewModel {
    public final MutableLiveData<List<String>> pages = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, Object>> sheetMusicInfo = new MutableLiveData<>();
    public final MutableLiveData<String> titleResult = new MutableLiveData<>();
    public final MutableLiveData<String> coverResult = new MutableLiveData<>();
    public final MutableLiveData<String> partResult = new MutableLiveData<>();
    public final MutableLiveData spectralList = new MutableLiveData<>();
    public final MutableLiveData lyricsResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> chordResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> favoriteResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shareResult = new MutableLiveData<>();
    public final MutableLiveData<String> noteResult = new MutableLiveData<>();
    public final MutableLiveData<String> downloadResult = new MutableLiveData<>();
    public final MutableLiveData<String> progressResult = new MutableLiveData<>();

    /**
     * Passes spectralList together with the inherited resultLiveData to SongRepository, so both
     * may need observers to see the whole outcome.
     */
    public final void loadSheetMusic() { //获取光谱列表
        SongRepository.getSpectralList2(spectralList, this.resultLiveData);
    }
}
