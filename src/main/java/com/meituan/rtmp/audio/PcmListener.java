/*
 * Callback through which a capture source hands each raw PCM block onward.
 */
package com.meituan.rtmp.audio;

/**
 * 音频pcm接口
 */
public interface PcmListener {
    void onPcmData(PcmData data);
}
