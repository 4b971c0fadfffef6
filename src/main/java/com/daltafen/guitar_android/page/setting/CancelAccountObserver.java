/*
 * LiveData observer for the account cancellation screen. The type given at construction decides
 * how the changed value is cast and handled, so each instance must observe a LiveData that carries
 * the matching payload; a mismatch throws ClassCastException. Type 0 loads the avatar from user
 * info, and 1 handles the cancellation response, starting deletion of every locally stored user on
 * code 200. Type 2 reports a server failure, 3 (a Boolean) and 4 (a String) both clear login data
 * and return to the main screen, and any other type records a user's id.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.LoginResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.AvatarLoader;
import com.daltafen.guitar_android.viewmodel.DeleteAccountViewModel;
import com.daltafen.guitar_android.viewmodel.ModelErrorConsumer;
import com.daltafen.guitar_android.viewmodel.ModelSuccessAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CancelAccountObserver implements Observer {

    public final int type;
    public final CancelAccountActivity activity;

    public CancelAccountObserver(CancelAccountActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                UserInfoResponse response = (UserInfoResponse) t;
                UserInfoResponse.UserData userData = response.getData();
                // Without user data the avatar view is left as it is.
                if (userData != null){
                    AvatarLoader.loadAvatar(activity, activity.binding.avatar, userData.getPicFileId(), userData.getPicFileName());
                }
                break;

            case 1:
                LoginResponse loginResponse = (LoginResponse) t;
                activity.dismissLoadingDialog();
                // Only code 200 counts as success; any other code, such as 401, is passed
                // unchanged to handleNetworkError.
                if (loginResponse.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.account_cancel_success));
                    // 注销成功后删除本地保存的所有用户
                    DeleteAccountViewModel model = activity.viewModel;
                    // The delete runs on the io scheduler and delivers its result on the main
                    // thread. The subscription is kept in the view model's disposables.
                    Disposable disposable = UserRepository.userDao.deleteAllUsers()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ModelSuccessAction(model, 0), new ModelErrorConsumer(model, 0));
                    model.disposables.add(disposable);
                } else {
                    activity.handleNetworkError(loginResponse.getCode());
                }
                break;

            case 2:
                BaseFailed baseFailed = (BaseFailed) t;
                activity.dismissLoadingDialog();
                activity.showToast(activity.getString(R.string.network_error_sever_error));
                break;

            case 3:
                // The Boolean's value is not read, so true and false lead to the same logout and
                // return to the main screen.
                Boolean success = (Boolean) t;
                activity.dismissLoadingDialog();
                CSCBasicActivity.clearLoginInfo();
                activity.openMainActivity();
                break;

            case 4:
                // The error text is not read, so this path ends the same way as type 3: the user
                // is logged out locally even when the local delete reported an error.
                String error = (String) t;
                activity.dismissLoadingDialog();
                CSCBasicActivity.clearLoginInfo();
                activity.openMainActivity();
                break;

            default:
                User user = (User) t;
                // A null user leaves pendingCount unchanged, so the last recorded id stays in
                // place.
                if (user != null) {
                    activity.pendingCount = user.getId();
                }
                break;
        }
    }
}
