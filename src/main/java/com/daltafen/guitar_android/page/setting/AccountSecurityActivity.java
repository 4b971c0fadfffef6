/*
 * Account security screen. loadData requests the user's info through UserRepository into the view
 * model's followingCount and resultLiveData, and wires the toolbar (index 0) and cancel-account
 * button (index 1) to AccountSecurityClickListener. bindListeners observes followingCount with
 * AccountInfoResponseObserver index 2.
 */
package com.daltafen.guitar_android.page.setting;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityAccountSecurityBinding;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.UserViewModel;

public class AccountSecurityActivity extends NetworkActivity<ActivityAccountSecurityBinding> {
    public static final int DEFAULT_VALUE = 0;
    public UserViewModel viewModel;

    @Override
    public final void bindListeners() {
        // viewModel is assigned only in loadData, so loadData must run before this method or
        // observe is called on null.
        viewModel.followingCount.observe(this, new AccountInfoResponseObserver(this, 2));

    }

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);

        UserRepository.getInstance();
        UserRepository.getUserInfo(viewModel.followingCount, viewModel.resultLiveData);


        binding.toolbar.setNavigationOnClickListener(new AccountSecurityClickListener(this, DEFAULT_VALUE));

        binding.cancelAccountButton.setOnClickListener(new AccountSecurityClickListener(this, 1));
    }

}
