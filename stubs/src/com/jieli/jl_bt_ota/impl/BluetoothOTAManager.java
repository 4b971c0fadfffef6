// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). Types only for now; OTA itself is not implemented here yet.
package com.jieli.jl_bt_ota.impl;

/**
 * Runs firmware upgrades over a Bluetooth connection.
 */
public abstract class BluetoothOTAManager {
}
