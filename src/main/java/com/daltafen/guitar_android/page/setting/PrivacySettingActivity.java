/*
 * Privacy settings screen with two switches. loadData gets the view model, gives each switch a
 * PrivacySwitchListener (type 0 for singing, 1 for follow) and requests the current privacy
 * configuration. bindListeners observes the set and get results through observers chosen by type,
 * and it uses viewModel, so loadData must run first.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityPrivacySettingBinding;
import com.daltafen.guitar_android.viewmodel.PrivacyViewModel;

public class PrivacySettingActivity extends NetworkActivity<ActivityPrivacySettingBinding> {

    public PrivacyViewModel viewModel;
    public static final int DEFAULT_FLAG = 0;
    public boolean playShowFlag = false;
    public boolean interactionShowFlag = false;

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(PrivacyViewModel.class);

        binding.switchSinging.setOnCheckedChangeListener(new PrivacySwitchListener(this, DEFAULT_FLAG));
        binding.switchFollow.setOnCheckedChangeListener(new PrivacySwitchListener(this, 1));

        // The configuration request is sent only after both switch listeners are attached.
        viewModel.getPrivacyConfig();
    }

    @Override
    public final void bindListeners() {
        viewModel.setConfigResult.observe(this, new PrivacySettingObserver(this, DEFAULT_FLAG));
        viewModel.getConfigResult.observe(this, new PrivacySettingObserver(this, 1));
    }

}
