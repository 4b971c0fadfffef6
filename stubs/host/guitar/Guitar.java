/*
 * Stand-in for the Bluetooth LE guitar the app drives (and for its JieLi OTA endpoint), over
 * Robolectric's Bluetooth shadows. It is a plain stand-in, not a rebuild of the device: it
 * advertises itself as the app's scan expects (manufacturer id 24951, data "nsnnGT01"), accepts
 * GATT connections (service FAA0: write FAA1, notify FAA2; OTA service AE00: write AE01, notify
 * AE02) and answers what the app writes with the 3-byte notifications BLEData parses: once
 * notifications are on, a status snapshot and the battery; each setting echoed with the value it
 * now holds; the capability, mic-feature and mic-version queries answered. Firmware sent over AE01
 * (the OTA SDK stand-in's packets) is kept in `firmware`. Replies arrive on the main looper.
 */
package guitar;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import static org.robolectric.Shadows.shadowOf;

public final class Guitar {
    static final UUID SERVICE = uuid("faa0"), WRITE = uuid("faa1"), NOTIFY = uuid("faa2");
    static final UUID OTA_SERVICE = uuid("ae00"), OTA_WRITE = uuid("ae01"), OTA_NOTIFY = uuid("ae02");
    static final UUID CCCD = uuid("2902");

    public final String name;
    public final BluetoothDevice device;
    /** Every command the app wrote to FAA1, as hex ("F00605"). */
    public final List<String> written = Collections.synchronizedList(new ArrayList<>());
    /** The firmware image received over the OTA service. */
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public int battery = 80, tone = 0, speed = 100, version = 3;
    public int micOn = 1, micVolume = 50, micReverb = 20, micEcho = 10, micFeatures = 0x0B, micVersion = 2, pairing = 0x11;
    public final byte[] volume = new byte[16];
    public final int[] picks = {0x14, 0x15}, drums = {0x28, 0x29};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScanResult advert;
    /** The app process this guitar is near; it stops advertising once that process has ended. */
    private final Application app = RuntimeEnvironment.getApplication();
    private ScheduledFuture<?> advertising;
    private static ScheduledExecutorService advertiser;

    private Guitar(String name, String mac) {
        this.name = name;
        BluetoothAdapter adapter = adapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        java.util.Arrays.fill(volume, (byte) 100);
        advert = new ScanResult(device, scanRecord(name), -50, SystemClock.elapsedRealtimeNanos());
    }

    /**
     * Switches the phone's Bluetooth on and starts advertising a guitar; while the app scans, each
     * guitar is reported every 200 ms.
     */
    public static synchronized Guitar install(String name, String mac) {
        Guitar guitar = new Guitar(name, mac);
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(guitar.advert);
        if (advertiser == null) {
            advertiser = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "guitar-advertiser");
                t.setDaemon(true);
                return t;
            });
        }
        guitar.advertising = advertiser.scheduleAtFixedRate(() -> guitar.main.post(guitar::advertise), 200, 200, TimeUnit.MILLISECONDS);
        return guitar;
    }

    private void advertise() {
        if (RuntimeEnvironment.getApplication() != app) {
            advertising.cancel(false);
            return;
        }
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled()) return;
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        }
    }

    /** A new GATT connection to this guitar: offer the services and connect shortly after. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService data = service(SERVICE, WRITE, NOTIFY);
        BluetoothGattService ota = service(OTA_SERVICE, OTA_WRITE, OTA_NOTIFY);
        shadow.addDiscoverableService(data);
        shadow.addDiscoverableService(ota);
        shadow.allowCharacteristicNotification(data.getCharacteristic(NOTIFY));
        shadow.allowCharacteristicNotification(ota.getCharacteristic(OTA_NOTIFY));
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new Link(gatt, app));
        main.post(gatt::connect);
    }

    /** Passes the stack's callbacks on to the app and lets the guitar see what was written. */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
            if (descriptor.getCharacteristic().getUuid().equals(NOTIFY)) {
                notify(NOTIFY, snapshot());
                notify(NOTIFY, 0xF0, 0x0E, battery);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue();
            app.onCharacteristicWrite(g, c, status);
            if (c.getUuid().equals(WRITE)) {
                command(value);
            } else if (c.getUuid().equals(OTA_WRITE)) {
                otaPacket(value);
            }
        }

        void notify(UUID uuid, int... bytes) {
            byte[] value = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
            notify(uuid, value);
        }

        void notify(UUID uuid, byte[] value) {
            main.post(() -> {
                BluetoothGattCharacteristic c = gatt.getService(uuid.equals(NOTIFY) ? SERVICE : OTA_SERVICE).getCharacteristic(uuid);
                c.setValue(value);
                app.onCharacteristicChanged(gatt, c);
            });
        }

        /** One command of the app's protocol: store the setting and report it back. */
        void command(byte[] cmd) {
            StringBuilder hex = new StringBuilder();
            for (byte b : cmd) hex.append(String.format("%02X", b & 0xFF));
            written.add(hex.toString());
            if (cmd.length != 3) return;
            int mode = cmd[0] & 0xF0, ch = cmd[0] & 0x0F, f = cmd[1] & 0xFF, v = cmd[2] & 0xFF;
            if (mode == 0xB0 && f == 0x07) {
                volume[ch] = (byte) v;
                notify(NOTIFY, cmd);
            } else if (mode == 0xF0) {
                switch (f) {
                    case 0x02: picks[Math.min(ch, 1)] = v; break;
                    case 0x03: drums[Math.min(ch, 1)] = v; break;
                    case 0x06: tone = v; break;
                    case 0x07: speed = v; break;
                    case 0x0E: v = battery; break;
                    case 0x10:
                        notify(NOTIFY, 0xF0, 0x10, 1);
                        notify(NOTIFY, 0xF0, 0x16, micFeatures);
                        notify(NOTIFY, 0xF0, 0x15, pairing);
                        return;
                    case 0x11: micOn = v; break;
                    case 0x12: micVolume = v; break;
                    case 0x13: micReverb = v; break;
                    case 0x14: micEcho = v; break;
                    case 0x16: v = micFeatures; break;
                    case 0x17: v = micVersion; break;
                    case 0x09: return;
                    default: break;
                }
                notify(NOTIFY, cmd[0], f, v);
            }
        }

        /** OTA packets: 01 offset(4) data -> 81 received(4); 02 total(4) crc32(4) -> 82 status. */
        void otaPacket(byte[] p) {
            ByteBuffer in = ByteBuffer.wrap(p).order(ByteOrder.LITTLE_ENDIAN);
            int type = in.get() & 0xFF;
            if (type == 0x01) {
                if (in.getInt() == 0) firmware.reset();
                firmware.write(p, 5, p.length - 5);
                notify(OTA_NOTIFY, ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x81).putInt(firmware.size()).array());
            } else if (type == 0x02) {
                int total = in.getInt();
                CRC32 crc = new CRC32();
                crc.update(firmware.toByteArray());
                boolean ok = total == firmware.size() && (int) crc.getValue() == in.getInt();
                notify(OTA_NOTIFY, 0x82, ok ? 0 : 1);
            }
        }
    }

    /** The 58-byte status frame BLEData.parseTotalHexData reads (little-endian). */
    byte[] snapshot() {
        ByteBuffer b = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) tone).putInt(picks[0]).putInt(picks[1]).putInt(drums[0]).putInt(drums[1]);
        b.put((byte) 0).put((byte) 0).putInt(0).putInt(1).putInt(7);
        b.put((byte) drums[0]).put((byte) (drums[0] + 0x14)).put(volume).putInt(speed);
        b.put((byte) 1).put((byte) 1).putShort((short) version);
        return b.array();
    }

    private static BluetoothGattService service(UUID uuid, UUID write, UUID notify) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(notify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(n);
        return service;
    }

    /** Flags, complete local name, manufacturer data 24951 "nsnnGT01". */
    private static ScanRecord scanRecord(String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] m = "nsnnGT01".getBytes(StandardCharsets.US_ASCII);
        ByteBuffer b = ByteBuffer.allocate(3 + 2 + n.length + 4 + m.length);
        b.put(new byte[]{2, 0x01, 0x06});
        b.put((byte) (n.length + 1)).put((byte) 0x09).put(n);
        b.put((byte) (m.length + 3)).put((byte) 0xFF).put((byte) (24951 & 0xFF)).put((byte) (24951 >> 8)).put(m);
        try {
            Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
            parse.setAccessible(true);
            return (ScanRecord) parse.invoke(null, (Object) b.array());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's adapter, reached as the app reaches it (the application's BluetoothManager). */
    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
