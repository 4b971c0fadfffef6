/*
 * Registration page state: LiveData for the register, code, verify, error, success and agreement
 * results and the loading flag, plus the UserRepository instance.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.UserRepository;

/**
 * 注册ViewModel。
 */
public class RegisterViewModel extends BaseViewModel {

    public final MutableLiveData<Object> registerResult = new MutableLiveData<>();
    public final MutableLiveData<Object> codeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> verifyResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();
    /**
     * Typed Object with no initial value, so it holds null until set, unlike LoginViewModel's
     * Boolean flag, which starts false.
     */
    public final MutableLiveData<Object> loading = new MutableLiveData<>();
    public final MutableLiveData<Object> successResult = new MutableLiveData<>();
    public final MutableLiveData<Object> agreementResult = new MutableLiveData<>();

    public final UserRepository userRepository = UserRepository.getInstance();
}
