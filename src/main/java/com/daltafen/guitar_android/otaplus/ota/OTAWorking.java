/*
 * An immutable progress state that OTAViewModel builds in onProgress from the SDK's type and
 * progress values, passed through unchanged.
 */
package com.daltafen.guitar_android.otaplus.ota;

import com.jieli.otasdk.data.model.ota.OTAState;

// OTA 进行中, progress 0–100
public class OTAWorking extends OTAState {
    private final int type;
    private final float progress;

    public OTAWorking(int type, float progress) {
        this.type = type;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public float getProgress() {
        return progress;
    }
}
