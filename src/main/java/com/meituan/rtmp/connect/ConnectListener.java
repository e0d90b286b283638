package com.meituan.rtmp.connect;

/**
 * Connection progress reported to the publisher: url, connected, closed, errors and final retry failure.
 */
public interface ConnectListener extends NetworkStateListener {

    void onIgnoredEvent(int event);

    void onRetryMaxTimesFail(int code);

    void onReconnecting();
}
