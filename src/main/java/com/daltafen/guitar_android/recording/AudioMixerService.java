/*
 * Holds the mixing settings as a MixingConfig of five integer volumes: master at 80, and drum,
 * bass, strum and piano at 70. The config compares and hashes by value.
 */
package com.daltafen.guitar_android.recording;

/**
 * AudioMixerService - 音频混合服务
 */
public class AudioMixerService {

    /**
     * 混音配置类
     */
    public static class MixingConfig {
        // 主音量（默认 80）
        public int masterVolume = 80;

        // 鼓音量（默认 70）
        public int drumVolume = 70;

        // 贝斯音量（默认 70）
        public int bassVolume = 70;

        // 扫弦音量（默认 70）
        public int strumVolume = 70;

        // 钢琴音量（默认 70）
        public int pianoVolume = 70;

        // equals和hashCode方法
        @Override
        public final boolean equals(Object obj) {
            // Equality covers all five volumes and hashCode hashes the same five, so any new
            // volume field must be added to both.
            if (this == obj) return true;
            // The exact-class check makes a subclass instance never equal to a plain MixingConfig.
            if (obj == null || getClass() != obj.getClass()) return false;
            MixingConfig that = (MixingConfig) obj;
            return masterVolume == that.masterVolume &&
                drumVolume == that.drumVolume && bassVolume == that.bassVolume &&
                strumVolume == that.strumVolume && pianoVolume == that.pianoVolume;
        }

        @Override
        public final int hashCode() {
            return java.util.Objects.hash(masterVolume, drumVolume,
                bassVolume, strumVolume, pianoVolume);
        }
    }

    /**
     * Starts null; no default MixingConfig is created here.
     */
    public MixingConfig mixingConfig;

}
