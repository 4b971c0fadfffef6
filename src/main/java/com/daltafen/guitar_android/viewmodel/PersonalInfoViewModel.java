/*
 * Personal-info page state: info, update and error LiveData, the UserRepository singleton, and
 * errorData, which is the inherited resultLiveData.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.UserRepository;

/**
 * 个人信息 ViewModel。
 */
public class PersonalInfoViewModel extends BaseViewModel {

    public final MutableLiveData<Object> infoResult = new MutableLiveData<>();
    public final MutableLiveData<Object> updateResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();
    // 修改昵称失败写入 resultLiveData
    public final MutableLiveData errorData = resultLiveData;

    public final UserRepository userRepository = UserRepository.getInstance();
}
