/*
 * Compose page state: four result LiveData objects and the ComposeRepository singleton. The
 * remaining fields are aliases, not new objects.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.ComposeRepository;

/**
 * 创作（Compose）页面 ViewModel。
 */
public class ComposeViewModel extends BaseViewModel {

    public final MutableLiveData<Object> composeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> publishResult = new MutableLiveData<>();
    public final MutableLiveData<Object> uploadResult = new MutableLiveData<>();
    public final MutableLiveData<Object> draftResult = new MutableLiveData<>();
    // 曲谱页写入时使用的名称：更换封面结果、删除结果、失败
    public final MutableLiveData updateCoverResult = publishResult;
    public final MutableLiveData deleteResult = uploadResult;
    /**
     * Points to the inherited resultLiveData, so failures reach observers of that field too.
     */
    public final MutableLiveData errorResult = resultLiveData;

    public final ComposeRepository composeRepository = ComposeRepository.getInstance();
}
