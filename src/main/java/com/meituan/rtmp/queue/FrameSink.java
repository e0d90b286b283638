/*
 * Packet destination; FrameReadThread consults isFull before each take and offer.
 */
package com.meituan.rtmp.queue;

import com.meituan.rtmp.MediaPacket;

public interface FrameSink {
    boolean isFull();

    boolean offer(MediaPacket mediaPacket);
}
