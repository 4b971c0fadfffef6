/*
 * Login page state plus saving of the user. saveUser converts the response with toUser. When that
 * returns null, it posts a BaseFailed tagged ApiType.SAVE_USER to resultLiveData right away.
 * Otherwise it saves through UserRepository on the io scheduler and delivers to ModelSuccessAction
 * and ModelErrorConsumer on the main thread, both built with this model and code 1. The
 * subscription is added to the inherited disposables.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录ViewModel。
 */
public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Object> loginResult = new MutableLiveData<>();
    public final MutableLiveData<Object> registerResult = new MutableLiveData<>();
    public final MutableLiveData<Object> codeResult = new MutableLiveData<>();
    public final MutableLiveData<Object> userInfoResult = new MutableLiveData<>();
    public final MutableLiveData<Object> saveResult = new MutableLiveData<>();
    public final MutableLiveData<Object> errorResult = new MutableLiveData<>();

    public final UserRepository userRepository = UserRepository.getInstance();


    /**
     * 保存用户。
     */
    public final void saveUser(UserInfoResponse data) {
        User user = toUser(data);
        if (user == null) {
            BaseFailed failed = new BaseFailed(ApiType.SAVE_USER, "用户信息为空，无法保存");
            // LiveData.setValue must be called on the main thread, so saveUser has to be called
            // from the main thread as well.
            resultLiveData.setValue(failed);
            return;
        }
        Disposable disposable = userRepository.saveUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ModelSuccessAction(this, 1),
                        new ModelErrorConsumer(this, 1)
                );
        disposables.add(disposable);
    }
}
