/*
 * Holds Bluetooth device state as LiveData for screens to share, plus two five-sample averaging
 * buffers. Many fields are aliases of another field, so a write through one name reaches observers
 * of every name bound to the same object. The constructor seeds tone, speed and single-tone mode
 * from SharedPreferences through SPUtils using postValue. toBatteryLevel only returns its average,
 * while averageLevel also posts its average to level.
 */
package com.daltafen.guitar_android.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltafen.guitar_android.ble.BLEData;
import com.daltafen.guitar_android.utils.SPUtils;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;

/**
 * 共享BLE ViewModel，保存蓝牙设备相关状态
 */
public class SharedBleViewModel extends AndroidViewModel {
    // 连接状态
    public final MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);
    // 扫描状态
    public final MutableLiveData<Boolean> isScanning = new MutableLiveData<>(false);
    // 绑定状态
    public final MutableLiveData<Boolean> isBound = new MutableLiveData<>(false);
    // 通知监听状态
    public final MutableLiveData<Boolean> isNotifying = new MutableLiveData<>(false);
    // 连接的设备
    public final MutableLiveData<BluetoothDevice> device = new MutableLiveData<>();
    // 当前设备名称
    public final MutableLiveData<String> deviceName = new MutableLiveData<>("");
    // 音调
    public final MutableLiveData<Integer> tone = new MutableLiveData<>();
    // 速度
    public final MutableLiveData<Integer> speed = new MutableLiveData<>();
    // 扫描到的设备列表
    public final MutableLiveData<List<BluetoothDevice>> scanResults = new MutableLiveData<>();
    // 连接状态（桥接层写入 connectionState，页面观察 isConnected，为同一对象）
    public final MutableLiveData<Boolean> connectionState = isConnected;
    // 错误信息
    public final MutableLiveData<Throwable> lastError = new MutableLiveData<>();
    
    // 音量级别LiveData
    public final MutableLiveData<Integer> level = new MutableLiveData<>(0);
    
    // 单音模式状态
    public final MutableLiveData<Boolean> singleTone = new MutableLiveData<>(false);
    
    // 设备静音状态
    public final MutableLiveData<Boolean> isMuted = new MutableLiveData<>(false);
    
    // 设备音量状态
    public final MutableLiveData<Integer> volume = new MutableLiveData<>(0);
    
    // 录音状态
    public final MutableLiveData<Boolean> isRecording = new MutableLiveData<>(false);
    
    // 调节范围限制
    public final MutableLiveData<Integer> minTone = new MutableLiveData<>(0);
    /**
     * All range bounds start at 0, so until they are set, each min equals its max.
     */
    public final MutableLiveData<Integer> maxTone = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> minSpeed = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> maxSpeed = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> minLevel = new MutableLiveData<>(0);
    
    // 原始测量数据
    public final MutableLiveData rawData = new MutableLiveData<>();
    
    // 正在连接（扫描页写入 connecting，桥接层写入 isConnecting，为同一对象）
    public final MutableLiveData<Boolean> isConnecting = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> connecting = isConnecting;
    // 已发现设备缓存，断开时清空
    public final HashMap<String, BluetoothDevice> deviceCache = new HashMap<>();
    // 设备就绪、数据上报、数据解析状态
    public final MutableLiveData<Boolean> deviceReady = new MutableLiveData<>(false);
    public final MutableLiveData<BLEData> bleData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataAnalysis = new MutableLiveData<>(false);
    // 电量
    public final MutableLiveData<Integer> batteryLevel = new MutableLiveData<>(0);
    /**
     * battery and batteryState are the same object as batteryLevel. Nothing in this class writes
     * to it; toBatteryLevel only computes a value for a caller to post.
     */
    public final MutableLiveData<Integer> battery = batteryLevel;
    public final MutableLiveData<Integer> batteryState = batteryLevel;
    // 音调、速度、音量上报（页面观察的名称为同一对象）
    public final MutableLiveData<Integer> toneData = tone;
    public final MutableLiveData<Integer> toneState = tone;
    public final MutableLiveData<Integer> speedData = speed;
    public final MutableLiveData<Integer> tempoState = speed;
    /**
     * volumeData carries a String and is a different object from the Integer volume field above.
     * volumeState is its alias.
     */
    public final MutableLiveData<String> volumeData = new MutableLiveData<>();
    public final MutableLiveData<String> volumeState = volumeData;
    // 单音数据、按键、硅胶拨片上报
    public final MutableLiveData<String> monophonicData = new MutableLiveData<>();
    public final MutableLiveData<String> keyPress = new MutableLiveData<>();
    /**
     * noteLiveData and chordEvent are both keyPress itself, and chordLiveData and beatEvent below
     * are both siliconePaddle. keyPressDown is a separate object.
     */
    public final MutableLiveData<String> noteLiveData = keyPress;
    public final MutableLiveData<String> chordEvent = keyPress;
    public final MutableLiveData<String> siliconePaddle = new MutableLiveData<>();
    public final MutableLiveData<String> chordLiveData = siliconePaddle;
    public final MutableLiveData<String> beatEvent = siliconePaddle;
    public final MutableLiveData<String> keyPressDown = new MutableLiveData<>();
    // 当前音符序号、品位
    public final MutableLiveData<Integer> noteIndex = new MutableLiveData<>();
    public final MutableLiveData<Integer> fret = new MutableLiveData<>();
    // 设备信息、和弦、鼓状态
    public final MutableLiveData deviceInfo = new MutableLiveData<>();
    public final MutableLiveData chordState = new MutableLiveData<>();
    public final MutableLiveData drumState = new MutableLiveData<>();
    // 麦克风：是否支持、能力位、静音、音量、混响、回声、配对在线、版本、状态
    public final MutableLiveData<Boolean> micSupported = new MutableLiveData<>(false);
    /**
     * Each alias below shares one object with the mic field just before it. For example,
     * monitoringLiveData reflects micSupported and harmonyLiveData reflects micMuted.
     * micMuteState, micVersion and micStatus have no alias.
     */
    public final MutableLiveData<Boolean> monitoringLiveData = micSupported;
    public final MutableLiveData<Integer> micFeatures = new MutableLiveData<>();
    public final MutableLiveData<Integer> capability = micFeatures;
    public final MutableLiveData<Boolean> micMuted = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> harmonyLiveData = micMuted;
    public final MutableLiveData<Integer> micMuteState = new MutableLiveData<>();
    public final MutableLiveData<Integer> micVolume = new MutableLiveData<>();
    public final MutableLiveData<Integer> micVolumeLevel = micVolume;
    public final MutableLiveData<Integer> micReverb = new MutableLiveData<>();
    public final MutableLiveData<Integer> reverbLevel = micReverb;
    public final MutableLiveData<Integer> micEcho = new MutableLiveData<>();
    public final MutableLiveData<Integer> echoLevel = micEcho;
    public final MutableLiveData<Integer> pairingOnlineStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> pairedOnline = pairingOnlineStatus;
    public final MutableLiveData<Integer> micVersion = new MutableLiveData<>();
    public final MutableLiveData<Integer> micStatus = new MutableLiveData<>();

    // 用于音量级别平滑处理的缓冲区，保存最近5个值
    public final ArrayDeque<Integer> recentValues = new ArrayDeque<>(5);
    
    /**
     * Field initializers run before this body, including recentBatteryValues, which is declared
     * after the constructor.
     */
    public SharedBleViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>("");
        
        // 从SP读取默认值
        int defaultTone = SPUtils.getInstance().preferences.getInt("tone", 0);
        // Missing keys fall back to tone 0, speed 40 and single tone off.
        int defaultSpeed = SPUtils.getInstance().preferences.getInt("speed", 40);
        boolean defaultSingleTone = SPUtils.getInstance().preferences.getBoolean("single_tone", false);
        
        // 设置默认值
        tone.postValue(defaultTone);
        // postValue means the values arrive only when the posted task runs. Until then tone and
        // speed hold no value and getValue returns null, while singleTone reads its initial false.
        speed.postValue(defaultSpeed);
        singleTone.postValue(defaultSingleTone);
    }
    
    // 电量平滑处理的缓冲区，保存最近5个值
    private final ArrayDeque<Integer> recentBatteryValues = new ArrayDeque<>(5);

    /**
     * 电量上报换算为电量级别（0-100，取最近5次的平均）
     */
    public final int toBatteryLevel(int rawBattery) {
        // Clamping maps, for example, 120 to 100 and -5 to 0 before the value enters the window.
        int safeBattery = Math.max(0, Math.min(100, rawBattery));
        // The deque's constructor argument is only an initial capacity. This size check is what
        // caps the window at five entries, evicting the oldest first.
        if (recentBatteryValues.size() >= 5) {
            recentBatteryValues.pollFirst();
        }
        recentBatteryValues.addLast(safeBattery);
        int sum = 0;
        for (Integer value : recentBatteryValues) {
            sum += value;
        }
        // Integer division truncates. It never divides by zero because a value was just added. For
        // example, a window of 80, 90 and 95 sums to 265 and returns 88.
        return sum / recentBatteryValues.size();
    }

    /**
     * 应用平滑处理算法计算音量级别
     * @param rawLevel 原始音量级别
     * @return 平滑处理后的音量级别
     */
    public final int averageLevel(int rawLevel) {
        // 确保原始值在0-100范围内
        int safeLevel = Math.max(0, Math.min(100, rawLevel));
        
        // 将新值添加到缓冲区
        if (recentValues.size() >= 5) {
            recentValues.pollFirst(); // 移除最旧的值
        }
        recentValues.addLast(safeLevel); // 添加新值
        
        // 计算平均值
        int sum = 0;
        for (Integer value : recentValues) {
            sum += value;
        }
        // Example: with 10, 20, 30, 40 and 50 stored, a new 100 evicts 10, which gives a sum of
        // 240 and an average of 48.
        int avgLevel = sum / recentValues.size();
        
        // 更新LiveData
        level.postValue(avgLevel);
        
        // The same average is posted to level and returned. The caller gets it at once, while
        // level observers see it once the post is dispatched.
        return avgLevel;
    }
}
