/*
 * Callback reporting adapter state codes and location on/off changes.
 */
package com.daltafen.guitar_android.ble;

public interface CSCReceiverCallback {

    void BLEAdapterStateChanged(int state);
    void locationStateChanged(boolean enabled);
}
