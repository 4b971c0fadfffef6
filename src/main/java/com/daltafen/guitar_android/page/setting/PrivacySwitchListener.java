/*
 * Sends a privacy switch change to the view model with both flags each time: the changed switch's
 * new state and the cached value of the other switch. PrivacySettingObserver keeps that cached
 * value current from the last loaded config.
 */
package com.daltafen.guitar_android.page.setting;

import com.daltafen.guitar_android.view.AppleSwitch;

public final class PrivacySwitchListener
implements AppleSwitch.OnCheckedChangeListener {
    // 0 = play visibility switch, otherwise the interaction visibility switch
    public final int type;
    public final PrivacySettingActivity activity;

    public PrivacySwitchListener(PrivacySettingActivity privacySettingActivity, int n) {
        this.type = n;
        this.activity = privacySettingActivity;
    }

    @Override
    public final void onCheckedChanged(boolean bl) {
        switch (this.type) {
            case 0: {
                // For example, turning play off while interactionShowFlag is true sends (false,
                // true). playShowFlag itself is updated only when the reloaded config arrives.
                activity.viewModel.setPrivacyConfig(bl, activity.interactionShowFlag);
                return;
            }
            default: {
                // Same pattern for the interaction switch: the cached play flag is sent with the
                // new state.
                activity.viewModel.setPrivacyConfig(activity.playShowFlag, bl);
                return;
            }
        }
    }
}
