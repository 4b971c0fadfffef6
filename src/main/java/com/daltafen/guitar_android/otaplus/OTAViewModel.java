/*
 * Opens a GATT link to a device's OTA service and runs the JieLi SDK firmware upgrade over it.
 * connectBtDevice connects, then discovers services, then enables notifications on the OTA notify
 * characteristic through its configuration descriptor. Only a successful descriptor write marks
 * the channel connected. From then on, device notifications are fed into otaManager, and
 * otaManager's outgoing packets leave through the overridden sendDataToDevice on the same gatt.
 * startOTA needs connected to be true and uses the ota flag to allow one upgrade at a time.
 * destroy cancels a running upgrade and closes the link.
 */
package com.daltafen.guitar_android.otaplus;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.otaplus.ota.OTAEnd;
import com.daltafen.guitar_android.otaplus.ota.OTAStart;
import com.daltafen.guitar_android.otaplus.ota.OTAWorking;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;
import com.jieli.otasdk.data.model.device.DeviceConnection;
import com.jieli.otasdk.data.model.ota.OTAState;

import java.io.File;
import java.util.UUID;

/**
 * OTA channel of the upgrade page: a GATT link to the device's OTA service, over which the JieLi
 * SDK's BluetoothOTAManager sends the firmware. Connection state (0 disconnected, 1 connected,
 * 2 failed, 3 connecting) goes to otaConnectionMLD, upgrade progress to otaStateMLD.
 */
@SuppressLint("MissingPermission")
public class OTAViewModel extends AndroidViewModel {
    private final MutableLiveData<DeviceConnection> otaConnectionMLD = new MutableLiveData<>();
    private final MutableLiveData<OTAState> otaStateMLD = new MutableLiveData<>();
    /**
     * Shared by the GATT callback, sendDataToDevice and destroy; it is replaced on each connect
     * and set to null by destroy.
     */
    private BluetoothGatt gatt;
    /**
     * True only after the notification descriptor write succeeds. It is set to false on
     * disconnect, on a setup failure and in destroy.
     */
    private boolean connected = false;
    /**
     * True from the start of startOTA until the SDK reports stop, cancel or error; a second
     * startOTA is ignored meanwhile.
     */
    private boolean ota = false;
    private TargetInfoResponse deviceInfo;
    private final BluetoothOTAManager otaManager;

    public OTAViewModel(@NonNull Application application) {
        super(application);
        // The anonymous subclass sends the SDK's packets over this view model's current gatt.
        // OTA_SERVICE_UUID and OTA_WRITE_UUID are the constants inherited from
        // BluetoothOTAManager.
        otaManager = new BluetoothOTAManager(application) {
            @Override
            public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
                BluetoothGattService service = gatt == null ? null : gatt.getService(OTA_SERVICE_UUID);
                // The device argument is ignored and the current gatt is used. Having no link or
                // no OTA service returns false, which reports the write as failed to the SDK.
                if (service == null) return false;
                BluetoothGattCharacteristic write = service.getCharacteristic(OTA_WRITE_UUID);
                write.setValue(data);
                // writeCharacteristic returns whether the write was started; the device's answer
                // comes back through onCharacteristicChanged.
                return gatt.writeCharacteristic(write);
            }
        };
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
        // Closing the old link first leaves only one gatt whose callbacks update this view model.
        if (gatt != null) gatt.close();
        // Code 3 (connecting) is posted before connectGatt. With autoConnect false, this is a
        // direct connection attempt.
        otaConnectionMLD.postValue(new DeviceConnection(device, 3));
        gatt = device.connectGatt(getApplication(), false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A new link is not reported as connected yet; setup continues in
                    // onServicesDiscovered.
                    g.discoverServices();
                    return;
                }
                connected = false;
                // Every other state counts as a disconnect. A non-success status gives 2 (failed),
                // and a clean disconnect gives 0.
                otaConnectionMLD.postValue(new DeviceConnection(g.getDevice(), status != BluetoothGatt.GATT_SUCCESS ? 2 : 0));
            }

            // The OTA channel counts as connected once the OTA service's notifications are on.
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                BluetoothGattService service = g.getService(BluetoothOTAManager.OTA_SERVICE_UUID);
                BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BluetoothOTAManager.OTA_NOTIFY_UUID);
                BluetoothGattDescriptor cccd = notify == null ? null
                        : notify.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // A missing service, characteristic or descriptor, or a refused call, falls
                // through to the failure code 2 below.
                if (cccd != null && g.setCharacteristicNotification(notify, true)) {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // A started descriptor write returns here, and onDescriptorWrite decides the
                    // result.
                    if (g.writeDescriptor(cccd)) return;
                }
                connected = false;
                otaConnectionMLD.postValue(new DeviceConnection(g.getDevice(), 2));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                // The configuration descriptor is the only descriptor written here, so its status
                // decides between connected (1) and failed (2).
                connected = status == BluetoothGatt.GATT_SUCCESS;
                otaConnectionMLD.postValue(new DeviceConnection(g.getDevice(), connected ? 1 : 2));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                // Only notifications from the OTA notify characteristic reach the SDK; others are
                // ignored.
                if (BluetoothOTAManager.OTA_NOTIFY_UUID.equals(c.getUuid())) {
                    otaManager.onReceiveDeviceData(g.getDevice(), c.getValue());
                }
            }
        });
    }

    /**
     * Sends the firmware file to the device through the OTA SDK; the states go to otaStateMLD
     * (OTAStart, OTAWorking with the progress, OTAEnd with code 0 on success). Call on the main
     * thread.
     */
    public void startOTA(String firmwarePath) {
        // A call made while an upgrade runs returns without posting any state.
        if (ota) return;
        if (!connected) {
            // Codes 1 and 2 are produced locally. The SDK callbacks below use 0 for finished and 4
            // for cancelled, and onError passes the SDK's own code through.
            otaStateMLD.setValue(new OTAEnd(1, "device not connected"));
            return;
        }
        // isFile is false both for a missing path and for a directory.
        if (firmwarePath == null || !new File(firmwarePath).isFile()) {
            otaStateMLD.setValue(new OTAEnd(2, "firmware file not found"));
            return;
        }
        // The flag is set before handing over to the SDK so that a repeated call returns at the
        // top.
        ota = true;
        otaManager.startOTA(gatt.getDevice(), firmwarePath, new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                // setValue, unlike postValue, must run on the main thread, so these callbacks rely
                // on being delivered there.
                otaStateMLD.setValue(new OTAStart());
            }

            @Override
            public void onProgress(int type, float progress) {
                otaStateMLD.setValue(new OTAWorking(type, progress));
            }

            @Override
            public void onStopOTA() {
                // Each ending callback clears the flag before publishing, so an observer that
                // reacts to the end state can start a new upgrade.
                ota = false;
                otaStateMLD.setValue(new OTAEnd(0, "OTA finished"));
            }

            @Override
            public void onCancelOTA() {
                ota = false;
                otaStateMLD.setValue(new OTAEnd(4, "OTA cancelled"));
            }

            @Override
            public void onError(int code, String message) {
                ota = false;
                otaStateMLD.setValue(new OTAEnd(code, message));
            }
        });
    }

    // 取消升级并断开 OTA 通道
    public void destroy() {
        // Cancelling happens only during an upgrade, before the link it writes over is closed.
        if (ota) {
            otaManager.cancelOTA();
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Clears the flag without posting to otaConnectionMLD, so observers keep the last
        // connection state they saw.
        connected = false;
    }

    @Override
    public void onCleared() {
        // Clearing the view model releases the link and any running upgrade.
        destroy();
    }
}
