/*
 * Relays events from the shared CSCBLECore into SharedBleViewModel, and sends the device
 * three-byte command frames. After start(), notify codes arrive through bleAdapterNotify, and
 * connection, data and analysis values arrive through LiveData observers. Each value is posted to
 * the view model; tone, speed and single-tone values are also saved through SPUtils. A disconnect
 * clears the per-connection fields, so the one-time frame sent on the first BLEData goes out again
 * after the next connect. The observers registered in start() stay attached until stop() is
 * called.
 */
package com.daltafen.guitar_android.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.daltafen.guitar_android.utils.SPUtils;
import com.daltafen.guitar_android.viewmodel.SharedBleViewModel;

/**
 * <p>A wrapper class for {@link CSCBLECore} in the Android native framework,
 * handling BLE callback internally and forwarding data to {@link SharedBleViewModel}.</p>
 */
public class BleAppBridge implements CSCBLECallBack {

    private static final String TAG = "BleAppBridge";

    private final CSCBLECore bleCore;
    private final SharedBleViewModel viewModel;

    private Observer<Boolean> connectionObserver;
    private Observer<BLEData> bleDataObserver;
    private Observer<Boolean> dataAnalysisObserver;

    /**
     * Set by the first non-null BLEData of a connection, so the frame in onBleData goes out once
     * per connection; onConnectionState clears it when the device disconnects.
     */
    private boolean micQuerySent = false;
    /**
     * Paired count from the last NOTIFY_PAIRING_ONLINE_STATUS, or 0 before one arrives and after a
     * disconnect; NOTIFY_MIC_FEATURES reads it to decide whether to send the mute-switch command
     * at once.
     */
    private int pairedCount = 0;

    public BleAppBridge(Context context, SharedBleViewModel viewModel) {
        this.bleCore = CSCBLECore.getInstance(context);
        this.viewModel = viewModel;
    }

    /** Get CSCBLECore instance */
    public CSCBLECore getBleCore() {
        return bleCore;
    }

    /** Get paired device count */
    public int getPairedCount() {
        return pairedCount;
    }

    /**
     * Subscribe to BLE LiveData streams (connectionState, bleData, dataAnalysis).
     */
    public void start() {
        // Makes this bridge the receiver of bleAdapterNotify; onConnectionState registers it again
        // on every connect.
        bleCore.setCallback(this);

        connectionObserver = this::onConnectionState;
        // observeForever has no lifecycle owner, so these observers and the bridge they capture
        // stay attached until stop() removes them.
        bleCore.getConnectionState().observeForever(connectionObserver);

        bleDataObserver = this::onBleData;
        bleCore.getBleData().observeForever(bleDataObserver);

        dataAnalysisObserver = this::onDataAnalysisState;
        bleCore.getDataAnalysis().observeForever(dataAnalysisObserver);
    }

    /** Cancel BLE LiveData subscriptions. */
    public void stop() {
        // The null checks let stop() run before start() without throwing.
        if (connectionObserver != null)
            bleCore.getConnectionState().removeObserver(connectionObserver);
        if (bleDataObserver != null)
            bleCore.getBleData().removeObserver(bleDataObserver);
        if (dataAnalysisObserver != null)
            bleCore.getDataAnalysis().removeObserver(dataAnalysisObserver);
    }

    void onConnectionState(Boolean isConnected) {
        Log.d(TAG, "BLE连接状态: " + isConnected);
        // LiveData delivers observeForever callbacks on the main thread, so the setValue calls on
        // isConnecting are legal here alongside the postValue calls.
        viewModel.connectionState.postValue(isConnected);
        if (isConnected) {
            bleCore.setCallback(this);
            viewModel.isConnecting.setValue(false);
            return;
        }
        // Per-connection state is reset only on disconnect. After this, the next BLEData sends the
        // frame again and NOTIFY_MIC_FEATURES sees zero paired devices.
        micQuerySent = false;
        pairedCount = 0;
        viewModel.deviceCache.clear();
        viewModel.batteryLevel.postValue(0);
        viewModel.deviceReady.postValue(false);
        viewModel.isConnecting.setValue(false);
    }

    void onBleData(BLEData value) {
        // A null value is still posted, but only a non-null value is saved or triggers the frame.
        viewModel.bleData.postValue(value);
        Log.d(TAG, "BLE数据上报");
        if (value != null) {
            SPUtils.getInstance().putInt("tone", value.risingFallingTone);
            SPUtils.getInstance().putInt("speed", value.beatNum);
            if (!micQuerySent) {
                micQuerySent = true;
                // The frame is 0xF0 (CMD_CUSTOM), then 0x10, which is 16
                // (FEATURE_DEVICE_CAPABILITY), then 0. This is the same layout sendCommand builds,
                // but it is written out directly.
                bleCore.sendBLEData(new byte[]{(byte) 0xF0, (byte) 0x10, 0});
            }
        }
    }

    void onDataAnalysisState(Boolean isAnalysing) {
        Log.d(TAG, "数据解析状态: " + isAnalysing);
        viewModel.dataAnalysis.postValue(isAnalysing);
    }

    @Override
    public void bleAdapterNotify(int notifyCode, String notifyMessage, String notifyModel) {
        Log.d(TAG, "BLE数据: code=" + notifyCode + ", message=" + notifyMessage + ", model=" + notifyModel);
        // Integer.parseInt throws NumberFormatException on a null or non-numeric notifyModel. The
        // catch below logs it, so that notify is dropped and the view model is left unchanged.
        try {
            switch (notifyCode) {
                case BleProtocolConstants.NOTIFY_DEVICE_READY:
                    viewModel.deviceReady.postValue(true);
                    break;

                case BleProtocolConstants.NOTIFY_MONOPHONIC_DATA:
                    viewModel.monophonicData.postValue(notifyModel);
                    break;

                case BleProtocolConstants.NOTIFY_VOLUME_DATA:
                    viewModel.volumeData.postValue(notifyModel);
                    break;

                case BleProtocolConstants.NOTIFY_TONE_DATA: {
                    int tone = Integer.parseInt(notifyModel);
                    viewModel.toneData.postValue(tone);
                    SPUtils.getInstance().putInt("tone", tone);
                    break;
                }

                case BleProtocolConstants.NOTIFY_SPEED_DATA: {
                    int speed = Integer.parseInt(notifyModel);
                    viewModel.speedData.postValue(speed);
                    SPUtils.getInstance().putInt("speed", speed);
                    break;
                }

                case BleProtocolConstants.NOTIFY_KEY_PRESS:
                    viewModel.keyPress.postValue(notifyModel);
                    break;

                case BleProtocolConstants.NOTIFY_SILICONE_PADDLE:
                    viewModel.siliconePaddle.postValue(notifyModel);
                    break;

                case BleProtocolConstants.NOTIFY_KEY_PRESS_DOWN:
                    viewModel.keyPressDown.postValue(notifyModel);
                    break;

                case BleProtocolConstants.NOTIFY_BATTERY_DATA: {
                    int rawBattery = Integer.parseInt(notifyModel);
                    int batteryLevel = viewModel.toBatteryLevel(rawBattery);
                    // The level goes to bleCore after conversion, and to viewModel.batteryLevel
                    // for the status strip.
                    bleCore.setDeviceBattery(batteryLevel);
                    viewModel.batteryLevel.postValue(batteryLevel);
                    break;
                }

                case BleProtocolConstants.NOTIFY_SINGLE_TONE_SWITCH: {
                    // Only the exact string "1" means on; any other value, including null, gives
                    // false.
                    boolean isSingleTone = "1".equals(notifyModel);
                    viewModel.singleTone.postValue(isSingleTone);
                    SPUtils.getInstance().putBoolean("single_tone", isSingleTone);
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_SUPPORT: {
                    boolean isSupportMic = "1".equals(notifyModel);
                    viewModel.micSupported.postValue(isSupportMic);
                    if (isSupportMic) {
                        sendCommand(BleProtocolConstants.FEATURE_MIC_MUTE_SWITCH, 0);
                    }
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_FEATURES: {
                    int features = Integer.parseInt(notifyModel);
                    viewModel.micFeatures.postValue(features);
                    // This sends the mute-switch command at once only while no paired device is
                    // known. With pairedCount above 0, the pairing-status case has already
                    // scheduled that command with a delay.
                    if (features > 0 && pairedCount <= 0) {
                        sendCommand(BleProtocolConstants.FEATURE_MIC_MUTE_SWITCH, 0);
                    }
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_MUTE_SWITCH: {
                    // The mapping is inverted: "0" posts muted as true, and every other string
                    // posts false.
                    boolean isMuted = "0".equals(notifyModel);
                    viewModel.micMuted.postValue(isMuted);
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_VOLUME: {
                    int volume = Integer.parseInt(notifyModel);
                    viewModel.micVolume.postValue(volume);
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_REVERB: {
                    int reverb = Integer.parseInt(notifyModel);
                    viewModel.micReverb.postValue(reverb);
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_ECHO: {
                    int echo = Integer.parseInt(notifyModel);
                    viewModel.micEcho.postValue(echo);
                    break;
                }

                case BleProtocolConstants.NOTIFY_PAIRING_ONLINE_STATUS: {
                    int rawValue = Integer.parseInt(notifyModel);
                    viewModel.pairingOnlineStatus.postValue(rawValue);
                    // Upper nibble holds the number of paired devices
                    int paired = (Integer.parseInt(notifyModel) >> 4) & 0xF;
                    pairedCount = paired;
                    if (paired > 0) {
                        // The three commands are posted to the main looper at 1000, 1100 and 1200
                        // ms, so they leave 100 ms apart. Every status notify with paired above 0
                        // schedules its own set of three.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> sendCommand(BleProtocolConstants.FEATURE_MIC_MUTE_SWITCH, 0), 1000);
                        handler.postDelayed(() -> sendCommand(BleProtocolConstants.FEATURE_MIC_FEATURES, 0), 1100);
                        handler.postDelayed(() -> sendCommand(BleProtocolConstants.FEATURE_MIC_VERSION, 0), 1200);
                    }
                    break;
                }

                case BleProtocolConstants.NOTIFY_MIC_VERSION: {
                    int version = Integer.parseInt(notifyModel);
                    viewModel.micVersion.postValue(version);
                    break;
                }

                default:
                    // The Bluetooth and location on/off codes reach this branch and are only
                    // logged.
                    Log.d(TAG, "未处理BLE数据: code=" + notifyCode);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "处理BLE数据异常", e);
        }
    }

    /** Send a Bluetooth command. */
    void sendCommand(int featureType, int value) {
        // Each int is cast to byte, so only its low 8 bits are sent. For example, a value of 200
        // goes out as 0xC8, and 300 goes out as 0x2C (44).
        byte[] data = {(byte) 0xF0, (byte) featureType, (byte) value};
        bleCore.sendBLEData(data);
        Log.d(TAG, "发送命令: feature=" + featureType + ", value=" + value);
    }
}
