package com.daltafen.guitar_android.otaplus.ota;

import com.jieli.otasdk.data.model.ota.OTAState;

// OTA 已开始
public class OTAStart extends OTAState {
}
