package com.meituan.rtmp.connect;

/**
 * Status callbacks that ConnectListener inherits along with its own events.
 */
public interface NetworkStateListener {

    void onStatusCode(int statusCode, String data);

    void onStatus(String status);

    void onStreamEnd();
}
