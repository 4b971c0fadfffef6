/*
 * Groups the LiveData that sheet-music screens observe: page lists, song info, per-action results,
 * collections, play logs and user song lists. Several names are aliases of one object, so a write
 * through one name reaches observers of the other. Both failure names point at the inherited
 * resultLiveData. loadSheetMusic and downloadFile only hand this model's LiveData or their
 * arguments to the repository or to the inherited loader.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.repository.SongRepository;

import java.util.HashMap;
import java.util.List;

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

    // 曲谱集：新建、加歌、删除、编辑的结果
    public final MutableLiveData addSpectralLiveData = new MutableLiveData<>();
    public final MutableLiveData addSongToSpectralLiveData = new MutableLiveData<>();
    public final MutableLiveData deleteSpectralLiveData = new MutableLiveData<>();
    public final MutableLiveData editSpectralLiveData = new MutableLiveData<>();
    // 曲谱集页签观察的名称与上面写入的是同一对象
    public final MutableLiveData spectralListLiveData = spectralList;
    public final MutableLiveData spectralSongLiveData = addSongToSpectralLiveData;
    public final MutableLiveData spectralEditLiveData = editSpectralLiveData;
    // 收藏、播放记录、作品列表
    public final MutableLiveData collectionLiveData = new MutableLiveData<>();
    public final MutableLiveData playLogLiveData = new MutableLiveData<>();
    public final MutableLiveData recordListLiveData = new MutableLiveData<>();
    public final MutableLiveData libSearchLiveData = new MutableLiveData<>();
    // 曲谱集详情：歌曲列表与移除歌曲结果
    public final MutableLiveData collectResult = new MutableLiveData<>();
    public final MutableLiveData collectListResult = new MutableLiveData<>();
    /**
     * deleteSongResult is collectListResult, so a removal result replaces the song list value and
     * notifies observers of the list.
     */
    public final MutableLiveData deleteSongResult = collectListResult;
    // 用户曲谱列表
    public final MutableLiveData<OwnerSongResponse> songListLiveData = new MutableLiveData<>();
    public final MutableLiveData<OwnerSongResponse> ownerSongLiveData = new MutableLiveData<>();
    public final MutableLiveData sheetMusicResult = new MutableLiveData<>();
    // 总数写入 pages；失败统一写入 resultLiveData
    public final MutableLiveData totalNumLiveData = pages;
    public final MutableLiveData failedLiveData = resultLiveData;
    public final MutableLiveData failedData = resultLiveData;

    public final void loadSheetMusic() { //获取光谱列表
        // The list goes into spectralList. A failure goes into resultLiveData, which is also
        // visible as failedLiveData and failedData.
        SongRepository.getSpectralList2(spectralList, this.resultLiveData);
    }

    /**
     * 下载文件，结果写入 statusLiveData，失败写入 resultLiveData
     */
    public final void downloadFile(String downloadUrl, String savePath, String fileId) {
        // The arguments pass straight to the inherited loadFile, with no null or empty checks
        // here.
        loadFile(downloadUrl, savePath, fileId);
    }
}
