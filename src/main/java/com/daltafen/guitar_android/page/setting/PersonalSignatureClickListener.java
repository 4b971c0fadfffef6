/*
 * Handles the signature editor's two buttons: type 0 closes the screen without saving, and any
 * other type sends the edited text. Sending shows the loading dialog and calls updateUserInfo with
 * the signature set and the other arguments null or 0. PersonalSignatureObserver handles what
 * follows.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

import com.daltafen.guitar_android.databinding.ActivityPersonalSignatureBinding;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;

public final class PersonalSignatureClickListener
implements View.OnClickListener {
    // Selects which of the activity's click handlers this instance acts as
    public final int type;
    public final PersonalSignatureActivity activity;

    public PersonalSignatureClickListener(PersonalSignatureActivity personalSignatureActivity, int n) {
        this.type = n;
        this.activity = personalSignatureActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                // The text is trimmed and sent even when empty, so "  " saves as "".
                String signature = activity.binding.etSignature.getText().toString().trim();
                activity.showLoadingDialog();
                PersonalInfoViewModel viewModel = activity.viewModel;
                UserRepository.getInstance();
                UserRepository.updateUserInfo(viewModel.updateResult, viewModel.resultLiveData, null, 0, signature, null, null);
                return;
            }
        }
    }
}
