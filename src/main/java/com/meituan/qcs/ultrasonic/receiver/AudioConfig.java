/*
 * Describes a PCM capture format. The no-argument constructor gives mono, 16-bit, two bytes per
 * sample at defaultSampleRate, and the copy constructor copies all four fields from another
 * config.
 */
package com.meituan.qcs.ultrasonic.receiver;

/**
 * @des 录音配置
 */
public final class AudioConfig {
    public int channelCount;
    public int sampleRate;
    public int bitDepth;
    public int bytesPerSample;

    /**
     * Read only when a config is constructed, so changing it affects configs created afterwards,
     * not existing ones.
     */
    public static int defaultSampleRate = 48000;

    public AudioConfig(AudioConfig other) {
        this.channelCount = other.channelCount;
        this.sampleRate = other.sampleRate;
        this.bitDepth = other.bitDepth;
        this.bytesPerSample = other.bytesPerSample;
    }

    public AudioConfig() {
        this.channelCount = 1;
        this.sampleRate = defaultSampleRate;
        this.bitDepth = 16;
        // bytesPerSample is set alongside bitDepth rather than derived from it; at these defaults
        // one second of audio is 48000 × 1 × 2 = 96000 bytes.
        this.bytesPerSample = 2;
    }
}
