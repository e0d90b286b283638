package com.meituan.rtmp.connect;

/**
 * Retry controller callbacks: a retry issued, retries exhausted, retry state reset.
 */
public interface ConnectListener2 {

    void onAck(int retryCount);

    void onRetryFailed(int code);

    void onClosed();
}
