/*
 * Registration screen where only the toolbar navigation is wired up, and clicking it closes the
 * activity.
 */
package com.daltafen.guitar_android.page;

import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityRegisterBinding;

public class RegisterActivity extends NetworkActivity<ActivityRegisterBinding> implements View.OnClickListener {

    @Override
    public final void loadData() {
        // The activity itself is the click listener, so navigation goes to onClick, which
        // finishes.
        binding.toolbar.setNavigationOnClickListener(this);
    }

    @Override
    public final void bindListeners() {

    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
