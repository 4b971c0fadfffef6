/*
 * Static, stateless helpers for the BLE link: they look for services in a discovered service list,
 * switch on notifications of the data service, and convert between bytes and upper-case hex text.
 * enableNotify needs a connected BluetoothGatt whose services are already discovered; otherwise
 * getService returns null and it reports false.
 */
package com.daltafen.guitar_android.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * GATT and hex helpers of the BLE core.
 */
@SuppressLint("MissingPermission")
public class BleUtils {
    /** Guitar data service; FAA1 is its write characteristic. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000faa0-0000-1000-8000-00805f9b34fb");
    /** JieLi OTA (RCSP) service. */
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing the enable value to it
     * makes the peripheral start sending notifications.
     */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Turns on notifications of the data service's notify characteristic; the device is ready
     * once the descriptor write is confirmed.
     */
    public static boolean enableNotify(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            return false;
        }
        // Only the first characteristic with the notify property is set up, because the method
        // returns from inside the loop either way; it returns false if no such characteristic
        // exists.
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                continue;
            }
            // setCharacteristicNotification only routes notifications locally; the descriptor
            // write below is still needed to switch them on at the device.
            if (!gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD_UUID);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The result only says the write was queued; confirmation arrives later through
            // onDescriptorWrite.
            return gatt.writeDescriptor(descriptor);
        }
        return false;
    }

    /**
     * True when the device offers the guitar data service.
     */
    public static boolean getOTATypeForService(List<BluetoothGattService> services) {
        return hasService(services, SERVICE_UUID);
    }

    public static boolean hasOtaService(List<BluetoothGattService> services) {
        return hasService(services, OTA_SERVICE_UUID);
    }

    private static boolean hasService(List<BluetoothGattService> services, UUID uuid) {
        // A null list, e.g. before discovery, counts as no match.
        if (services == null) {
            return false;
        }
        for (BluetoothGattService service : services) {
            if (uuid.equals(service.getUuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * "F0097F" -> {0xF0, 0x09, 0x7F}
     */
    public static byte[] hexStringToByteArray(String hex) {
        // Each pair of characters yields one byte; with an odd length the last character is
        // dropped, e.g. "F0097" gives {0xF0, 0x09}.
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            // The high digit is shifted left four bits and the low digit added: "7F" is 7*16 + 15
            // = 127.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * {0xF0, 0x09, 0x7F} -> "F0097F"; null gives "".
     */
    public static String parseStringHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255 first, so 0xF0 prints as "F0"
            // and not as a negative value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
