/*
 * Lets ViewModelProvider build SharedBleViewModel with the stored CSCApp as its Application.
 */
package com.daltafen.guitar_android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.CSCApp;

/**
 * SharedBleViewModel的工厂类，用于创建带有Application参数的ViewModel实例
 */
public class SharedBleViewModelFactory implements ViewModelProvider.Factory {
    public final CSCApp app;

    public SharedBleViewModelFactory(CSCApp app) {
        this.app = app;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes such as ViewModel or AndroidViewModel, which
        // then get a SharedBleViewModel. Any other class reaches the exception.
        if (modelClass.isAssignableFrom(SharedBleViewModel.class)) {
            return (T) new SharedBleViewModel(app);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass);
    }
}
