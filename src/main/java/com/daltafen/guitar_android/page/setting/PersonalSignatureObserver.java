/*
 * Drives the signature editor's save steps through the view model's LiveData. Type 1 runs after an
 * update: it hides loading, shows success, sets modified and fetches user info again. Type 0 then
 * takes that info and, because modified is set, saves it locally on the io scheduler. Type 2
 * returns the edited text with RESULT_OK and finishes; other types report a server error.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.databinding.ActivityPersonalSignatureBinding;
import com.daltafen.guitar_android.db.model.User;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.ModelErrorConsumer;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;
import com.daltafen.guitar_android.viewmodel.ModelSuccessAction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PersonalSignatureObserver
implements Observer {
    // Selects which of the activity's observers this instance acts as
    public final int type;
    public final PersonalSignatureActivity activity;

    public PersonalSignatureObserver(PersonalSignatureActivity personalSignatureActivity, int n) {
        this.type = n;
        this.activity = personalSignatureActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                UserInfoResponse response = (UserInfoResponse) object;
                if (response != null) {
                    // The returned data is not used; the whole response goes to toUser.
                    response.getData();
                    // Only persist the refreshed user after a successful modification
                    if (activity.modified) {
                        PersonalInfoViewModel viewModel = activity.viewModel;
                        User user = BaseViewModel.toUser(response);
                        if (user == null) {
                            // A response that yields no User is posted to resultLiveData as a
                            // SAVE_USER failure instead of being saved.
                            viewModel.resultLiveData.setValue(new BaseFailed(ApiType.SAVE_USER,
                                    "\u7528\u6237\u4fe1\u606f\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u4fdd\u5b58"));
                        } else {
                            // The save runs on the io scheduler, and its success or error is
                            // handled on the main thread by the model's handlers with code 2.
                            Disposable disposable = UserRepository.saveUser(user).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ModelSuccessAction(viewModel, 2),
                                    new ModelErrorConsumer(viewModel, 2));
                            // The subscription is added to viewModel.disposables, so its lifetime
                            // follows that collection.
                            viewModel.disposables.add(disposable);
                        }
                    }
                }
                return;
            }
            case 1: {
                // The value is not checked; any emission on this stream counts as success.
                activity.dismissLoadingDialog();
                activity.showToast(activity.getString(R.string.modification_successful));
                activity.modified = true;
                PersonalInfoViewModel viewModel = activity.viewModel;
                UserRepository.getInstance();
                UserRepository.getUserInfo(viewModel.infoResult, viewModel.resultLiveData);
                return;
            }
            case 2: {
                Intent intent = new Intent();
                // The untrimmed field text is returned, so it can differ in whitespace from the
                // trimmed value that was saved.
                intent.putExtra("signature", activity.binding.etSignature.getText().toString());
                // -1 is RESULT_OK, which PersonalInfoPickerCallback type 0 checks before reading
                // the extra.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            default: {
                // Any other stream hides loading and shows the generic server error toast.
                activity.dismissLoadingDialog();
                activity.showToast(activity.getString(R.string.network_error_sever_error));
                return;
            }
        }
    }
}
