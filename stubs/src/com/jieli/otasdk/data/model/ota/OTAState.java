// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only; the upgrade itself runs in jl_bt_ota.impl.BluetoothOTAManager.
package com.jieli.otasdk.data.model.ota;

/**
 * Base of the OTA progress states (start, working, reconnect, end).
 */
public abstract class OTAState {
}
