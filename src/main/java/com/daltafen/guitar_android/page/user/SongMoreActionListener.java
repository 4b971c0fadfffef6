/*
 * Runs one of three actions from a click, chosen by type. first and second carry untyped data
 * whose meaning depends on type. Types 0 and 1 expect a MySheetMusicListActivity, an
 * OwnerSongResponse.Record and the BottomSheetDialog that launched them. Any other type expects a
 * CodeActivity with a phone string and an email string. A wrong combination fails at the casts.
 */
package com.daltafen.guitar_android.page.user;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.model.song.OwnerSongResponse;
import com.daltafen.guitar_android.repository.ComposeRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.viewmodel.ComposeViewModel;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SongMoreActionListener implements View.OnClickListener {

    public final int type;

    public final NetworkActivity activity;
    public final Object first;
    public final Object second;

    public SongMoreActionListener(NetworkActivity activity, Object first, Object second, int type) {
        this.type = type;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: {
                MySheetMusicListActivity listActivity = (MySheetMusicListActivity) activity;

                OwnerSongResponse.Record record = (OwnerSongResponse.Record) first;
                BottomSheetDialog dialog = (BottomSheetDialog) second;
                // The record id is stored in listActivity.photoPath before the picture dialog
                // opens, and then the sheet is dismissed.
                listActivity.photoPath = record.getId();
                BottomDialogUtils.showAvatarDialog(listActivity, new AvatarListener(listActivity));
                dialog.dismiss();
                break;
            }
            case 1: {
                MySheetMusicListActivity listActivity = (MySheetMusicListActivity) activity;

                OwnerSongResponse.Record record = (OwnerSongResponse.Record) first;
                AppCompatDialog dialog = (BottomSheetDialog) second;
                listActivity.showLoadingDialog();
                ComposeViewModel model = listActivity.composeViewModel;
                String id = record.getId();
                // Deletion reports into composeViewModel.uploadResult and resultLiveData. The
                // sheet is dismissed right after the request starts, without waiting for the
                // result.
                ComposeRepository.deleteMusicSheet2(model.uploadResult, model.resultLiveData, id);
                dialog.dismiss();
                break;
            }
            default: {
                CodeActivity codeActivity = (CodeActivity) activity;

                String phone = (String) first;
                String email = (String) second;
                codeActivity.showLoadingDialog();
                // Phone wins when both values are set and requests a login code into
                // model.codeResult. An email alone requests a code into model.userInfoResult. When
                // both are null, the loading dialog is shown and no request is made.
                if (phone != null) {
                    LoginViewModel model = codeActivity.viewModel;
                    UserRepository.getInstance();
                    UserRepository.requestPhoneCode(model.codeResult, model.resultLiveData, phone, "login");
                } else if (email != null) {
                    LoginViewModel model = codeActivity.viewModel;
                    UserRepository.getInstance();
                    UserRepository.requestEmailCode(model.userInfoResult, model.resultLiveData, email, "login");
                }
                break;
            }
        }

    }
}
