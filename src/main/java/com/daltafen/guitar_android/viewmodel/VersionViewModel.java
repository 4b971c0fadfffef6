/*
 * Exposes a versionInfo flag and a VersionRepository taken from getInstance(). No method here
 * writes versionInfo.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.basic.BaseViewModel;
import com.daltafen.guitar_android.repository.VersionRepository;

public class VersionViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> versionInfo = new MutableLiveData<>();
    public final VersionRepository versionRepository;

    public VersionViewModel() {
        new MutableLiveData<>();
        this.versionRepository = VersionRepository.getInstance();
    }
}
