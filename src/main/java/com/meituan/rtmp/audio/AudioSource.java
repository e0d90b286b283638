/*
 * Contract for a PCM capture backend that AudioRecorder configures, starts and stops, and whose
 * reported rate and buffer size decide how the recorder resamples and sizes dispatch.
 */
package com.meituan.rtmp.audio;

import com.meituan.rtmp.focus.FocusAvailability;

public interface AudioSource {

    int getBufferSize();

    void configure(int captureSampleRate, boolean stereo, int channels, int frameDurationMs);

    int getFrameSize();

    int getSampleRate();

    int getChannelCount();

    boolean isRecording();

    boolean startRecording();

    void stopRecording();

    void applyConfig(AudioConfig2 config);

    void setConfig(RecorderConfig config);

    int getAudioSessionId();

    int getAudioResource();

    void setFocusListener(FocusAvailability listener);

    boolean setRecordState(int state);
}
