/*
 * Forgot-password page state: one LiveData each for sending the code, verifying it, resetting,
 * checking, and errors, plus the shared UserRepository instance.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.UserRepository;

/**
 * 忘记密码 ViewModel。
 */
public class ForgetPwdViewModel extends BaseViewModel {

    public final MutableLiveData<Object> sendCodeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> verifyResult = new MutableLiveData<>();
    public final MutableLiveData<Object> resetResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();
    public final MutableLiveData<Object> checkResult = new MutableLiveData<>();

    public final UserRepository userRepository = UserRepository.getInstance();
}
