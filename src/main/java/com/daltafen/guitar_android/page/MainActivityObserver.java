package com.daltafen.guitar_android.page;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.model.VersionCheckResponse;
import com.daltafen.guitar_android.utils.SPUtils;

public final class MainActivityObserver implements Observer {
    public final int index;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object object) {
        MainActivity mainActivity = this.activity;
        switch (this.index) {
            default: {
                Integer count = (Integer) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.viewModel.currentCount.postValue(count);
                }
                break;
            }
            case 6: {
                Integer speed = (Integer) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && speed != null) {
                    Log.d("MainActivity", "MainActivity - \u901f\u5ea6\u66f4\u65b0: " + speed);
                    mainActivity.viewModel.maxCount.postValue(speed);
                }
                break;
            }
            case 5: {
                Integer tone = (Integer) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && tone != null) {
                    mainActivity.viewModel.unreadCount.postValue(tone);
                }
                break;
            }
            case 4: {
                BLEData data = (BLEData) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.viewModel.errorResult.postValue(data);
                    if (data != null) {
                        try {
                            SPUtils.getInstance().putInt("tone", data.risingFallingTone);
                            SPUtils.getInstance().putInt("speed", data.beatNum);
                            mainActivity.viewModel.unreadCount.postValue((int) data.risingFallingTone);
                            mainActivity.viewModel.maxCount.postValue(data.beatNum);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 3: {
                String message = (String) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()
                        && message != null && !message.isEmpty()) {
                    mainActivity.showToastReplacing(message);
                }
                break;
            }
            case 2: {
                Boolean loggedIn = (Boolean) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.viewModel.loggedIn.setValue(loggedIn);
                }
                break;
            }
            case 1: {
                Boolean loading = (Boolean) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.viewModel.loading.postValue(loading);
                }
                break;
            }
            case 0: {
                VersionCheckResponse versionCheckResponse = (VersionCheckResponse) object;
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    if (versionCheckResponse.getCode() == 200) {
                        if (versionCheckResponse.getData() != null) {
                            versionCheckResponse.getData().getDownloadUrl();
                        }
                    } else {
                        mainActivity.handleNetworkError(versionCheckResponse.getCode());
                    }
                }
                break;
            }
        }
    }
}
