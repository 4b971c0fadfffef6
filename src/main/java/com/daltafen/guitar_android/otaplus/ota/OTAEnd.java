/*
 * The final upgrade state. OTAViewModel uses 1 for not connected, 2 for a missing file and 4 for
 * cancelled, and passes SDK error codes through.
 */
package com.daltafen.guitar_android.otaplus.ota;

import com.jieli.otasdk.data.model.ota.OTAState;

// OTA 结束, code 0 为成功
public class OTAEnd extends OTAState {
    private final int code;
    private final String message;

    public OTAEnd(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
