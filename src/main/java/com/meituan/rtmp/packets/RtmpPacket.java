package com.meituan.rtmp.packets;

/**
 * One complete RTMP message read from the server: type id, message stream id, timestamp and body.
 */
public final class RtmpPacket {
    public final int type;
    public final int streamId;
    public final long timestamp;
    public final byte[] payload;

    public RtmpPacket(int type, int streamId, long timestamp, byte[] payload) {
        this.type = type;
        this.streamId = streamId;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
