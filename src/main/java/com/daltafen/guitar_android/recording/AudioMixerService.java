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
        public int mainVolume = 80;

        // 背景音音量（默认 70）
        public int musicVolume = 70;

        // 配音音量（默认 70）
        public int voiceVolume = 70;

        // 特效音量（默认 70）
        public int effectVolume = 70;

        // 伴奏音量（默认 70）
        public int overlayVolume = 70;

        // equals和hashCode方法
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            MixingConfig that = (MixingConfig) obj;
            // Equality covers all five volumes. Any field added must go into both equals and
            // hashCode to keep them consistent.
            return mainVolume == that.mainVolume &&
                musicVolume == that.musicVolume && voiceVolume == that.voiceVolume &&
                effectVolume == that.effectVolume && overlayVolume == that.overlayVolume;
        }

        @Override
        public final int hashCode() {
            return java.util.Objects.hash(mainVolume, musicVolume,
                voiceVolume, effectVolume, overlayVolume);
        }
    }

    /**
     * Not assigned here, so it stays null until set.
     */
    public MixingConfig mixingConfig;

}
