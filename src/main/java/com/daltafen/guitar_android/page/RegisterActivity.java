package com.daltafen.guitar_android.page;

import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityRegisterBinding;

/**
 * Register screen; the back control is the only one wired, and it closes the activity.
 */
public class RegisterActivity extends NetworkActivity<ActivityRegisterBinding> implements View.OnClickListener {

    @Override
    protected void onInitView() {
        binding.layBack.setOnClickListener(this);
    }

    @Override
    protected void onObserveData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_back) {
            finish();
        }
    }
}
