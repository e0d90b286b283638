package com.meituan.rtmp.connect;

/**
 * Sink for commands and for media data stamped with a timestamp.
 */
public interface PublishListener {

    boolean isConnected();

    void writeCommand(String data);

    boolean writeData(byte[] data, int offset, long timestamp);

    boolean writeVideo(byte[] data, int offset, long timestamp);

    void flush();
}
