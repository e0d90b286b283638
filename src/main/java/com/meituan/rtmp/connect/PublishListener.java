/*
 * Publishing side: connection state, start by URL, and two ways to send bytes.
 */
package com.meituan.rtmp.connect;

public interface PublishListener {

    boolean isConnected();

    void start(String url);

    boolean writeBytes(byte[] data, int length, long timestamp);

    boolean offerBytes(byte[] data, int length, long timestamp);

    void onPublishStart();
}
