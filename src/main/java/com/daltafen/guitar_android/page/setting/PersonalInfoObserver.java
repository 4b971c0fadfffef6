/*
 * Reacts to PersonalInfoActivity's LiveData, with the type choosing the stream. Type 0 takes a
 * user info response and fills the screen, 1 takes the result of an update request, 2 takes a new
 * signature string, and any other type reports a server error. A successful update under type 1
 * asks for user info again into viewModel.infoResult. Type 0 also stores activity.userData, which
 * the nickname and signature clicks need before they act.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.ActivityPersonalInfoBinding;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.AvatarLoader;
import com.daltafen.guitar_android.utils.SecureSPUtils;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;

public final class PersonalInfoObserver
implements Observer {
    // Selects which of the activity's observers this instance acts as
    public final int type;
    public final PersonalInfoActivity activity;

    public PersonalInfoObserver(PersonalInfoActivity personalInfoActivity, int n) {
        this.type = n;
        this.activity = personalInfoActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                UserInfoResponse response = (UserInfoResponse) value;
                if (response != null) {
                    UserInfoResponse.UserData data = response.getData();
                    // userData is overwritten even when the response has no data, so an empty
                    // response turns off the nickname and signature clicks again.
                    activity.userData = data;
                    if (data != null) {
                        // user_no is stored only when it is non-null and non-empty, so an earlier
                        // saved value is kept otherwise.
                        if (data.getUserNo() != null && !activity.userData.getUserNo().isEmpty()) {
                            SecureSPUtils.getInstance().putString("user_no", activity.userData.getUserNo());
                        }
                        AvatarLoader.loadAvatar(activity,
                                activity.binding.avatarImage,
                                activity.userData.getPicFileId(),
                                activity.userData.getPicFileName());
                        activity.binding.nicknameText
                                .setText(activity.userData.getDisplayName());
                        activity.setSignature(activity.userData.getSignature());
                        // Sex: 0 = not set, 1 = man, anything else = woman
                        if (activity.userData.getSex() != null) {
                            int sex = activity.userData.getSex();
                            if (sex != 0) {
                                activity.binding.genderText
                                        .setText(activity.getString(sex == 1 ? R.string.man : R.string.women));
                                activity.binding.genderText
                                        .setTextColor(ContextCompat.getColor(activity, R.color.white));
                            } else {
                                activity.binding.genderText.setText(R.string.not_set);
                                activity.binding.genderText
                                        .setTextColor(ContextCompat.getColor(activity, R.color.gray_51));
                            }
                        } else {
                            activity.binding.genderText.setText(R.string.not_set);
                            activity.binding.genderText
                                    .setTextColor(ContextCompat.getColor(activity, R.color.gray_51));
                        }
                        // A non-empty birthday is shown exactly as received in white; null or
                        // empty shows not_set in gray, the same style as an unset sex.
                        String birthday = activity.userData.getBirthday();
                        if (birthday != null && !birthday.isEmpty()) {
                            activity.binding.birthdayText.setText(birthday);
                            activity.binding.birthdayText
                                    .setTextColor(ContextCompat.getColor(activity, R.color.white));
                        } else {
                            activity.binding.birthdayText.setText(R.string.not_set);
                            activity.binding.birthdayText
                                    .setTextColor(ContextCompat.getColor(activity, R.color.gray_51));
                        }
                    }
                }
                return;
            }
            case 1: {
                BaseResponse response = (BaseResponse) value;
                // The loading dialog is hidden before the code is read. The response must be
                // non-null, since getCode is called without a check.
                activity.dismissLoadingDialog();
                // Only code 200 counts as success. Other codes go to handleNetworkError, with the
                // loading indicator already hidden.
                if (response.getCode() == 200) {
                    activity.showToast(activity.getString(R.string.modification_successful));
                    PersonalInfoViewModel viewModel = activity.viewModel;
                    UserRepository.getInstance();
                    UserRepository.getUserInfo(viewModel.infoResult, viewModel.resultLiveData);
                } else {
                    activity.handleNetworkError(response.getCode());
                }
                return;
            }
            case 2: {
                // The value is cast straight to String and shown through setSignature.
                activity.setSignature((String) value);
                return;
            }
            default: {
                // The value is ignored; any emission here hides loading and shows the generic
                // server error toast.
                activity.dismissLoadingDialog();
                activity.showToast(activity.getString(R.string.network_error_sever_error));
                return;
            }
        }
    }
}
