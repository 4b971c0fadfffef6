/*
 * Manages a single BLE link to a CSCDevice from a lazily created shared instance that also listens
 * for Bluetooth adapter and location changes and drives scans through CSCBLEScan. The connection
 * runs as a chain of GATT callbacks: connected, then service discovery, a check for the expected
 * services, an MTU request of 517 with one retry at 247, notification setup, and finally code
 * 10005 to the registered CSCBLECallBack. Incoming notifications are parsed into BLEData and
 * pushed to ConnectionStateLiveData, which the getters expose as LiveData. Outgoing commands go
 * into a queue and are written one at a time on a single scheduler thread, each 10 ms after it is
 * taken. isConnected, isSending and currentDevice are shared between caller threads, the GATT
 * callback and the scheduler.
 */
package com.daltafen.guitar_android.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.HandlerThread;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.daltafen.guitar_android.model.CSCDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class CSCBLECore.java is to BLE core
 */
@SuppressLint("MissingPermission")
public class CSCBLECore implements CSCReceiverCallback {
    public static final String TAG = CSCBLECore.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static volatile CSCBLECore mInstance;
    @SuppressLint("StaticFieldLeak")
    private final Context mContext;
    private final BleGattCallback mBleGattCallback;
    private final CSCBLEScan mCscbleScan;
    private final ConnectionStateLiveData connectionLiveData;
    /**
     * Seconds before an unfinished connection attempt is dropped; the countdown runs 15 * 1000 =
     * 15000 ms and ticks every 1000 ms.
     */
    private static final int TIMEOUT = 15;

    /**
     * Holds the last full frame; it stays null until the first 116-character frame arrives, and
     * that decides how later 3-byte frames are handled.
     */
    public BLEData mBLEData;
    /**
     * Set by connectDevice and read by the writer, the GATT callback, startScan and the setters,
     * so most of those guard against null.
     */
    private CSCDevice currentDevice;
    private CSCBLECallBack mCscbleCallback;
    private static int MTU;// mtu value
    private int deviceBattery = 0;
    HashMap<String, List<String>> cmdTempMap = new HashMap<>();

    public boolean isScanning = false;
    /**
     * Set true only on STATE_CONNECTED and false on any disconnect or failed status; sendBLEData
     * drops commands while it is false.
     */
    public boolean isConnected = false;
    private final CSCReceiver mReceiver;

    /**
     * A single thread, so at most one delayed write runs at a time; after destroy shuts it down,
     * no further command can be scheduled.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    // 队列用于存储待发送的命令
    private final Queue<byte[]> commandQueue = new ConcurrentLinkedQueue<>();
    // 标志当前是否有数据正在发送
    private final AtomicBoolean isSending = new AtomicBoolean(false);

    /**
     * Registers a receiver for adapter and location broadcasts whose events come back through
     * locationStateChanged and BLEAdapterStateChanged.
     */
    public CSCBLECore(Context context) {
        mContext = context;
        mBleGattCallback = new BleGattCallback();
        mCscbleScan = CSCBLEScan.getInstance(mContext);
        connectionLiveData = ConnectionStateLiveData.getInstance();
        mReceiver = new CSCReceiver();
        mReceiver.setCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.location.PROVIDERS_CHANGED");
        // From API 33 on, registering a receiver needs an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else
            mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static CSCBLECore getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CSCBLECore.class) {
                if (mInstance == null) {
                    mInstance = new CSCBLECore(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 发送 BLE data
     */
    private void writeCommandToDevice(byte[] command) {
        // Runs on the scheduler thread. If the service is missing the command is dropped, but the
        // flag is released and the queue keeps draining, so one bad write does not stall later
        // commands.
        BluetoothGattService sensorService = currentDevice.getGatt().getService(UUID.fromString("0000FAA0-0000-1000-8000-00805F9B34FB"));
        if (sensorService == null) {
            Log.e(TAG, "sendBLEData: 找不到服务");
            isSending.set(false);
            processCommandQueue();
            return;
        }
        BluetoothGattCharacteristic reportCharacteristic = sensorService.getCharacteristic(UUID.fromString("0000faa1-0000-1000-8000-00805f9b34fb"));
        reportCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE); // 提高发送速度
        reportCharacteristic.setValue(command);
        // The boolean only says whether the write was accepted for sending; it is logged, and the
        // command is not retried either way.
        boolean written = currentDevice.getGatt().writeCharacteristic(reportCharacteristic);
        Log.e(TAG, (written ? "发送操作成功 " : "发送操作失败 ") + BleUtils.parseStringHex(reportCharacteristic.getValue()));
        // The flag is released as soon as writeCharacteristic returns, without waiting for
        // onCharacteristicWrite, so the gap between writes comes from the 10 ms delay alone.
        isSending.set(false);
        processCommandQueue();
    }

    /**
     * Called after every enqueue and after every write. compareAndSet lets only one caller claim
     * the sender. For example, three commands offered at once: the first call claims the flag and
     * schedules command one, the other two calls return, and each finished write reclaims the flag
     * for the next, so they go out about 10 ms apart in order.
     */
    private void processCommandQueue() {
        // 只在队列不空且当前没有发送任务时发送数据
        if (commandQueue.isEmpty() || !isSending.compareAndSet(false, true)) {
            return;
        }
        byte[] nextCommand = commandQueue.poll();
        if (nextCommand != null) {
            // 添加一个 10ms 的延迟，然后发送下一条指令
            sendCommandWithDelay(nextCommand);
        } else {
            isSending.set(false);
        }
    }

    private void sendCommandWithDelay(byte[] command) {
        // The command is written on the scheduler thread, not on the caller's thread.
        scheduler.schedule(()->writeCommandToDevice(command), 10, TimeUnit.MILLISECONDS);
    }


    /**
     * One instance serves every connection, so mtuRetried carries over between connections until a
     * successful MTU exchange resets it.
     */
    public class BleGattCallback extends BluetoothGattCallback {
        private boolean mtuRetried = false;

        /**
         * CountDownTimer needs a Looper, so it is created in onLooperPrepared of a dedicated
         * HandlerThread. Unless device.stopTimer runs first, which the connect, disconnect and
         * failure branches do, onFinish disconnects the GATT after 15 s.
         */
        public void addTimeoutListener(CSCDevice device, BluetoothGatt gatt) {
            device.setGatt(gatt);
            HandlerThread timerThread = new HandlerThread("timeOut") {
                @Override
                public void onLooperPrepared() {

                    CountDownTimer cdTime = new CountDownTimer(TIMEOUT * 1000L, 1000L) {
                        @Override
                        public void onTick(long l) {
                            device.setRunTimer(true);
                        }

                        @Override
                        public void onFinish() {
                            device.stopTimer();
                            gatt.disconnect();
                        }
                    };
                    device.setMyTimer(cdTime);
                    device.getMyTimer().start();
                }
            };
            device.setThread(timerThread);
            device.getThread().start();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A non-success status is handled like a disconnect: the flags reset, LiveData is
            // cleared, the GATT is closed and the timeout is stopped.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e(TAG, "GATT操作失败, status: " + status + ", newState: " + newState);
                isConnected = false;
                isSending.set(false);
                deviceBattery = 0;
                connectionLiveData.setConnected(false);
                connectionLiveData.setDataAnalysis(false);
                connectionLiveData.clearDeviceData();
                // After close this BluetoothGatt cannot be reused; a new connectDevice call is
                // needed.
                gatt.close();
                if (null != currentDevice) {
                    currentDevice.stopTimer();
                }
            } else {
                // 如果 GATT 操作成功，处理连接状态
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (null != currentDevice) {
                        currentDevice.setGatt(gatt);
                        // Stopping the timer here keeps the 15 s timeout from disconnecting an
                        // established link.
                        currentDevice.stopTimer();
                    }
                    isConnected = true;
                    Log.e(TAG, "===========: 此时收到连接成功的回调");
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH); // 请求高优先级连接
                    connectionLiveData.setConnected(true);
                    // Continues the setup chain in onServicesDiscovered; commands are accepted
                    // from here on, because isConnected is already true.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.w(TAG, "连接断开");
                    isConnected = false;
                    isSending.set(false);
                    deviceBattery = 0;
                    connectionLiveData.setConnected(false);
                    connectionLiveData.setDataAnalysis(false);
                    connectionLiveData.clearDeviceData();
                    gatt.close();
                    if (null != currentDevice) {
                        currentDevice.stopTimer();
                    }
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String data = BleUtils.parseStringHex(characteristic.getValue());
            Log.d(TAG, "收到数据: " + data);
            // Exactly 116 characters from parseStringHex marks a full configuration frame; a parse
            // error only drops that frame and keeps any earlier mBLEData.
            if (data.length() == 116) { // full data
                try {
                    mBLEData = BLEData.parseTotalHexData(data);
                    Log.d("Config", "Beat Num: " + mBLEData.beatNum);
                    Log.d("Config", "Percussion Style: " + mBLEData.percussionStyle);
                    Log.d("Config", "Firmware Version: " + mBLEData.version);
                    connectionLiveData.setBleData(mBLEData);
                    connectionLiveData.setFirmwareVersion(mBLEData.version);
                } catch (Exception e) {
                    // A parse failure is logged and the frame is dropped.
                    Log.e(TAG, "parseTotalHexData failed", e);
                }
            } else if (characteristic.getValue().length == 3 && mBLEData != null) { // data analysis
                // 3-byte frames go to the stored BLEData and raise the data-analysis flag only
                // after a full frame has arrived; before that, at the branch below, a fresh
                // BLEData handles them and the flag is left alone.
                connectionLiveData.setDataAnalysis(true);
                mBLEData.dataAnalysis(characteristic.getValue(), mCscbleCallback);
            } else if (characteristic.getValue().length == 3) { // sync
                new BLEData().dataAnalysis(characteristic.getValue(), mCscbleCallback);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String data = BleUtils.parseStringHex(characteristic.getValue());
            Log.d(TAG, "写数据成功: " + data);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The first failure retries at 247 and the second disconnects. For example, 517
            // rejected leads to a request for 247; if 247 is also rejected, the link is dropped.
            if (BluetoothGatt.GATT_SUCCESS != status) {
                if (!mtuRetried) {
                    // 首次失败时以 MTU=247 重试一次
                    mtuRetried = true;
                    Log.w(TAG, "MTU协商失败(status=" + status + ")，降级重试MTU=247");
                    gatt.requestMtu(247);
                    return;
                }
                Log.e(TAG, "MTU协商重试仍失败, status: " + status + "，断开连接");
                gatt.disconnect();
                return;
            }
            // Reset so that a later negotiation gets its own single retry.
            mtuRetried = false;
            MTU = mtu;
            // Notification setup comes only after a good MTU; a false result disconnects, and
            // success continues in onDescriptorWrite.
            if (!BleUtils.enableNotify(gatt)) {
                Log.e(TAG, "enableNotify 返回false，断开连接");
                gatt.disconnect();
            } else {
                Log.d(TAG, "执行enableNotify");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (BluetoothGatt.GATT_SUCCESS != status) {
                Log.e(TAG, "服务发现失败, status: " + status);
                gatt.disconnect();
                return;
            }

            // 打印所有支持的服务和特征值（树形结构）
            for (BluetoothGattService service : gatt.getServices()) {
                Log.d(TAG, "┌ 服务: " + service.getUuid().toString());
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    Log.d(TAG, "│  特性: " + characteristic.getUuid().toString() + " [properties=0x" + Integer.toHexString(characteristic.getProperties()) + "]");
                }
                Log.d(TAG, "└────────────────────");
            }

            // 非目标设备直接断开
            if (BleUtils.getOTATypeForService(gatt.getServices())) {
                // OTA support is published before the MTU step, so observers see it even if the
                // later setup fails.
                boolean otaSupported = BleUtils.hasOtaService(gatt.getServices());
                connectionLiveData.setOtaSupported(otaSupported);
                Log.d(TAG, "设备OTA支持: " + otaSupported);
                gatt.requestMtu(517);
            } else {
                Log.e(TAG, "非目标设备，断开连接");
                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // A successful descriptor write is the last setup step, and code 10005 tells the
            // callback the link is ready.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "Descriptor write successful，enableNotify 成功");
                bleAdapterNotify(10005, "已经准备好", "");
            } else {
                Log.e(TAG, "Descriptor write failed, status: " + status + ",手动断开");
                gatt.disconnect();
            }
        }
    }

    /**
     * Does nothing when no callback is set. This class sends codes 10001 to 10005 for adapter,
     * location and ready events.
     */
    public void bleAdapterNotify(int code, String content, String data) {
        if (mCscbleCallback != null) {
            mCscbleCallback.bleAdapterNotify(code, content, data);
        }

    }

    /**
     * 发送 BLE Command test-----
     */
    public void sendBLECmd(BluetoothGatt gatt, String command) {
        // 为每个设备单独记录发送指令
        String deviceAddr = gatt.getDevice().getAddress();
        List<String> listCmd = cmdTempMap.get(deviceAddr);
        if (listCmd == null) {
            listCmd = new ArrayList<>();
        }
        listCmd.add(command);
        cmdTempMap.put(deviceAddr, listCmd);
        if (listCmd.size() > 1) {
            Log.d(TAG, "sendSHBCmd: Waiting");
        }
    }

    /**
     * A null command or a disconnected state is logged and dropped, not queued, so nothing sent
     * before the link is up is replayed later.
     */
    public void sendBLEData(byte[] command) {
        if ( command == null) {
            Log.w(TAG, "sendBLEData: command is null");
            return;
        }
        if ( !isConnected) {
            Log.d(TAG, "sendBLEData: isConnected is false");
            return;
        }
        // 将命令加入队列
        commandQueue.offer(command);
        processCommandQueue();
    }

    public void cancelALl() {
        // Goes through the same queue and checks as any other command, so it is dropped while
        // disconnected.
        sendBLEData(new byte[]{(byte) 0xF0, 0x09, (byte) 0xFF});
    }

    /**
     * Set and register an adapter status callback method.
     */
    public void setCallback(CSCBLECallBack cscbleCallback) {
        mCscbleCallback = cscbleCallback;
    }

    // Method to connect to a CSC device
    public void connectDevice(CSCDevice device) {
        connectDevice(device, mContext);
    }

    /**
     * Connects directly (autoConnect false) over LE on the 1M PHY and starts the 15 s timeout at
     * once. It replaces currentDevice without disconnecting the previous one.
     */
    public void connectDevice(CSCDevice device, Context context) {
        currentDevice = device;
        BluetoothGatt GATT = currentDevice.getDevice().connectGatt(context, false, mBleGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
        mBleGattCallback.addTimeoutListener(device, GATT);
    }

    public CSCDevice getDevice() {
        return currentDevice;
    }

    public void startScan() {
        if (!isScanning) {
            // isConnected is cleared at once, before the disconnect callback arrives, so
            // sendBLEData stops accepting commands right away.
            if (isConnected) {
                currentDevice.getGatt().disconnect();
                isConnected = false;
            }
            // Takes the scanner's result, so a refused start leaves isScanning false and a later
            // startScan can try again.
            isScanning = mCscbleScan.startScan();
        } else
            Log.d(TAG, "已经在扫描中~");
    }

    public void stopScan() {
        if (isScanning) {
            isScanning = false;
            mCscbleScan.stopScan();
        }
    }

    public void disconnectDevice() {
        // Only asks for a disconnect; the reset and close happen in onConnectionStateChange.
        if (isConnected && currentDevice != null && currentDevice.getGatt() != null) {
            Log.d(TAG, "手动断开设备连接");
            currentDevice.getGatt().disconnect();
        }
    }


    /**
     * Unregister the status broadcast registered in the core library.
     */
    public void destroy() {
        // Unregistering a receiver that is not registered throws, so a repeated destroy only logs
        // a warning.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Log.w(TAG, "unregisterReceiver failed", e);
        }
        // shutdownNow drops any write still waiting in the scheduler.
        scheduler.shutdownNow();
    }

    //region Observe device state parameters
    public LiveData<Boolean> getConnectionState() {
        return connectionLiveData.getIsConnected();
    }

    public LiveData<Boolean> getDataAnalysis() {
        return connectionLiveData.getIsDataAnalysis();
    }

    public LiveData<Integer> getBattery() {
        return connectionLiveData.getBattery();
    }

    public LiveData<Integer> getFirmwareVersion() {
        return connectionLiveData.getFirmwareVersion();
    }

    public LiveData<BLEData> getBleData() {
        return connectionLiveData.getBleData();
    }

    public LiveData<Boolean> getOtaSupported() {
        return connectionLiveData.getOtaSupported();
    }
    //endregion

    //region location being turned on and off, bluetooth being turned on and off
    @Override
    public void locationStateChanged(boolean enabled) {
        // Turning location off clears isScanning without calling stopScan.
        if (!enabled) {
            bleAdapterNotify(10003, "手机定位已关闭！", "");
            isScanning = false;
        } else {
            bleAdapterNotify(10004, "手机定位已打开！", "");
        }
    }

    @Override
    public void BLEAdapterStateChanged(int state) {
        // Intermediate adapter states such as turning on or off are ignored.
        if (state == BluetoothAdapter.STATE_OFF) {
            bleAdapterNotify(10001, "手机蓝牙已关闭！", "");
            isScanning = false;
        } else if (state == BluetoothAdapter.STATE_ON) {
            bleAdapterNotify(10002, "手机蓝牙已打开！", "");
        }
    }
    //endregion

    public void setDeviceSN(String sn) {
        if (null != currentDevice) {
            currentDevice.setSn(sn);
        }
    }

    /**
     * Ignored when no device has been connected; otherwise the value is stored on the device and
     * published to observers.
     */
    public void setDeviceBattery(int battery) {
        if (null != currentDevice) {
            currentDevice.setBattery(battery);
            connectionLiveData.setBattery(battery);
        }
    }

    public void setBLEScanCallback(CSCBLEScanCallback scanCallback) {
        mCscbleScan.setScanCallback(scanCallback);
    }
}
