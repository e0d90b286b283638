/*
 * Receives a frame queue's load, and its frames with a code before they are dropped.
 */
package com.meituan.rtmp.queue;

import com.meituan.rtmp.MediaPacket;

import java.util.concurrent.BlockingQueue;

public interface QueueListener {
    void onLoadChanged(double load);

    void onOverflow(int code, BlockingQueue<MediaPacket> blockingQueue);
}
