package com.daltafen.guitar_android.page;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.utils.SPUtils;

public final class AgreementClickListener implements View.OnClickListener {
    public final int index;
    public final SplashActivity activity;

    public AgreementClickListener(SplashActivity splashActivity, int index) {
        this.index = index;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        switch (this.index) {
            default: {
                splashActivity.agreementDialog.dismiss();
                SPUtils spUtils = SPUtils.getInstance();
                spUtils.putBoolean("agree", true);
                splashActivity.onAgreed();
                Intent intent = new Intent(splashActivity, MainActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                break;
            }
            case 0: {
                if (++splashActivity.disagreeCount >= 3) {
                    splashActivity.showToast(splashActivity.getString(R.string.not_agree_exit_tip));
                    splashActivity.agreementDialog.dismiss();
                    Handler handler = new Handler();
                    handler.postDelayed(splashActivity::finish, 1500L);
                } else {
                    splashActivity.showToast(splashActivity.getString(R.string.not_agree_tip));
                }
                break;
            }
        }
    }
}
