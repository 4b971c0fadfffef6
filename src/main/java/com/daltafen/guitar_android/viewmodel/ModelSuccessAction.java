/*
 * Applies the success outcome of an RxJava completion to a view model, using the same kind-to-type
 * mapping as ModelErrorConsumer. run casts the stored model and sets a flag to true. For kind 0
 * and the default branch it also clears the message LiveData to null. It uses setValue, so it must
 * run on the main thread.
 */
package com.daltafen.guitar_android.viewmodel;

import com.daltafen.guitar_android.basic.BaseViewModel;

import io.reactivex.functions.Action;

// 按kind分派到对应ViewModel的成功处理
public final class ModelSuccessAction implements Action {
    public final int kind;
    public final BaseViewModel model;

    public ModelSuccessAction(BaseViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DeleteAccountViewModel viewModel = (DeleteAccountViewModel) this.model;
                viewModel.sendCodeResult.setValue(true);
                // Null clears any failure text that a previous ModelErrorConsumer call left in
                // verifyResult.
                viewModel.verifyResult.setValue(null);
                return;
            }
            case 1:
                ((LoginViewModel) this.model).errorResult.setValue(true);
                return;
            case 2:
                ((PersonalInfoViewModel) this.model).errorResult.setValue(true);
                return;
            case 3:
                ((RegisterViewModel) this.model).agreementResult.setValue(true);
                return;
            default: {
                UserViewModel viewModel = (UserViewModel) this.model;
                viewModel.userInfo.setValue(true);
                viewModel.followers.setValue(null);
                return;
            }
        }
    }
}
