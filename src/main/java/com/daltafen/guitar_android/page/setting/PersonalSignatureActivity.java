/*
 * Screen for editing the user's personal signature. loadData creates the view model and starts a
 * user-info request that writes into its LiveData. It then prefills the text from the "signature"
 * intent extra and wires the toolbar, a remaining-character counter and the complete button.
 * bindListeners then attaches one observer, chosen by type, to each of the view model's four
 * LiveData results, so it depends on loadData having set viewModel first.
 */
package com.daltafen.guitar_android.page.setting;

import android.text.Editable;

import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityPersonalSignatureBinding;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.PersonalInfoViewModel;
import com.google.android.material.internal.TextWatcherAdapter;

/**
 * 个人签名设置页面
 */
public class PersonalSignatureActivity extends NetworkActivity<ActivityPersonalSignatureBinding> {

    public PersonalInfoViewModel viewModel;
    public boolean modified = false;
    /**
     * The counter shows 50 minus the current length, so 12 characters display 38. Nothing on this
     * screen limits input length, so the shown count can go below zero.
     */
    public final int maxLength = 50;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(PersonalInfoViewModel.class);
        UserRepository.getInstance();
        UserRepository.getUserInfo(viewModel.infoResult, viewModel.resultLiveData);

        String signature = getIntent().getStringExtra("signature");
        if (signature != null) {
            binding.etSignature.setText(signature);
            // The text watcher is attached only below, after setText, so the initial count has to
            // be set here by hand.
            binding.tvNum.setText(String.valueOf(maxLength - signature.length()));
        }

        binding.materialToolbar.setNavigationOnClickListener(new PersonalSignatureClickListener(this, DEFAULT_FLAG));
        binding.etSignature.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so the count rises again as text is
                // removed.
                binding.tvNum.setText(String.valueOf(maxLength - s.length()));
            }
        });
        // Type 1 selects the complete action, while DEFAULT_FLAG on the toolbar selects
        // navigation.
        binding.tvComplete.setOnClickListener(new PersonalSignatureClickListener(this, 1));
    }

    @Override
    public final void bindListeners() {
        viewModel.infoResult.observe(this, new PersonalSignatureObserver(this, DEFAULT_FLAG));
        viewModel.updateResult.observe(this, new PersonalSignatureObserver(this, 1));
        viewModel.errorResult.observe(this, new PersonalSignatureObserver(this, 2));
        viewModel.resultLiveData.observe(this, new PersonalSignatureObserver(this, 3));
    }
}
