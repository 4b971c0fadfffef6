/*
 * Runs the screen where the user enters a verification code sent to the phone number or email
 * passed in the intent. loadData gets the LoginViewModel, shows the address, starts the resend
 * countdown and wires the toolbar, resend button and code input. bindListeners then attaches one
 * CodeResponseObserver to each result stream. loadData has to run first, because the observers
 * read viewModel and only loadData assigns it.
 */
package com.daltafen.guitar_android.page.user;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityCodeBinding;
import com.daltafen.guitar_android.utils.CountDownTimerUtils;
import com.daltafen.guitar_android.viewmodel.LoginViewModel;

public class CodeActivity extends NetworkActivity<ActivityCodeBinding> {
    public static final int MODE = 0;
    public LoginViewModel viewModel;



    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Phone wins when both extras are present. If neither is present, no address is shown and
        // no countdown starts, but the listeners below are still attached.
        final String phone = getIntent().getStringExtra("phone");
        final String email = getIntent().getStringExtra("email");
        if (phone != null) {
            binding.sendTo.setText(getString(R.string.send_to,phone));
            // The countdown starts as soon as the screen opens, before any tap on the button.
            new CountDownTimerUtils(binding.getCodeButton).start();
        } else if (email != null) {
            binding.sendTo.setText(getString(R.string.send_to, email));
            new CountDownTimerUtils(binding.getCodeButton).start();
        }
        binding.toolbar.setNavigationOnClickListener(new FinishOnClickListener(this, 0));
        // Both values go to the listener, with null for whichever extra was absent; index 2
        // selects its behaviour.
        binding.getCodeButton.setOnClickListener(new SongMoreActionListener(this, phone, email, 2));
        binding.code.setOnInputListener(new CodeInputListener(this, phone, email));
    }

    @Override
    public final void bindListeners() {
        // Each index tells the shared observer class which stream it is handling, from 0 to 6 in
        // this order. Changing an index changes which branch reacts to that stream.
        viewModel.codeResult.observe(this, new CodeResponseObserver(this, 0));
        viewModel.userInfoResult.observe(this, new CodeResponseObserver(this, 1));
        viewModel.loginResult.observe(this, new CodeResponseObserver(this, 2));
        viewModel.registerResult.observe(this, new CodeResponseObserver(this, 3));
        viewModel.saveResult.observe(this, new CodeResponseObserver(this, 4));
        viewModel.errorResult.observe(this, new CodeResponseObserver(this, 5));
        viewModel.resultLiveData.observe(this, new CodeResponseObserver(this, 6));
    }
}
