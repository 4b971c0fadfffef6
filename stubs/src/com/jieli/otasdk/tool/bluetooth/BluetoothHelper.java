// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only; the upgrade itself runs in jl_bt_ota.impl.BluetoothOTAManager.
package com.jieli.otasdk.tool.bluetooth;

/**
 * Bluetooth connection helper of the OTA demo code.
 */
public class BluetoothHelper {
}
