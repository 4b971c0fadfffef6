/*
 * Fills the About screen with the app version name from VersionManager and a filing number line.
 * The filing line is shown only when the device is judged to be in China and is set to GONE
 * otherwise. The region check runs inside the labelled block regionCheck, trying sources in order
 * and leaving the block at the first one that gives an answer.
 */
package com.daltafen.guitar_android.page.setting;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.daltafen.guitar_android.CSCApp;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivityAboutBinding;
import com.daltafen.guitar_android.utils.RegionUtils;
import com.daltafen.guitar_android.utils.VersionManager;

import java.util.Locale;

public class AboutActivity extends CSCBasicActivity<ActivityAboutBinding> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void initViews() {
        binding.toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        binding.versionName.setText(getString(R.string.versionName, VersionManager.getVersionInfo(this).versionName));
        // 仅在中国地区显示备案号
        Context context = CSCApp.appContext;
        boolean isChina = false;
        // Sources are tried in this order: SIM country, network country, the default locale's
        // country, a zh language confirmed by RegionUtils, and last RegionUtils alone. A non-empty
        // source decides the result even when it is not China; for example, SIM "us" gives false
        // and the network country is never read. Each step has its own try, so an exception only
        // skips that step.
        regionCheck:
        {
            // Without an application context the telephony service cannot be reached, so
            // RegionUtils is the only source.
            if (context == null) {
                try {
                    isChina = RegionUtils.isChinaRegion();
                } catch (Exception ignored) {
                }
            } else {
                // SIM 卡和网络的国家码优先
                try {
                    TelephonyManager telephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        String simCountryIso = telephonyManager.getSimCountryIso();
                        if (!TextUtils.isEmpty(simCountryIso)) {
                            // Trimming lets a value such as "CN " still match "cn".
                            isChina = "cn".equalsIgnoreCase(simCountryIso.trim());
                            break regionCheck;
                        }
                        String networkCountryIso = telephonyManager.getNetworkCountryIso();
                        if (!TextUtils.isEmpty(networkCountryIso)) {
                            isChina = "cn".equalsIgnoreCase(networkCountryIso.trim());
                            break regionCheck;
                        }
                    }
                } catch (Exception ignored) {
                }
                // 其次使用系统语言地区
                try {
                    Locale locale = Locale.getDefault();
                    if (locale != null) {
                        String country = locale.getCountry();
                        if (!TextUtils.isEmpty(country)) {
                            isChina = "cn".equalsIgnoreCase(country.trim());
                            break regionCheck;
                        }
                        // This step can only turn the answer to true; when RegionUtils says no,
                        // control falls through to the final RegionUtils call below.
                        if ("zh".equalsIgnoreCase(locale.getLanguage()) && RegionUtils.isChinaRegion()) {
                            isChina = true;
                            break regionCheck;
                        }
                    }
                } catch (Exception ignored) {
                }
                // Reached only when no earlier step broke out of the block, so isChina is still
                // false at this point.
                try {
                    isChina = RegionUtils.isChinaRegion();
                } catch (Exception ignored) {
                }
            }
        }
        if (isChina) {
            String filingNumber = "ICP备00000000号";
            binding.appFiling.setText(getString(R.string.filing_number, filingNumber));
        } else {
            binding.appFiling.setVisibility(View.GONE);
        }


    }
}
