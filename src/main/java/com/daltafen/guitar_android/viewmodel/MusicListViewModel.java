/*
 * Song-list state. Each load method calls a static SongRepository method with the LiveData for
 * that list and the inherited resultLiveData for failures. A rank number or a category string
 * picks the data. The get and loadRanks methods only pass through to the loaders.
 * libSearchResponse, failedData and failedLiveData are aliases made in the constructor.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.SongRepository;

/**
 * 歌曲列表ViewModel。
 */
public class MusicListViewModel extends BaseViewModel {

    public final MutableLiveData<Object> songResult = new MutableLiveData<>();
    public final MutableLiveData<Object> hotResult;
    public final MutableLiveData<Object> newResult;
    // 按语言分类结果
    public final MutableLiveData<Object> languageResult;
    // 按风格分类结果
    public final MutableLiveData<Object> styleResult;
    public final MutableLiveData<Object> detailResult;
    public final MutableLiveData<Object> collectResult;
    public final MutableLiveData<Object> errorResult;
    public final MutableLiveData<Object> listResult;
    public final MutableLiveData<Object> refreshResult;
    // 歌曲总数
    public final MutableLiveData<Object> totalNumLiveData;
    // 收藏、取消收藏结果
    public final MutableLiveData<Object> likeResult;
    public final MutableLiveData<Object> deleteLikeResult;
    // 曲库筛选结果写入 detailResult；失败写入 resultLiveData
    public final MutableLiveData<Object> libSearchResponse;
    public final MutableLiveData failedData;
    public final MutableLiveData failedLiveData;

    public MusicListViewModel() {
        totalNumLiveData = new MutableLiveData<>();
        hotResult = new MutableLiveData<>();
        newResult = new MutableLiveData<>();
        likeResult = new MutableLiveData<>();
        languageResult = new MutableLiveData<>();
        styleResult = new MutableLiveData<>();
        detailResult = new MutableLiveData<>();
        collectResult = new MutableLiveData<>();
        errorResult = new MutableLiveData<>();
        listResult = new MutableLiveData<>();
        deleteLikeResult = new MutableLiveData<>();
        refreshResult = new MutableLiveData<>();
        // Aliases: search results arrive on detailResult. Both failure names are the inherited
        // resultLiveData, so all three see every failure from the loaders.
        libSearchResponse = detailResult;
        failedData = resultLiveData;
        failedLiveData = resultLiveData;
    }

    /**
     * 加载排行类型 1 的歌曲。
     */
    public final void loadHot() {
        // Rank type 1 fills hotResult; failures go to resultLiveData.
        SongRepository.getSongRank2(hotResult, resultLiveData, 1);
    }

    /**
     * 加载排行类型 2 的歌曲。
     */
    public final void loadNew() {
        SongRepository.getSongRank2(newResult, resultLiveData, 2);
    }

    /**
     * 按语言加载歌曲。
     */
    public final void loadByLanguage() {
        // The string category picks the grouping; "language" results fill languageResult.
        SongRepository.getSongType(languageResult, resultLiveData, "language");
    }

    public final void getLanguageTypes() {
        loadByLanguage();
    }

    public final void getStyleTypes() {
        loadByStyle();
    }

    /**
     * 排行页延后加载的周榜。
     */
    public final void loadRanks() {
        // Loads rank type 2 into newResult, the same as loadNew.
        loadNew();
    }

    /**
     * 按风格加载歌曲。
     */
    public final void loadByStyle() {
        SongRepository.getSongType(styleResult, resultLiveData, "style");
    }
}
