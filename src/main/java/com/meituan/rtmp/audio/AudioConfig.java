/*
 * Holds audio capture and encoding settings that are built through the nested Builder. The Builder
 * starts from the DEFAULT_ constants and its setters chain. build() resolves captureSampleRate,
 * and then the AudioConfig constructor copies every field through the Builder's static getters.
 * getDefault() takes that same path with no setters called. Methods with a PatchProxy check first
 * offer the call to PatchProxy through quickRedirect, each class through its own field.
 */
package com.meituan.rtmp.audio;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.RtmpLog;

public final class AudioConfig {
    public static ChangeQuickRedirect quickRedirect;

    public static final int DEFAULT_AUDIO_SOURCE = 1;

    /**
     * Used as bitRate when setBitRate is not called: 32 * 1024 = 32768.
     */
    public static final int DEFAULT_BIT_RATE = 32 * 1024;

    public static final int DEFAULT_CHANNEL_CONFIG = 2;
    public static final boolean DEFAULT_STEREO = false;
    public static final int DEFAULT_SAMPLE_RATE = 16000;
    public static final int HIGH_SAMPLE_RATE = 48000;

    //采样率
    public int sampleRate;
    public int audioSource;
    //声道配置
    public int channelConfig;
    //是否立体声
    public boolean stereo;
    //比特率
    public int bitRate;
    /**
     * Rate used for capture; build() sets it to sampleRate when it was left at 0.
     */
    public int captureSampleRate;

    /**
     * Creates a config with default values
     */
    public static AudioConfig getDefault() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "fe0a4bea0f1878e3c3047b055d86dcb7", 4611686018427387904L)) {
            return (AudioConfig) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "fe0a4bea0f1878e3c3047b055d86dcb7");
        }
        // Returns a new instance on each call, with sampleRate 16000 and, through build(),
        // captureSampleRate 16000.
        return new Builder().build();
    }

    /**
     * Copies the fields one by one; when called directly rather than through build(), a
     * captureSampleRate of 0 stays 0.
     */
    public AudioConfig(final Builder builder) {
        Object[] params = {builder};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "030e70c7d764bc4322f02381564eab76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "030e70c7d764bc4322f02381564eab76");
            return;
        }
        this.sampleRate = Builder.getSampleRate(builder);
        this.stereo = Builder.isStereo(builder);
        this.channelConfig = Builder.getChannelConfig(builder);
        this.bitRate = Builder.getBitRate(builder);
        this.audioSource = Builder.getAudioSource(builder);
        this.captureSampleRate = Builder.getCaptureSampleRate(builder);
    }

    /**
     * Mutable, chainable collector for AudioConfig fields, with its own quickRedirect separate
     * from the outer class's.
     */
    public static final class Builder {
        public static ChangeQuickRedirect quickRedirect;

        //采样率
        int sampleRate;
        //是否立体声
        boolean stereo;
        //声道配置
        public int channelConfig;
        //比特率
        public int bitRate;
        public int audioSource;
        /**
         * The constructor leaves this at 0, which build() reads as "use sampleRate".
         */
        int captureSampleRate;

        /**
         * Seeds every field from the DEFAULT_ constants except captureSampleRate.
         */
        public Builder() {
            Object[] params = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "6f565649c314de42be1ea30d6b225041", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "6f565649c314de42be1ea30d6b225041");
                return;
            }
            this.sampleRate = AudioConfig.DEFAULT_SAMPLE_RATE;
            this.channelConfig = AudioConfig.DEFAULT_CHANNEL_CONFIG;
            this.stereo = AudioConfig.DEFAULT_STEREO;
            this.bitRate = AudioConfig.DEFAULT_BIT_RATE;
            this.audioSource = AudioConfig.DEFAULT_AUDIO_SOURCE;
        }

        /**
         * These static accessors are how the AudioConfig constructor reads the builder, including
         * its package-private fields.
         */
        public static int getSampleRate(Builder builder) {
            return builder.sampleRate;
        }

        public static boolean isStereo(Builder builder) {
            return builder.stereo;
        }

        public static int getChannelConfig(Builder builder) {
            return builder.channelConfig;
        }

        public static int getBitRate(Builder builder) {
            return builder.bitRate;
        }

        public static int getAudioSource(Builder builder) {
            return builder.audioSource;
        }

        public static int getCaptureSampleRate(Builder builder) {
            return builder.captureSampleRate;
        }

        /**
         * Each setter stores its argument unchecked and returns this for chaining; stereo and
         * channelConfig are stored independently, and neither is derived from the other.
         */
        public final Builder setSampleRate(final int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public final Builder setStereo(final boolean stereo) {
            this.stereo = stereo;
            return this;
        }

        public final Builder setChannelConfig(final int channelConfig) {
            this.channelConfig = channelConfig;
            return this;
        }

        public final Builder setBitRate(final int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public final Builder setAudioSource(final int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public final Builder setCaptureSampleRate(final int captureSampleRate) {
            this.captureSampleRate = captureSampleRate;
            return this;
        }

        /**
         * Example: setSampleRate(48000) alone builds a config that captures at 48000, while
         * setCaptureSampleRate(44100) keeps 44100.
         */
        public final AudioConfig build() {
            Object[] params = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "aacc0f0dc97d3ba3d2f0da03cd79bc48", 4611686018427387904L)) {
                return (AudioConfig) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "aacc0f0dc97d3ba3d2f0da03cd79bc48");
            }
            // capture rate defaults to the output sample rate
            if (this.captureSampleRate == 0) {
                // The resolved rate is written back into the builder, so a later setSampleRate on
                // the same builder no longer changes the capture rate of the next build.
                this.captureSampleRate = this.sampleRate;
            }

            return new AudioConfig(this);
        }
    }

    /**
     * Returns an empty string unless RtmpLog.isDebug() is true, so logging this config with debug
     * off prints nothing.
     */
    @Override
    public String toString() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e9972592d57499e3d6397b2731567ac7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e9972592d57499e3d6397b2731567ac7");
        }
        return RtmpLog.isDebug() ? " rate:" + sampleRate + " bitChannel:" + channelConfig + " stereo:" + stereo + " bitRate:" + bitRate + " source:" + audioSource + " captureSampleRate:" + captureSampleRate : "";
    }
}
