package com.daltafen.guitar_android.ble;

public interface CSCBLECallBack {

    /**
     * The bridge treats notifyModel as the payload text for each NOTIFY_ code.
     */
    void bleAdapterNotify(int notifyCode, String notifyMessage, String notifyModel);

    /** Log received from SDK. Optional. */
    default void onLogOutput(CSCLog log) {
    }
}
