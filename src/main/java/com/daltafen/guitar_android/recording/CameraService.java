package com.daltafen.guitar_android.recording;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * CameraService - 相机服务类
 *
 * 实现 DefaultLifecycleObserver 以跟随生命周期。
 */
public class CameraService implements DefaultLifecycleObserver {

    /**
     * onStart and onStop are empty, so observing a lifecycle triggers no camera work.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * 相机回调接口
     */
    public interface CameraCallback {
    }

}
