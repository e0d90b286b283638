/*
 * Events from the packet reader thread: decoded packets, end, I/O failures, errors.
 */
package com.meituan.rtmp.connect;

import com.meituan.rtmp.packets.RtmpPacket;

public interface RtmpCallback {

    void onStart();

    void onPacket(RtmpPacket rtmpPacket);

    void onMessage(String message);

    void onError(Throwable throwable);
}
