/*
 * Relays values from LiveData sources into MainActivity's view model, with index choosing how the
 * payload is cast and which field it feeds. Every branch first checks that the activity is neither
 * finishing nor destroyed, so late updates are dropped instead of touching a closing page. Most
 * branches write with postValue, which queues the write onto the main thread. The logged-in branch
 * uses setValue, which writes at once.
 */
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
        // Index 0 carries a version check response, 1 the loading flag, 2 the logged-in flag, 3 a
        // toast message, 4 a BLEData record, 5 the tone and 6 the speed. Any other index carries a
        // count for currentCount.
        switch (this.index) {
            default: {
                Integer count = (Integer) object;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.viewModel.currentCount.postValue(count);
                }
                break;
            }
            case 6: {
                Integer speed = (Integer) object;
                if (!activity.isFinishing() && !activity.isDestroyed() && speed != null) {
                    Log.d("MainActivity", "MainActivity - \u901f\u5ea6\u66f4\u65b0: " + speed);
                    activity.viewModel.maxCount.postValue(speed);
                }
                break;
            }
            case 5: {
                Integer tone = (Integer) object;
                if (!activity.isFinishing() && !activity.isDestroyed() && tone != null) {
                    activity.viewModel.unreadCount.postValue(tone);
                }
                break;
            }
            case 4: {
                BLEData data = (BLEData) object;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.viewModel.errorResult.postValue(data);
                    // A non-null record is saved under the "tone" and "speed" keys and mirrored
                    // into unreadCount and maxCount, so the stored values and the view model
                    // agree. An exception in this block is only printed, and the errorResult post
                    // made just before still stands.
                    if (data != null) {
                        try {
                            SPUtils.getInstance().putInt("tone", data.risingFallingTone);
                            SPUtils.getInstance().putInt("speed", data.beatNum);
                            activity.viewModel.unreadCount.postValue((int) data.risingFallingTone);
                            activity.viewModel.maxCount.postValue(data.beatNum);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 3: {
                String message = (String) object;
                // A null or empty message is ignored, so no blank toast is shown.
                if (!activity.isFinishing() && !activity.isDestroyed()
                        && message != null && !message.isEmpty()) {
                    activity.showToastReplacing(message);
                }
                break;
            }
            case 2: {
                Boolean loggedIn = (Boolean) object;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.viewModel.loggedIn.setValue(loggedIn);
                }
                break;
            }
            case 1: {
                Boolean loading = (Boolean) object;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.viewModel.loading.postValue(loading);
                }
                break;
            }
            case 0: {
                VersionCheckResponse versionCheckResponse = (VersionCheckResponse) object;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Any code other than 200 goes to handleNetworkError with that code.
                    if (versionCheckResponse.getCode() == 200) {
                        if (versionCheckResponse.getData() != null) {
                            versionCheckResponse.getData().getDownloadUrl();
                        }
                    } else {
                        activity.handleNetworkError(versionCheckResponse.getCode());
                    }
                }
                break;
            }
        }
    }
}
