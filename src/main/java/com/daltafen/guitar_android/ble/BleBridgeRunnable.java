/*
 * A Runnable that asks the bridge to send one mic command with argument 0, the command being
 * chosen by the integer tag.
 */
package com.daltafen.guitar_android.ble;

public final class BleBridgeRunnable implements Runnable {
    public final int type;
    public final BleAppBridge bridge;

    public BleBridgeRunnable(BleAppBridge bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        // Every tag other than 0 and 1 requests the version.
        switch (type) {
            case 0: bridge.sendCommand(BleProtocolConstants.FEATURE_MIC_MUTE_SWITCH, 0); return;
            case 1: bridge.sendCommand(BleProtocolConstants.FEATURE_MIC_FEATURES, 0); return;
            default: bridge.sendCommand(BleProtocolConstants.FEATURE_MIC_VERSION, 0); return;
        }
    }
}
