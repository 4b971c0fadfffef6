/*
 * Handles confirm buttons in several dialogs, with host, payload and extra holding different types
 * for each action code. Codes 0 and 1 delete or rename a collection through SongRepository and
 * show the loading dialog while the request runs. Codes 2 and 3 read a gender or date picker and
 * pass the chosen value to a PersonalInfoPickerCallback as a string. Each branch closes its
 * dialog, except the rename branch, which stays open when the name is empty.
 */
package com.daltafen.guitar_android.page.song;

import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.databinding.DialogBottomDateBinding;
import com.daltafen.guitar_android.databinding.DialogBottomGenderBinding;
import com.daltafen.guitar_android.databinding.DialogRenameSpectralBinding;
import com.daltafen.guitar_android.model.song.SpectralListResponse;
import com.daltafen.guitar_android.page.setting.PersonalInfoPickerCallback;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetMusicDialogClickListener implements View.OnClickListener {

    public final int action;
    /**
     * A MySheetMusicActivity for codes 0 and 1, a PersonalInfoPickerCallback otherwise.
     */
    public final Object host;
    public final Object payload;
    /**
     * A BottomSheetDialog for codes 0, 2 and the default, but the collection id String for code 1.
     */
    public final Object extra;

    public SheetMusicDialogClickListener(final Object host, final Object payload, final int action, final Object extra) {
        this.action = action;
        this.host = host;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                MySheetMusicActivity activity = (MySheetMusicActivity) host;
                SpectralListResponse.Data item = (SpectralListResponse.Data) payload;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                activity.showLoadingDialog();
                SheetMusicViewModel model = activity.viewModel;
                // The delete runs asynchronously through the view model's LiveData, so the dialog
                // closes before the result arrives.
                SongRepository.deleteSpectral(model.deleteSpectralLiveData, model.resultLiveData, item.getCollectId());
                dialog.dismiss();
                return;
            }
            case 1: {
                MySheetMusicActivity activity = (MySheetMusicActivity) host;
                DialogRenameSpectralBinding dialogBinding = (DialogRenameSpectralBinding) payload;
                String collectId = (String) extra;
                int type = MySheetMusicActivity.DEFAULT_TYPE;
                // The trimmed name is kept on the activity, so it is still available after the
                // dialog is gone.
                activity.pendingImagePath = dialogBinding.etNickname.getText().toString().trim();
                if (!TextUtils.isEmpty(activity.pendingImagePath)) {
                    activity.showLoadingDialog();
                    SheetMusicViewModel model = activity.viewModel;
                    // The last argument is null, so only the name is sent with this edit.
                    SongRepository.editSpectral(model.editSpectralLiveData, model.resultLiveData, collectId, activity.pendingImagePath, null);
                    // This branch closes alertDialog2, not a BottomSheetDialog, because the rename
                    // binding belongs to that dialog.
                    activity.alertDialog2.dismiss();
                } else {
                    activity.showToast(activity.getString(R.string.please_enter_your_nickname));
                }
                return;
            }
            case 2: {
                PersonalInfoPickerCallback callback = (PersonalInfoPickerCallback) host;
                DialogBottomGenderBinding dialogSheet = (DialogBottomGenderBinding) payload;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                // The picker value is converted with String.valueOf before reaching the callback,
                // so the callback gets text in both picker branches.
                callback.onConfirm(String.valueOf(dialogSheet.genderPicker.getValue()));
                dialog.dismiss();
                return;
            }
            default: {
                PersonalInfoPickerCallback callback = (PersonalInfoPickerCallback) host;
                DialogBottomDateBinding dialogSheet = (DialogBottomDateBinding) payload;
                BottomSheetDialog dialog = (BottomSheetDialog) extra;
                DateWheelLayout picker = dialogSheet.datePicker;
                // yyyy-MM-dd, the form the info screen shows as received.
                String dateStr = String.format(java.util.Locale.ROOT, "%d-%02d-%02d",
                        picker.getSelectedYear(),
                        picker.getSelectedMonth(),
                        picker.getSelectedDay());
                callback.onConfirm(dateStr);
                dialog.dismiss();
                return;
            }
        }
    }
}
