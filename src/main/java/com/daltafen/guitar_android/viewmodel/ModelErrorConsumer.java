/*
 * Turns an RxJava error into state on one of five view models, chosen by the integer kind given at
 * construction. accept casts the stored model to the type that kind selects and casts the incoming
 * value to Throwable. It then writes a failure flag, a formatted message or a BaseFailed into that
 * model's LiveData. Because setValue is used, accept must run on the main thread.
 */
package com.daltafen.guitar_android.viewmodel;

import android.util.Log;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.model.BaseFailed;

import io.reactivex.functions.Consumer;

// 按kind分派到对应ViewModel的错误处理
public final class ModelErrorConsumer implements Consumer {
    /**
     * 0 selects DeleteAccountViewModel, 1 LoginViewModel, 2 PersonalInfoViewModel and 3
     * RegisterViewModel. Every other value, including negatives, falls to the UserViewModel
     * branch.
     */
    public final int kind;
    public final BaseViewModel model;

    public ModelErrorConsumer(BaseViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void accept(Object value) {
        // The model passed to the constructor must have the type its kind names. Otherwise the
        // cast in the branch throws ClassCastException when the first error arrives, not at
        // construction.
        switch (kind) {
            case 0: {
                DeleteAccountViewModel viewModel = (DeleteAccountViewModel) this.model;
                Throwable error = (Throwable) value;
                viewModel.sendCodeResult.setValue(false);
                // The text is R.string.delete_user_failed formatted with error.getMessage(). That
                // message can be null and is passed on as it is.
                viewModel.verifyResult.setValue(
                    CSCApp.appContext.getString(R.string.delete_user_failed, error.getMessage())
                );
                Log.e("DeleteAccountViewModel", "deleteAllUsers error: ", error);
                return;
            }
            case 1: {
                LoginViewModel viewModel = (LoginViewModel) this.model;
                Throwable error = (Throwable) value;
                // Kinds 1 to 3 differ only in the model type. Each reports the failure as a
                // BaseFailed tagged ApiType.SAVE_USER on that model's resultLiveData.
                viewModel.resultLiveData.setValue(new BaseFailed(ApiType.SAVE_USER, error.getMessage()));
                return;
            }
            case 2: {
                PersonalInfoViewModel viewModel = (PersonalInfoViewModel) this.model;
                Throwable error = (Throwable) value;
                viewModel.resultLiveData.setValue(new BaseFailed(ApiType.SAVE_USER, error.getMessage()));
                return;
            }
            case 3: {
                RegisterViewModel viewModel = (RegisterViewModel) this.model;
                Throwable error = (Throwable) value;
                viewModel.resultLiveData.setValue(new BaseFailed(ApiType.SAVE_USER, error.getMessage()));
                return;
            }
            // Also reached by any kind outside 0 to 3. It writes false to userInfo and the
            // formatted failure text to followers, the same steps kind 0 takes on its own fields.
            default: {
                UserViewModel viewModel = (UserViewModel) this.model;
                Throwable error = (Throwable) value;
                viewModel.userInfo.setValue(false);
                viewModel.followers.setValue(
                    CSCApp.appContext.getString(R.string.delete_user_failed, error.getMessage())
                );
                Log.e("UserViewModel", "deleteAllUsers error: ", error);
                return;
            }
        }
    }
}
