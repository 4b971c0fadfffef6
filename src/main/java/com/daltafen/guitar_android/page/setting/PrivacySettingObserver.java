/*
 * Watches privacy-setting responses for PrivacySettingActivity. Type 0 handles the reply to a save
 * and reloads the config on code 200; any other type applies the loaded config. After a successful
 * save, the switches show the flags the server returns, not only the local tap.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.databinding.ActivityPrivacySettingBinding;
import com.daltafen.guitar_android.model.BaseResponse;
import com.daltafen.guitar_android.model.user.GetConfigResponse;

public final class PrivacySettingObserver
implements Observer {
    // Selects which of the activity's observers this instance acts as
    public final int type;
    public final PrivacySettingActivity activity;

    public PrivacySettingObserver(PrivacySettingActivity privacySettingActivity, int n) {
        this.type = n;
        this.activity = privacySettingActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                // Non-200 save replies are dropped without a message, and the switch keeps the
                // state the user gave it.
                if (response.getCode() == 200) {
                    activity.viewModel.getPrivacyConfig();
                }
                return;
            }
            default: {
                GetConfigResponse response = (GetConfigResponse) object;
                if (response.getCode() == 200) {
                    // The flags are cached on the activity before the switches are set, because
                    // PrivacySwitchListener reads them to fill the argument for the switch that
                    // did not change.
                    activity.playShowFlag = response.getData().isPlayShowFlag();
                    activity.interactionShowFlag = response.getData().isHudongShowFlag();
                    activity.binding.switchSinging.setChecked(activity.playShowFlag);
                    activity.binding.switchFollow.setChecked(activity.interactionShowFlag);
                }
                return;
            }
        }
    }
}
