package com.meituan.rtmp.connect;

/**
 * Events that an RtmpConnection reports to its owner while it connects, publishes and closes.
 */
public interface ConnectCallback {
    void onUrlInvalid();
    void onConnected();
    void onFailure(int code, String message);
    void onWarning(String message);
    void onStateChange(boolean connected);
    void onInfo(String message);
    void onStartReport();
    void onStreamTypeInvalid2();
    void onStatus(boolean success, String code);
    void onStreamEnd();
    void onStreamClosed();
    void onPublishFailure(int code, String message);
    void onException(int code, Throwable throwable);
    void onSocketStreamEnd();
}
