/*
 * Mode-switched confirm and language-selection callback used by three screens. In mode 0,
 * confirming on CancelAccountActivity shows a loading dialog and posts a delete-account request
 * built from the activity's pendingCount. Any other mode treats the activity as SettingActivity:
 * it shows a loading dialog and deletes every stored user from the local user DAO off the main
 * thread. Language selection ignores the mode, casts to LanguageActivity and delegates to a
 * DispatchClickListener. The mode fixed at construction decides which activity type the held
 * activity is cast to, so a mismatched pair fails with a ClassCastException.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.adapter.DispatchClickListener;
import com.daltafen.guitar_android.adapter.LanguageAdapter;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.model.Language;
import com.daltafen.guitar_android.model.user.DeleteAccountRequest;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.viewmodel.DeleteAccountViewModel;
import com.daltafen.guitar_android.viewmodel.ModelErrorConsumer;
import com.daltafen.guitar_android.viewmodel.ModelSuccessAction;
import com.daltafen.guitar_android.viewmodel.UserViewModel;
import com.quararex.library.network.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class AccountDeleteConfirmListener implements BottomDialogUtils.OnDialogConfirmListener, LanguageAdapter.OnLanguageSelectedListener {
    /**
     * 0 selects the account-deletion request in onConfirm and every other value selects the local
     * user wipe; onLanguageSelected never reads it.
     */
    public final int mode;
    public final CSCBasicActivity activity;

    public AccountDeleteConfirmListener(CSCBasicActivity cscBasicActivity, int i) {
        this.mode = i;
        this.activity = cscBasicActivity;
    }

    /**
     * Language rows of LanguageActivity (mode 1). The switch itself is DispatchClickListener case
     * 2, which reads this listener back from the adapter.
     */
    public void onLanguageSelected(Language language) {
        LanguageActivity languageActivity = (LanguageActivity) activity;
        // The click listener is invoked directly with a null view, so selection reuses the same
        // switching code a row click would run.
        new DispatchClickListener(2, languageActivity.binding.rvLanguage.getAdapter(), language).onClick(null);
    }

    @Override
    public void onConfirm() {
        CSCBasicActivity target = this.activity;
        switch (mode) {
            case 0:
                CancelAccountActivity activity = (CancelAccountActivity) target;
                int i = CancelAccountActivity.DEFAULT_VALUE;
                activity.showLoadingDialog();
                // The view model supplies the repository and the two LiveData objects that will
                // receive the outcome; nothing is returned here, and the result reaches the screen
                // only through those LiveData.
                DeleteAccountViewModel model = activity.viewModel;
                int pendingCount = activity.pendingCount;
                UserRepository userRepository = model.userRepository;
                MutableLiveData deleteResult = model.deleteResult;
                MutableLiveData resultLiveData = model.resultLiveData;
                userRepository.getClass();
                // The request carries the shared common parameters, the stored token and a
                // DeleteAccountRequest holding pendingCount; ApiCallback tags the outcome with
                // ApiType.DELETE_ACCOUNT and a fixed label before posting it to deleteResult or
                // resultLiveData.
                NetworkApi.createService(ApiService.class)
                        .deleteAccount(BaseRepository.buildCommonParams(), BaseRepository.getToken(), new DeleteAccountRequest(pendingCount))
                        .compose(NetworkApi.applySchedulers(
                                new ApiCallback<>(deleteResult, resultLiveData, ApiType.DELETE_ACCOUNT, "注销账号")
                        ));
                return;
            default:
                SettingActivity activity2 = (SettingActivity) target;
                int i2 = SettingActivity.DEFAULT_INT;
                activity2.showLoadingDialog();
                UserViewModel userViewModel = activity2.userViewModel;
                userViewModel.userRepository.getClass();
                // The first subscribeOn fixes the delete on the IO scheduler, and the last
                // observeOn delivers the callbacks on the main thread. Success and failure both go
                // back to userViewModel with code 4, so the view model can tell this operation
                // apart from its others.
                Disposable disposable = UserRepository.userDao.deleteAllUsers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new ModelSuccessAction(userViewModel, 4),
                                new ModelErrorConsumer(userViewModel, 4)
                        );
                // Registering the subscription in the view model's disposables lets it be disposed
                // together with the view model's other work instead of outliving the screen.
                userViewModel.disposables.add(disposable);
                return;
        }
    }
}
