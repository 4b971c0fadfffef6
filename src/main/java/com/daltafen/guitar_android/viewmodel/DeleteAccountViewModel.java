/*
 * Account-deletion page state: separate LiveData for the delete, send-code and verify results, an
 * error channel separate from the inherited resultLiveData, and the shared UserRepository.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.UserRepository;

/**
 * 注销账号 ViewModel。
 */
public class DeleteAccountViewModel extends BaseViewModel {

    public final MutableLiveData<Object> deleteResult = new MutableLiveData<>();
    public final MutableLiveData<Object> sendCodeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> verifyResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();

    public final UserRepository userRepository = UserRepository.getInstance();
}
