package com.daltafen.guitar_android.otaplus;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.otasdk.data.model.device.DeviceConnection;
import com.jieli.otasdk.data.model.ota.OTAState;

import java.io.File;

/**
 * OTA channel of the upgrade page. Connection state (0 disconnected, 1 connected, 2 failed, 3 connecting)
 * goes to otaConnectionMLD, upgrade progress to otaStateMLD.
 */
@SuppressLint("MissingPermission")
public class OTAViewModel extends AndroidViewModel {
    private final MutableLiveData<DeviceConnection> otaConnectionMLD = new MutableLiveData<>();
    private final MutableLiveData<OTAState> otaStateMLD = new MutableLiveData<>();
    private BluetoothGatt gatt;
    private boolean connected = false;
    private boolean ota = false;
    private TargetInfoResponse deviceInfo;

    public OTAViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<DeviceConnection> getOtaConnectionMLD() {
        return otaConnectionMLD;
    }

    public MutableLiveData<OTAState> getOtaStateMLD() {
        return otaStateMLD;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isOTA() {
        return ota;
    }

    public TargetInfoResponse getDeviceInfo() {
        return deviceInfo;
    }

    public void connectBtDevice(BluetoothDevice device) {
        if (device == null) return;
        if (gatt != null) gatt.close();
        otaConnectionMLD.postValue(new DeviceConnection(device, 3));
        gatt = device.connectGatt(getApplication(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                int state = connected ? 1 : status != BluetoothGatt.GATT_SUCCESS ? 2 : 0;
                otaConnectionMLD.postValue(new DeviceConnection(g.getDevice(), state));
            }
        });
    }

    /**
     * Starts an upgrade with the firmware file. The JieLi transfer itself is not wired yet, so a
     * started upgrade ends with a failure code. Call on the main thread.
     */
    public void startOTA(String firmwarePath) {
        if (ota) return;
        if (!connected) {
            otaStateMLD.setValue(new OTAEnd(1, "device not connected"));
            return;
        }
        if (firmwarePath == null || !new File(firmwarePath).isFile()) {
            otaStateMLD.setValue(new OTAEnd(2, "firmware file not found"));
            return;
        }
        ota = true;
        otaStateMLD.setValue(new OTAStart());
        ota = false;
        otaStateMLD.setValue(new OTAEnd(3, "OTA transfer not available"));
    }

    // 取消升级并断开 OTA 通道
    public void destroy() {
        if (ota) {
            ota = false;
            otaStateMLD.setValue(new OTAEnd(4, "OTA cancelled"));
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = false;
    }

    @Override
    public void onCleared() {
        destroy();
    }
}
