/*
 * Packet hand-off contract: producers call put, a consumer calls take, and shutdown ends
 * buffering.
 */
package com.meituan.rtmp.queue;

import com.meituan.rtmp.MediaPacket;

public interface FrameQueue {
    void put(MediaPacket mediaPacket);

    void shutdown();

    MediaPacket take() throws InterruptedException;
}
