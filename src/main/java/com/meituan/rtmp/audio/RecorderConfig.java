package com.meituan.rtmp.audio;

/**
 * Recorder settings taken from the voice config when publishing starts (AudioRecord source,
 * channel mask, encoding and buffer size); 0 means the recorder keeps its own value.
 */
public final class RecorderConfig {
    public int source;
    public int channel;
    public int format;
    public int bufferSize;
    public boolean supportMix;
}
