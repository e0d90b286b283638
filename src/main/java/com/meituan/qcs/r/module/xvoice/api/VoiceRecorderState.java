/*
 * Read-only view of a voice recorder: its audio settings, timing, and whether it is recording or
 * uploading.
 */
package com.meituan.qcs.r.module.xvoice.api;

import android.support.annotation.NonNull;

import com.meituan.rtmp.audio.AudioConfig;

public interface VoiceRecorderState {
    @NonNull
    AudioConfig getAudioConfig();

    long getDuration();

    long getStartTime();

    boolean isRecording();

    boolean isUploading();
}
