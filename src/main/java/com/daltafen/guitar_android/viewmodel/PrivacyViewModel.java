/*
 * Reads and writes the privacy settings. Each method builds an ApiService, passes it the common
 * parameters and the token from BaseRepository, and composes applySchedulers with an ApiCallback.
 * The callback is given the target LiveData, the inherited resultLiveData for failures, an ApiType
 * tag and a label. Get results land in getConfigResult and set results in setConfigResult.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.user.SetConfigRequest;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.quararex.library.network.NetworkApi;

public class PrivacyViewModel extends BaseViewModel {

    // 获取隐私设置配置结果
    public final MutableLiveData getConfigResult = new MutableLiveData<>();
    // 设置隐私设置配置结果
    public final MutableLiveData setConfigResult = new MutableLiveData<>();

    public final void getPrivacyConfig() {
        // 确保 UserRepository 实例已创建
        UserRepository.getInstance();
        String token = BaseRepository.getToken();
        // The ApiCallback decides where the response and any failure are written.
        NetworkApi.createService(ApiService.class).getConfig(BaseRepository.buildCommonParams(), token)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(getConfigResult, resultLiveData, ApiType.GET_CONFIG, "获取隐私设置配置")));
    }

    public final void setPrivacyConfig(boolean isPrivate, boolean hideHistory) {
        // 确保 UserRepository 实例已创建
        UserRepository.getInstance();
        String token = BaseRepository.getToken();
        // The request carries the two flags in the order isPrivate, then hideHistory.
        SetConfigRequest request = new SetConfigRequest(isPrivate, hideHistory);
        NetworkApi.createService(ApiService.class).setConfig(BaseRepository.buildCommonParams(), token, request)
                .compose(NetworkApi.applySchedulers(new ApiCallback<>(setConfigResult, resultLiveData, ApiType.SET_CONFIG, "设置隐私设置配置")));
    }
}
