/*
 * Holds publish state and publish result LiveData, along with a WorkRepository taken from
 * getInstance(). Failures are shared through failedData, which is the inherited resultLiveData.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.WorkRepository;

/**
 * 作品发布ViewModel
 * 处理作品发布相关的业务逻辑
 * 依赖WorkRepository获取作品数据
 */
public class WorkPublishViewModel extends BaseViewModel {


    // 发布状态回调
    public final MutableLiveData<Boolean> publishState = new MutableLiveData<>();
    // 获取仓库实例
    public final WorkRepository workRepository = WorkRepository.getInstance();
    // 上传结果；失败写入 resultLiveData
    public final MutableLiveData<Object> publishResult;
    public final MutableLiveData failedData = resultLiveData;

    public WorkPublishViewModel() {
        // publishResult is final and assigned here, so it is non-null for any code that runs after
        // construction.
        publishResult = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

}
