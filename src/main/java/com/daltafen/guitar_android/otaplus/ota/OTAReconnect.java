/*
 * An immutable upgrade state holding a device address to reconnect to and the newWay flag, both
 * fixed when it is constructed.
 */
package com.daltafen.guitar_android.otaplus.ota;

import com.jieli.otasdk.data.model.ota.OTAState;

// OTA 回连
public class OTAReconnect extends OTAState {
    private final String reconnectAddress;
    private final boolean newWay;

    public OTAReconnect(String reconnectAddress, boolean newWay) {
        this.reconnectAddress = reconnectAddress;
        this.newWay = newWay;
    }

    public String getReconnectAddress() {
        return reconnectAddress;
    }

    public boolean isNewWay() {
        return newWay;
    }
}
