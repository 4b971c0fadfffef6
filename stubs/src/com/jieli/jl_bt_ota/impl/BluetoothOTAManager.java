// Stand-in for the JieLi OTA SDK (com.jieli), written for this project from the app's calls
// (not the SDK's code). This manager sends a firmware file to the device in its own small packet
// format (not JieLi's RCSP), over the transport its subclass provides.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Runs firmware upgrades over a Bluetooth connection. The subclass writes packets to the OTA
 * characteristic (sendDataToDevice) and hands the device's notifications to onReceiveDeviceData.
 * Packets: 01 offset(4, LE) data (at most 15 bytes, so a packet fits the default ATT MTU) answered
 * by 81 received(4); then 02 size(4) crc32(4) answered by 82 status (0 = image accepted).
 * Callbacks run on the thread that delivers the device's data.
 */
public abstract class BluetoothOTAManager {
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private static final int CHUNK = 15;

    private BluetoothDevice device;
    private IUpgradeCallback callback;
    private byte[] image;

    public BluetoothOTAManager(Context context) {
    }

    /** Writes one packet to the device; false when it could not be sent. */
    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public boolean isOTA() {
        return callback != null;
    }

    public void startOTA(BluetoothDevice device, String firmwarePath, IUpgradeCallback callback) {
        try {
            image = Files.readAllBytes(new File(firmwarePath).toPath());
        } catch (IOException e) {
            callback.onError(2, "firmware file not readable: " + e.getMessage());
            return;
        }
        this.device = device;
        this.callback = callback;
        callback.onStartOTA();
        sendChunk(0);
    }

    public void cancelOTA() {
        IUpgradeCallback cb = callback;
        callback = null;
        if (cb != null) cb.onCancelOTA();
    }

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        IUpgradeCallback cb = callback;
        if (cb == null || data == null || data.length == 0) return;
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int type = in.get() & 0xFF;
        if (type == 0x81) {
            int received = in.getInt();
            cb.onProgress(0, received * 100f / image.length);
            if (received < image.length) {
                sendChunk(received);
            } else {
                CRC32 crc = new CRC32();
                crc.update(image);
                send(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x02).putInt(image.length).putInt((int) crc.getValue()).array());
            }
        } else if (type == 0x82) {
            callback = null;
            int status = in.get() & 0xFF;
            if (status == 0) cb.onStopOTA();
            else cb.onError(0x80 | status, "device rejected the firmware");
        }
    }

    private void sendChunk(int offset) {
        int n = Math.min(CHUNK, image.length - offset);
        send(ByteBuffer.allocate(5 + n).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x01).putInt(offset).put(image, offset, n).array());
    }

    private void send(byte[] packet) {
        if (!sendDataToDevice(device, packet)) {
            IUpgradeCallback cb = callback;
            callback = null;
            if (cb != null) cb.onError(5, "packet not sent");
        }
    }
}
