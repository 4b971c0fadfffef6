/*
 * Handles every click on the personal-info screen through one class, with the type fixed at
 * construction choosing the action. Type 0 opens the avatar source dialog, 1 closes the activity,
 * 2 opens a nickname edit dialog, 3 launches the signature editor, and 4 and 5 open gender and
 * date bottom sheets; any other value dismisses activity.avatarDialog. The two picker sheets
 * report the confirmed value to a PersonalInfoPickerCallback, which sends the update request. The
 * nickname dialog's confirm button goes to DispatchClickListener type 5.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.adapter.DispatchClickListener;
import com.daltafen.guitar_android.databinding.DialogBottomDateBinding;
import com.daltafen.guitar_android.databinding.DialogBottomGenderBinding;
import com.daltafen.guitar_android.databinding.DialogNicknameBinding;
import com.daltafen.guitar_android.model.user.UserInfoResponse;
import com.daltafen.guitar_android.page.song.BottomSheetShowListener;
import com.daltafen.guitar_android.page.song.SheetMusicDialogClickListener;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.BottomSheetDismissClickListener;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.NumberPickerView;
import com.daltafen.guitar_android.view.dialog.AlertController;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PersonalInfoClickListener
implements View.OnClickListener {
    // Selects which of the activity's click handlers this instance acts as
    public final int type;
    public final PersonalInfoActivity activity;

    /**
     * The type is not checked, so any value outside 0 to 5 reaches the default dismiss branch.
     */
    public PersonalInfoClickListener(PersonalInfoActivity personalInfoActivity, int n) {
        this.type = n;
        this.activity = personalInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BottomDialogUtils.showAvatarDialog(activity, new PersonalInfoActivity.AvatarDialogListener(activity));
                return;
            }
            case 1: {
                activity.finish();
                return;
            }
            case 2: {
                UserInfoResponse.UserData data = activity.userData;
                // Until an observer has stored user data, the nickname click does nothing; once it
                // has, the input is prefilled with the current display name.
                if (data != null) {
                    String displayName = data.getDisplayName();
                    DialogNicknameBinding binding = DialogNicknameBinding.inflate(activity.getLayoutInflater());
                    binding.nicknameInput.setText(displayName);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                    builder.applyDefaultStyle();
                    LinearLayout root = binding.rootLayout;
                    AlertController.AlertParams params = builder.params;
                    // The dialog's content is the binding's root layout, with layoutResId cleared
                    // to 0; with cancelable false, the two buttons are the intended ways to close
                    // it.
                    params.view = root;
                    params.layoutResId = 0;
                    params.cancelable = false;
                    // 320 dp is converted to pixels for the screen density, for example 960 px at
                    // density 3.0.
                    builder.setWidth(SizeUtils.dp2px(activity.context, 320.0F));
                    // Type 6 falls through to the default branch, which dismisses avatarDialog.
                    // That is why the dialog is stored in the activity before it is shown.
                    builder.setOnClickListener(R.id.tv_cancel, new PersonalInfoClickListener(activity, 6));
                    // Passing the binding lets the confirm handler read the typed nickname from
                    // nicknameInput.
                    builder.setOnClickListener(R.id.tv_confirm, new DispatchClickListener(5, activity, binding));
                    (activity.avatarDialog = builder.create()).show();
                }
                return;
            }
            case 3:
                // Needs loaded user data like the nickname case. The "signature" extra key is the
                // same one PersonalSignatureObserver writes into its result and
                // PersonalInfoPickerCallback type 0 reads back.
                if (activity.userData != null) {
                    Intent intent = new Intent(activity, PersonalSignatureActivity.class);
                    intent.putExtra("signature", activity.userData.getSignature());
                    activity.startActivityLauncher.launch(intent);
                }
                return;
            case 4: {
                // Callback type 2 reaches onConfirm's default branch, which turns the picked index
                // into a sex code.
                PersonalInfoPickerCallback confirmListener = new PersonalInfoPickerCallback(activity, 2);
                String[] genders = activity.getResources().getStringArray(R.array.gender_array);
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
                DialogBottomGenderBinding binding = DialogBottomGenderBinding.inflate(LayoutInflater.from(activity));
                binding.closeImage.setOnClickListener(new BottomSheetDismissClickListener(dialog, 0));
                // The confirm image hands confirmListener, the binding and the dialog to
                // SheetMusicDialogClickListener, which reports the choice.
                binding.confirmImage.setOnClickListener(new SheetMusicDialogClickListener(confirmListener, binding, 2, dialog));
                NumberPickerView picker = binding.genderPicker;
                picker.setDisplayedValues(genders);
                // The picker always opens on index 0, whatever sex is currently stored.
                picker.setPickedIndexRelativeToMin(0);
                // Changing the wheel only logs the entry; nothing is sent until confirm.
                picker.setOnValueChangedListener((view1, oldVal, newVal) -> Log.d("PersonalInfoActivity", "gender: " + genders[newVal]));
                dialog.setContentView(binding.rootView);
                dialog.setOnShowListener(new BottomSheetShowListener(12));
                BottomDialogUtils.showBottomSheet(dialog);
                return;
            }
            case 5: {
                // Callback type 1 passes the confirmed date string to updateUserInfo unchanged.
                PersonalInfoPickerCallback confirmListener = new PersonalInfoPickerCallback(activity, 1);
                try {
                    BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogBg);
                    DialogBottomDateBinding binding = DialogBottomDateBinding.inflate(LayoutInflater.from(activity));
                    // The range runs from 1 Jan 1900 to today, so no future date can be picked,
                    // and today is the starting selection.
                    binding.datePicker.setRange(DateEntity.target(1900, 1, 1), DateEntity.today());
                    binding.datePicker.setDefaultValue(DateEntity.today());
                    binding.closeImage.setOnClickListener(new BottomSheetDismissClickListener(dialog, 1));
                    binding.confirmImage.setOnClickListener(new SheetMusicDialogClickListener(confirmListener, binding, 3, dialog));
                    dialog.setContentView(binding.rootView);
                    dialog.setOnShowListener(new BottomSheetShowListener(13));
                    BottomDialogUtils.showBottomSheet(dialog);
                } catch (Exception e) {
                    // Any exception while building or showing the sheet is only logged, so the
                    // click then shows nothing.
                    Log.e("DatePickerDialogUtil", "\u663e\u793a\u65e5\u671f\u9009\u62e9\u5668\u5931\u8d25", e);
                }
                return;
            }
            default:
                // Relies on case 2 having stored avatarDialog.
                activity.avatarDialog.dismiss();
                return;
        }
    }
}
