/*
 * Turns a mic switch toggle into feature command 17 (value 0 when checked, 1 when unchecked) and
 * posts DeviceTask id 2 to run after 300 ms.
 */
package com.daltafen.guitar_android.page.device;

import android.widget.CompoundButton;

public final class MicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MicSettingsActivity activity;

    public MicCheckedListener(MicSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MicSettingsActivity micSettingsActivity = activity;
        // The activity's connected flag works as a guard: while it is true, toggles send nothing.
        if (micSettingsActivity.connected) {
            return;
        }
        micSettingsActivity.connected = true;
        micSettingsActivity.sendFeatureCommand(17, !isChecked ? 1 : 0);
        micSettingsActivity.handler.postDelayed(new DeviceTask(micSettingsActivity, 2), 300L);
    }
}
