/*
 * On the first launch the agreement dialog is shown. Later launches read the stored agree flag,
 * install the crash handler and go straight on. The dialog's two buttons share
 * AgreementClickListener and tell it apart by index. onAgreed is the single place the crash
 * handler gets installed.
 */
package com.daltafen.guitar_android.page;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivitySplashBinding;
import com.daltafen.guitar_android.utils.CrashReporter;
import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;

/**
 * Start screen. On the first start the agreement dialog must be accepted; once the "agree" flag is
 * stored, later starts go straight on to MainActivity.
 */
public class SplashActivity extends CSCBasicActivity<ActivitySplashBinding> {
    public AlertDialog agreementDialog;
    /**
     * Counted by AgreementClickListener; the third refusal closes the app.
     */
    public int disagreeCount = 0;

    @Override
    public final void initViews() {
        // The flag is read with a default of false, so a missing preference counts as not agreed.
        if (SPUtils.getInstance().preferences.getBoolean("agree", false)) {
            // The crash handler goes in before MainActivity opens, so crashes there are caught
            // too.
            onAgreed();
            openMainActivity();
        } else {
            showAgreementDialog();
        }
    }

    public final void showAgreementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The default style is applied before the layout and size settings below.
        builder.applyDefaultStyle();
        builder.setContentView(R.layout.dialog_privacy_policy_plus);
        // Only the two buttons close the dialog.
        builder.params.cancelable = false;
        // 280 dp is converted to pixels, so the dialog keeps the same physical width across screen
        // densities.
        builder.setWidth(SizeUtils.dp2px(this, 280.0F));
        builder.setText(R.id.tv_privacy_policy, getString(R.string.privacyPolicy));
        builder.setOnClickListener(R.id.tv_privacy_policy, view -> openPrivacyPolicy());
        // Index 0 and index 1 tell the shared AgreementClickListener which of the two buttons was
        // pressed.
        builder.setOnClickListener(R.id.tv_no_used, new AgreementClickListener(this, 0));
        builder.setOnClickListener(R.id.tv_agree, new AgreementClickListener(this, 1));
        // The dialog is kept in a field so the click listener can reach it.
        agreementDialog = builder.create();
        agreementDialog.show();
    }

    // 同意协议后才记录崩溃日志
    public final void onAgreed() {
        // This replaces the default handler for all threads in the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
    }
}
