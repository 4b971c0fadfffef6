/*
 * Library page state: one LiveData per list kind plus errors and search-log results. The follow,
 * unfollow and failure fields are aliases of existing objects.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;

/**
 * 图谱库 ViewModel。
 */
public class LibraryViewModel extends BaseViewModel {

    public final MutableLiveData<Object> libraryResult = new MutableLiveData<>();
    public final MutableLiveData<Object> songsResult = new MutableLiveData<>();
    public final MutableLiveData<Object> artistsResult = new MutableLiveData<>();
    public final MutableLiveData<Object> albumsResult = new MutableLiveData<>();
    public final MutableLiveData<Object> playlistsResult = new MutableLiveData<>();
    public final MutableLiveData<Object> favoritesResult = new MutableLiveData<>();
    public final MutableLiveData<Object> recentResult = new MutableLiveData<>();
    public final MutableLiveData<Object> downloadsResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();
    // 歌手搜索页：关注结果写入 playlistsResult，取消关注结果写入 favoritesResult
    public final MutableLiveData<Object> followLiveData = playlistsResult;
    public final MutableLiveData<Object> unfollowLiveData = favoritesResult;
    /**
     * Same object as the inherited resultLiveData.
     */
    public final MutableLiveData failedLiveData = resultLiveData;
    // 搜索日志上报结果
    public final MutableLiveData<Object> searchLogResult = new MutableLiveData<>();
}
