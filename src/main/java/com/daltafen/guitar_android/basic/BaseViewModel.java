/*
 * Base ViewModel that gives subclasses shared untyped LiveData channels for results, status, user
 * and loading state, plus one CompositeDisposable for Rx subscriptions. loadFile hands the status
 * and result channels to FileRepository, so a download reports back through them. toUser maps a
 * user-info response to the User entity, and onCleared clears the disposables when the ViewModel
 * is discarded.
 */
package com.daltafen.guitar_android.basic;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.FileRepository;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
    public final MutableLiveData resultLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData statusLiveData = new MutableLiveData<>();
    public final MutableLiveData userLiveData = new MutableLiveData<>();
    public final MutableLiveData loadingLiveData = new MutableLiveData<>();

    public final void loadFile(String type, String user_no, String fileName) {
       FileRepository.downloadFile(statusLiveData, resultLiveData, type, user_no, fileName);
    }

    /**
     * Returns null when the response or its data is null. Otherwise it passes fourteen fields
     * positionally, so their order must match User's constructor.
     */
    public static User toUser(UserInfoResponse response) {
        if (response == null) return null;
        if (response.getData() == null) return null;

        User user = new User(response.getData().getUsername(), response.getData().getPassword(), response.getData().getPhone(),
                response.getData().getEmail(), response.getData().getStatus(), response.getData().getCreateTime(),
                response.getData().getUpdateTime(), response.getData().getToken(), response.getData().getDisplayName(),
                response.getData().getSex(), response.getData().getBirthday(), response.getData().getSignature(),
                response.getData().getPicFileId(), response.getData().getPicFileName());
        return user;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear() disposes every subscription added so far and leaves the container usable.
        disposables.clear();
    }

}
