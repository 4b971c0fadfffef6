/*
 * Reacts to LiveData values for the settings screen, where the constructor's int decides how each
 * emitted object is cast and handled. Type 0 compares the installed version name with the server's
 * version and stores either the download URL or null in activity.apkPath. That field then sets the
 * update badge and decides whether the version row is enabled, and SettingItemClickListener reads
 * it when it builds the update dialog. Types 1 and 2 dismiss the loading dialog, clear the stored
 * login info and open the main activity. Any other type treats the value as a failure and shows a
 * toast, except for version-check failures.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivitySettingBinding;
import com.daltafen.guitar_android.model.BaseFailed;
import com.daltafen.guitar_android.model.VersionCheckResponse;
import com.daltafen.guitar_android.utils.VersionManager;

public final class SettingVersionObserver implements Observer {
    /**
     * 0, 1 and 2 pick specific handlers; any other value casts the emitted object to BaseFailed.
     */
    public final int type;
    public final SettingActivity activity;

    public SettingVersionObserver(SettingActivity settingActivity, int i) {
        this.type = i;
        this.activity = settingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                VersionCheckResponse versionCheckResponse = (VersionCheckResponse) obj;
                int i2 = SettingActivity.DEFAULT_INT;
                activity.getClass();
                // Only code 200 updates the version state; other codes go to handleNetworkError
                // and leave apkPath and the views unchanged.
                if (versionCheckResponse.getCode() == 200) {
                    if (versionCheckResponse.getData() != null) {
                        VersionManager.VersionInfo versionInfo = VersionManager.getVersionInfo(activity);
                        String str = versionInfo != null ? versionInfo.versionName : null;
                        // If the installed version name can't be read, no update is offered.
                        if (str == null) {
                            activity.apkPath = null;
                        } else {
                            String version = versionCheckResponse.getData().getVersion();
                            // Stays null when the server version is empty, equal or older, and in
                            // that case the badge is hidden.
                            String downloadUrl = null;
                            if (version != null && !version.isEmpty()) {
                                // Compare dot-separated version parts; only a newer server version keeps its download URL
                                String[] split = str.split("\\.");
                                String[] split2 = version.split("\\.");
                                // Missing parts count as 0, so "1.2" against "1.2.0" offers
                                // nothing, while "1.2" against "1.2.1" offers the URL at the third
                                // part. A part such as "2b" counts by its leading digits, and a
                                // part without leading digits counts as 0.
                                int max = Math.max(split.length, split2.length);
                                for (int i3 = 0; i3 < max; i3++) {
                                    int parseInt = i3 < split.length ? parsePart(split[i3]) : 0;
                                    int parseInt2 = i3 < split2.length ? parsePart(split2[i3]) : 0;
                                    if (parseInt > parseInt2) {
                                        // The first part that differs decides. If the installed
                                        // part is larger, the app is newer: 1.3 against 1.2.9
                                        // stops at the second part (3 > 2) with no URL.
                                        break;
                                    }
                                    if (parseInt < parseInt2) {
                                        // getDownloadUrl may itself be null, and that also hides
                                        // the badge.
                                        downloadUrl = versionCheckResponse.getData().getDownloadUrl();
                                        break;
                                    }
                                }
                            }
                            activity.apkPath = downloadUrl;
                        }
                    } else {
                        activity.apkPath = null;
                    }
                    // Both views follow apkPath, so the version row is enabled only while an
                    // update URL is known.
                    activity.binding.tvGoUpdate.setVisibility(activity.apkPath == null ? View.GONE : View.VISIBLE);
                    activity.binding.layVersion.setEnabled(activity.apkPath != null);
                    return;
                }
                activity.handleNetworkError(versionCheckResponse.getCode());
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                int i4 = SettingActivity.DEFAULT_INT;
                // The Boolean is not inspected; any emission leads to the same exit steps.
                activity.dismissLoadingDialog();
                CSCBasicActivity.clearLoginInfo();
                activity.openMainActivity();
                return;
            case 2:
                String str2 = (String) obj;
                int i5 = SettingActivity.DEFAULT_INT;
                // The String is ignored, and the steps match case 1.
                activity.dismissLoadingDialog();
                CSCBasicActivity.clearLoginInfo();
                activity.openMainActivity();
                return;
            default:
                BaseFailed baseFailed = (BaseFailed) obj;
                int i6 = SettingActivity.DEFAULT_INT;
                activity.getClass();
                // Version-check failures show nothing; failures from any other API show the
                // generic server-error toast.
                if (baseFailed.getApiType() != ApiType.CHECK_APP_VERSION) {
                    activity.showToast(activity.getString(R.string.network_error_sever_error));
                    return;
                }
                return;
        }
    }

    /**
     * Reads the run of leading digits in a part. A run too large for an int, such as
     * "99999999999", makes parseInt throw, and that part then counts as 0.
     */
    private static int parsePart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        try {
            return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
