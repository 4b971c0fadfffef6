/*
 * Forwards each LiveData change to one BleAppBridge handler chosen by the integer tag. This lets
 * one observer class serve the connection, data and analysis streams.
 */
package com.daltafen.guitar_android.ble;

import androidx.lifecycle.Observer;

public final class BleBridgeObserver implements Observer {
    public final int type;
    public final BleAppBridge bridge;

    public BleBridgeObserver(BleAppBridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any tag other than 0 or 1 goes to the analysis handler. The cast throws if the value's
        // type doesn't match.
        switch (type) {
            case 0: bridge.onConnectionState((Boolean) obj); return;
            case 1: bridge.onBleData((BLEData) obj); return;
            default: bridge.onDataAnalysisState((Boolean) obj); return;
        }
    }
}
