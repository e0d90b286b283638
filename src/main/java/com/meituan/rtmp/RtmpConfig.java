package com.meituan.rtmp;

/**
 * Settings handed from the voice config to the recorder, the audio cache and the focus
 * controllers when publishing starts.
 */
public class RtmpConfig {
    // recorder
    public int recorderSource;
    public int recorderChannel;
    public int recorderFormat;
    public int recorderBufferSize;
    public boolean supportMix;
    public boolean usePcmRecorder;
    public int sampleRate;
    public int channelCount;
    public boolean echoCancel;
    public boolean noiseSuppress;
    public boolean autoGainControl;
    public int limit;
    /** Seconds of audio kept in the local cache. */
    public int cacheDuration;

    // focus
    public boolean enableFocusControl;
    public boolean requestFocus;
    public boolean checkFocusOnStart;
    public int focusCheckInterval;
    public int focusCheckCount;
    public boolean pauseOnLoss;
    public boolean pauseBackground;
    public int pauseLossTransientCheckTime;
    public boolean pauseSilentFrame;
    public boolean supportSilentConsciousness;
    public int micMaxDowngradeCount;
    public int micRegainDelaySeconds;

    // focus policy
    public int policyCode;
    public int minDuration;
    public int maxInterval;
    public int gapTime;
    public int thresholdSeconds;
    public boolean silenced;
    public boolean trackSilence;
}
