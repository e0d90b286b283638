/*
 * Receives AAC encoder output: each encoded packet with its BufferInfo, and output format changes.
 */
package com.meituan.rtmp.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * AAC 编码数据接口
 */
public interface EncodeListener {
    void onEncodedData(ByteBuffer data, MediaCodec.BufferInfo bufferInfo);

    void onOutputFormatChanged(MediaFormat format);
}
