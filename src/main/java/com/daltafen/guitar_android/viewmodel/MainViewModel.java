/*
 * Main page state only, with no methods. loading and loggedIn start false, unreadCount and
 * currentCount start 0 and maxCount starts 40. The result fields start empty.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.BaseFailed;

/**
 * 主页ViewModel。
 */
public class MainViewModel extends BaseViewModel {

    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();
    public final MutableLiveData<Object> updateResult = new MutableLiveData<>();
    // 版本检查失败
    public final MutableLiveData<BaseFailed> versionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> maxCount = new MutableLiveData<>(40);
    public final MutableLiveData<Integer> currentCount = new MutableLiveData<>(0);
    public final MutableLiveData<Object> mainResult = new MutableLiveData<>();
    public final MutableLiveData<Object> bannerResult = new MutableLiveData<>();
}
