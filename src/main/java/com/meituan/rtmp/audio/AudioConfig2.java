/*
 * Holds capture options (channel count, sample rate and three voice-processing switches) that
 * AudioRecorder.configure hands to AudioSource.applyConfig.
 */
package com.meituan.rtmp.audio;

import com.meituan.robust.ChangeQuickRedirect;

public final class AudioConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int channelCount;
    public int sampleRate;
    public boolean noiseSuppress;
    public boolean echoCancel;
    public boolean autoGainControl;
}
