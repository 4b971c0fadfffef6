// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only; the upgrade itself runs in jl_bt_ota.impl.BluetoothOTAManager.
package com.jieli.jl_bt_ota.interfaces;

/**
 * Loads the SDK's native libraries by name.
 */
public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
