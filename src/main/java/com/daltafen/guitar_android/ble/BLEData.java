/*
 * Holds a mutable snapshot of device settings and keeps it up to date from two input paths.
 * parseTotalHexData builds a fresh instance from a full hex dump by reading fixed-width
 * little-endian fields in a set order. dataAnalysis patches an existing instance from 3-byte
 * MIDI-style messages and passes selected events to a CSCBLECallBack as numeric codes with string
 * payloads. Both paths turn raw integers into the nested enums: DataGroupID by its explicit value,
 * Instrument_Channel_Typ by ordinal position. All state lives in public fields, so callers read
 * results straight from the object.
 */
package com.daltafen.guitar_android.ble;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class BLEData {
    /**
     * Clamp bounds for the tempo set by function 0x07 in dataAnalysis; values outside 40..180 are
     * pulled to the nearest bound, not rejected.
     */
    private static final int MIN_BEAT = 40;
    private static final int MAX_BEAT = 180;

    public short risingFallingTone;             // 音调升降
    /**
     * Two-slot arrays are indexed by the channel nibble in dataAnalysis, so only channels 0 and 1
     * are stored; higher channels are logged and dropped.
     */
    public DataGroupID[] pickStyle = new DataGroupID[2];             // 拨弦风格
    public DataGroupID[] percussionStylePick = new DataGroupID[2];   // 鼓机风格
    public byte[] bassSwitchPick = new byte[2];               // 贝斯拨片
    public Instrument_Channel_Typ[] instrumentCh = new Instrument_Channel_Typ[2]; // 乐器通道
    public Instrument_Channel_Typ monophonicInstrumentCn; // 单音乐器
    public byte percussionStyle;                // 鼓风格
    public byte bassStyle;                      // 贝斯风格
    /**
     * Sixteen entries match the 4-bit channel nibble (0..15), so the controller-7 path can index
     * this array without a bounds check.
     */
    public byte[] chVolume = new byte[16];                     // 16个通道音量
    public int beatNum;                         // 节拍速度
    public byte bassChSwitchStatus;             // 贝斯通道开关
    public byte guChSwitchStatus;               // 吉他通道开关
    public short version;

    /**
     * Field order defines the wire layout: short, 2 ints, 2 ints, 2 bytes, 3 ints, 2 bytes, 16
     * bytes, int, 2 bytes, short, which is 58 bytes (116 hex chars). Fewer bytes make a ByteBuffer
     * read throw BufferUnderflowException, and trailing bytes are ignored. Reordering any read
     * shifts every later field.
     */
    public static BLEData parseTotalHexData(String hexString) {
        byte[] bytes = BleUtils.hexStringToByteArray(hexString);
        // Little-endian order means the bytes 01 00 read back as the short 1, not 256.
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        BLEData bleData = new BLEData();

        bleData.risingFallingTone = buffer.getShort();
        int pickStyleValue0 = buffer.getInt();
        Log.d("BLEData", "parseTotalHexData: pickStyle[0] raw value=" + pickStyleValue0);
        // An unmapped value is stored as null rather than rejected, so later readers of pickStyle
        // must allow for null entries.
        bleData.pickStyle[0] = DataGroupID.fromValue(pickStyleValue0);
        if (bleData.pickStyle[0] == null) {
            Log.w("BLEData", "parseTotalHexData: pickStyle[0] is null for value=" + pickStyleValue0);
        }
        
        int pickStyleValue1 = buffer.getInt();
        Log.d("BLEData", "parseTotalHexData: pickStyle[1] raw value=" + pickStyleValue1);
        bleData.pickStyle[1] = DataGroupID.fromValue(pickStyleValue1);
        if (bleData.pickStyle[1] == null) {
            Log.w("BLEData", "parseTotalHexData: pickStyle[1] is null for value=" + pickStyleValue1);
        }

        // Unlike pickStyle, these lookups are not logged, so an unmapped value turns into a silent
        // null.
        bleData.percussionStylePick[0] = DataGroupID.fromValue(buffer.getInt());
        bleData.percussionStylePick[1] = DataGroupID.fromValue(buffer.getInt());
        // Reads exactly bassSwitchPick.length (2) bytes into the existing array.
        buffer.get(bleData.bassSwitchPick);
        // These ints are ordinals, not DataGroupID values; see instrumentFromValue for the range
        // rule.
        bleData.instrumentCh[0] = instrumentFromValue(buffer.getInt());
        bleData.instrumentCh[1] = instrumentFromValue(buffer.getInt());
        bleData.monophonicInstrumentCn = instrumentFromValue(buffer.getInt());
        bleData.percussionStyle = buffer.get();
        bleData.bassStyle = buffer.get();
        buffer.get(bleData.chVolume);
        bleData.beatNum = buffer.getInt();
        bleData.bassChSwitchStatus = buffer.get();
        bleData.guChSwitchStatus = buffer.get();
        bleData.version = buffer.getShort();
        return bleData;
    }

    /**
     * Maps an ordinal to a constant, or returns null when it is out of range. With 11 constants, 0
     * gives the first constant, 10 gives MIDI_PROG_MAX_CH, and 11 or any negative value gives
     * null.
     */
    private static Instrument_Channel_Typ instrumentFromValue(int value) {
        Instrument_Channel_Typ[] types = Instrument_Channel_Typ.values();
        return (value >= 0 && value < types.length) ? types[value] : null;
    }

    /**
     * Accepts only exactly 3 bytes: a status byte (high nibble mode, low nibble channel), then two
     * data bytes. Null or any other length returns at once with no change. The callback may be
     * null; fields are still updated in that case.
     */
    public void dataAnalysis(byte[] data, CSCBLECallBack bleCallBack) {
        if (data == null || data.length != 3) return;

        // Example: status 0x93 gives channel 3 and mode 0x90.
        int c = (data[0] & 0x0F); // 通道
        int m = data[0] & 0xF0;    // 模式
        // Masking with 0xFF undoes Java's signed byte, so (byte)0xC8, which is -56, becomes 200.
        int p = data[1] & 0xFF;     // 音高
        int v = data[2] & 0xFF;     // 力度

        switch (m) {
            // Only the velocity is forwarded; the channel and pitch are dropped.
            case 0x90: // 按下力度
                if (bleCallBack != null) {
                    bleCallBack.bleAdapterNotify(11007, "收到力度数据", String.valueOf(v));
                }
                break;
            case 0x80: // 乐器松开
                Log.d("BleData", String.format("乐器松开:%d,音值:%d,力度:%d", c, p, v));
                break;
            case 0xB0: // 通道音量
                // Only controller number 7 changes a volume; other controller numbers in mode 0xB0
                // are ignored.
                if (p == 0x07) {
                    chVolume[c] = (byte) v;
                }
                break;
            case 0xF0: // 功能
                // In function messages the second byte picks the feature and the third is its
                // argument; feature numbers not listed fall through with no effect.
                switch (p) {
                    case 0x00: // 单音乐器
                        // v can be 0..255 but only 0..10 map to a constant, so most values are
                        // logged and leave the field unchanged.
                        Instrument_Channel_Typ instrument = instrumentFromValue(v);
                        if (instrument == null) {
                            Log.w("BleData", "单音乐器越界：" + v);
                            break;
                        }
                        monophonicInstrumentCn = instrument;
                        Log.d("BleData", "同步单音：" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11001, "收到单音数据", String.valueOf(v));
                        }
                        break;
                    case 0x01: // 鼓机风格
                        // Accepts 0x28..0x38. The bass style is derived by the same offset into
                        // the BASS block: v=0x2A gives offset 2, so bassStyle = 0x3C+2 = 0x3E
                        // (G_STYLE_BASS_03). This relies on both blocks being 17 consecutive
                        // values.
                        if ((v >= DataGroupID.G_STYLE_G_01.getValue() && v <= DataGroupID.G_STYLE_G_17.getValue())) {
                            percussionStyle = (byte) v;
                            int bassStyleSire = v - DataGroupID.G_STYLE_G_01.getValue();
                            bassStyle = (byte) (DataGroupID.G_STYLE_BASS_01.getValue() + bassStyleSire);
                            Log.d("BleData", "鼓风格设置：" + percussionStyle + "," + bassStyle);
                        } else {
                            Log.w("BleData", "鼓机风格越界：" + v);
                        }
                        break;
                    case 0x02: // 拨片风格
                        Log.d("BleData", "FEATURE_PICK_STYLE: ch=" + c + ", argument=" + v);
                        // Only the upper bound is checked here. Values 0x0C..0x13 pass it but have
                        // no constant, so fromValue returns null and they land in the
                        // lookup-failure branch.
                        if (v <= DataGroupID.DATA_STYLE_JZ_12.getValue()) {
                            DataGroupID pickId = DataGroupID.fromValue(v);
                            if (c >= pickStyle.length) {
                                Log.w("BleData", "拨片通道越界：ch=" + c);
                            } else if (pickId != null) {
                                pickStyle[c] = pickId;
                                Log.d("BleData", (c == 0 ? "前拨片" : "后拨片") + "风格：" + v + "," + pickId);
                            } else {
                                Log.w("BleData", "拨片风格枚举查找失败：argument=" + v);
                            }
                        } else {
                            Log.w("BleData", "拨片风格越界：" + v);
                        }
                        break;
                    case 0x03: // 前/后鼓机风格
                        // Same range check and offset rule as feature 0x01, plus a per-channel
                        // slot. Both features write the shared percussionStyle and bassStyle, so
                        // whichever message arrives last wins.
                        if (v < DataGroupID.G_STYLE_G_01.getValue() || v > DataGroupID.G_STYLE_G_17.getValue()) {
                            Log.w("BleData", "03鼓机风格越界：" + v);
                            break;
                        }
                        if (c >= percussionStylePick.length) {
                            Log.w("BleData", "03鼓机通道越界：ch=" + c);
                            break;
                        }
                        percussionStylePick[c] = DataGroupID.fromValue(v);
                        percussionStyle = (byte) v;
                        int bassStyleSire1 = v - DataGroupID.G_STYLE_G_01.getValue();
                        bassStyle = (byte) (DataGroupID.G_STYLE_BASS_01.getValue() + bassStyleSire1);
                        Log.d("BleData", (c == 0 ? "前" : "后") + "鼓机风格:" + v);
                        break;
                    case 0x04: // 总音量
                        // Values above 100 are capped, e.g. 150 becomes 100; nothing is stored,
                        // only forwarded.
                        int v4 = v > 100 ? 100 : v;
                        Log.d("BleData", "乐器总音量:" + v4);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11002, "收到音量数据", String.valueOf(v4));
                        }
                        break;
                    case 0x05: // 音乐音量
                        // The capped value is only logged; no field or callback receives it.
                        int v5 = v > 100 ? 100 : v;
                        Log.d("BleData", "音乐音量:" + v5);
                        break;
                    case 0x06: // 音调
                        // Only 0..11 are accepted; anything larger is dropped without a log line.
                        if (v < 12) {
                            risingFallingTone = (short) v;
                            Log.d("BleData", "音调:" + v);
                            if (bleCallBack != null) {
                                bleCallBack.bleAdapterNotify(11003, "收到音调数据", String.valueOf(v));
                            }
                        }
                        break;
                    case 0x07: // 节拍速度
                        // Example: 30 becomes 40, 200 becomes 180, 120 stays 120.
                        int v7 = v < MIN_BEAT ? MIN_BEAT : v;
                        v7 = v7 > MAX_BEAT ? MAX_BEAT : v7;
                        beatNum = v7;
                        Log.d("BleData", "节拍速度:" + v7);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11004, "收到节拍数据", String.valueOf(v7));
                        }
                        break;
                    case 0x08: // 贝斯拨片
                        // Any argument above 1 collapses to 1, so the stored value is always 0 or
                        // 1.
                        int v8 = v <= 1 ? v : 1;
                        if (c >= bassSwitchPick.length) {
                            Log.w("BleData", "贝斯拨片通道越界：ch=" + c);
                            break;
                        }
                        bassSwitchPick[c] = (byte) v8;
                        break;
                    case 0x0a: // 键盘按键
                        String msg = "收到键盘按键第" + c + "根弦第" + v + "段（24段）";
                        msg += (v == 0 ? "---抬起" : "===按下");
                        Log.d("BleData", msg);
                        if (bleCallBack != null) {
                            // Packs the channel into the high byte and the argument into the low
                            // byte: c=2, v=5 gives 0x205 = 517. A receiver recovers them with >>8
                            // and &0xFF.
                            int keyCode = c << 8 | v;
                            bleCallBack.bleAdapterNotify(11005, msg, String.valueOf(keyCode));
                        }
                        break;
                    case 0x0c: // 硅胶拨片
                        // Reuses msg declared in case 0x0a, which is legal because the whole
                        // switch shares one scope. The string passed to the callback differs from
                        // the logged one, which includes the channel.
                        msg = "收到硅胶拨片";
                        msg += (v == 0 ? "---抬起" : "===按下");
                        Log.d("BleData", "硅胶拨片按下，第" + c + "根弦" + (v == 0 ? "---抬起" : "===按下"));
                        if (bleCallBack != null) {
                            int keyCode = c << 8 | v;
                            bleCallBack.bleAdapterNotify(11006, msg, String.valueOf(keyCode));
                        }
                        break;
                    case 0x0e: // 电量
                        // The raw argument is forwarded unscaled.
                        Log.d("BleData", "电量:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11008, "收到电量数据", String.valueOf(v));
                        }
                        break;
                    case 0x0f: // 单音开关
                        Log.d("BleData", "单音开关:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11009, "收到单音开关结果", String.valueOf(v));
                        }
                        break;
                    case 0x10: // 设备功能上报
                        Log.d("BleData", "设备功能上报:" + v + " (1=带话筒, 0=常规)");
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11010, "话筒支持状态", String.valueOf(v));
                        }
                        break;
                    case 0x11: // 话筒静音控制
                        // From here on the callback codes do not follow feature order: 0x16 sends
                        // 11011 and 0x15 sends 11016.
                        Log.d("BleData", "话筒静音开关:" + v + " (1=开, 0=关)");
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11012, "话筒静音开关", String.valueOf(v));
                        }
                        break;
                    case 0x12: // 话筒音量控制
                        Log.d("BleData", "话筒音量:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11013, "话筒音量", String.valueOf(v));
                        }
                        break;
                    case 0x13: // 话筒混响控制
                        Log.d("BleData", "话筒混响:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11014, "话筒混响", String.valueOf(v));
                        }
                        break;
                    case 0x14: // 话筒回声控制
                        Log.d("BleData", "话筒回声:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11015, "话筒回声", String.valueOf(v));
                        }
                        break;
                    case 0x15: // 配对/在线状态上报
                        // The argument carries two nibbles: v=0x21 gives bind 2 and online 1.
                        // data[2]&0x0F equals v&0x0F. The split values are only logged; the
                        // callback gets the whole byte.
                        int bindState = (v >> 4) & 0x0F;
                        int onlineState = data[2] & 0x0F;
                        Log.d("BleData", "配对在线状态: 绑定=" + bindState + ", 在线=" + onlineState);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11016, "配对在线状态", String.valueOf(v));
                        }
                        break;
                    case 0x16: // 话筒功能能力上报
                        Log.d("BleData", "话筒功能bitmask:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11011, "话筒功能", String.valueOf(v));
                        }
                        break;
                    case 0x17: // 话筒版本
                        Log.d("BleData", "话筒版本:" + v);
                        if (bleCallBack != null) {
                            bleCallBack.bleAdapterNotify(11017, "话筒版本", String.valueOf(v));
                        }
                        break;
                }
                break;
            // Modes other than 0x90, 0x80, 0xB0 and 0xF0 are ignored.
            default:
                break;
        }
    }

    /**
     * Explicit wire values form four blocks with gaps: 0x00–0x0B, 0x14–0x1F, 0x28–0x38 and
     * 0x3C–0x4C. dataAnalysis does arithmetic across the last two blocks, so their lengths and
     * order must stay matched.
     */
    public enum DataGroupID {
        DATA_GROUP_T1(0x00),
        DATA_GROUP_T2(0x01),
        DATA_GROUP_TZ(0x02),
        DATA_GROUP_LG(0x03),
        DATA_GROUP_HEZ(0x04),
        DATA_GROUP_DT(0x05),
        DATA_GROUP_86(0x06),
        DATA_GROUP_GQ_WB(0x07),
        DATA_GROUP_GQ_T1(0x08),
        DATA_GROUP_GQ_T2(0x09),
        DATA_GROUP_GQ_Z1(0x0a),
        DATA_GROUP_GQ_Z2(0x0b),
        DATA_STYLE_JZ_01(0x14),
        DATA_STYLE_JZ_02(0x15),
        DATA_STYLE_JZ_03(0x16),
        DATA_STYLE_JZ_04(0x17),
        DATA_STYLE_JZ_05(0x18),
        DATA_STYLE_JZ_06(0x19),
        DATA_STYLE_JZ_07(0x1a),
        DATA_STYLE_JZ_08(0x1b),
        DATA_STYLE_JZ_09(0x1c),
        DATA_STYLE_JZ_10(0x1d),
        DATA_STYLE_JZ_11(0x1e),
        DATA_STYLE_JZ_12(0x1f),
        G_STYLE_G_01(0x28),
        G_STYLE_G_02(0x29),
        G_STYLE_G_03(0x2a),
        G_STYLE_G_04(0x2b),
        G_STYLE_G_05(0x2c),
        G_STYLE_G_06(0x2d),
        G_STYLE_G_07(0x2e),
        G_STYLE_G_08(0x2f),
        G_STYLE_G_09(0x30),
        G_STYLE_G_10(0x31),
        G_STYLE_G_11(0x32),
        G_STYLE_G_12(0x33),
        G_STYLE_G_13(0x34),
        G_STYLE_G_14(0x35),
        G_STYLE_G_15(0x36),
        G_STYLE_G_16(0x37),
        G_STYLE_G_17(0x38),
        G_STYLE_BASS_01(0x3c),
        G_STYLE_BASS_02(0x3d),
        G_STYLE_BASS_03(0x3e),
        G_STYLE_BASS_04(0x3f),
        G_STYLE_BASS_05(0x40),
        G_STYLE_BASS_06(0x41),
        G_STYLE_BASS_07(0x42),
        G_STYLE_BASS_08(0x43),
        G_STYLE_BASS_09(0x44),
        G_STYLE_BASS_10(0x45),
        G_STYLE_BASS_11(0x46),
        G_STYLE_BASS_12(0x47),
        G_STYLE_BASS_13(0x48),
        G_STYLE_BASS_14(0x49),
        G_STYLE_BASS_15(0x4a),
        G_STYLE_BASS_16(0x4b),
        G_STYLE_BASS_17(0x4c);

        /**
         * Built once in the static block after all constants exist. fromValue looks values up
         * here, so any value not listed returns null.
         */
        private static final Map<Integer, DataGroupID> valueMap = new HashMap<>();

        static {
            for (DataGroupID group : values()) {
                valueMap.put(group.value, group);
            }
        }

        private final int value;

        DataGroupID(int value) {
            this.value = value;
        }

        /**
         * Returns null for unlisted values, e.g. 0x0C or 0x20; callers in this class store or
         * check that null rather than throwing.
         */
        public static DataGroupID fromValue(int value) {
            return valueMap.get(value);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The ordinal position is the value on the wire, decoded by instrumentFromValue; inserting or
     * reordering constants changes how existing data decodes.
     */
    public enum Instrument_Channel_Typ {
        MIDI_PROG_STEEL_ACOUSTIC_GUITA_CH,
        MIDI_PROG_DISTORTION_GUITAR_CH,
        MIDI_PROG_ACOUSTIC_BASS_CH,
        MIDI_PROG_PERCUSSION_01_CH,
        MIDI_PROG_PERCUSSION_02_CH,
        MIDI_PROG_PERCUSSION_03_CH,
        MIDI_PROG_PERCUSSION_04_CH,
        MIDI_PROG_Bright_Acoustic_Piano_CH,
        MIDI_PROG_JAZZ_ELECTRIC_GUITA_CH,
        MIDI_PROG_PERCUSSION_STANDARD_CH,
        MIDI_PROG_MAX_CH
    }
}
