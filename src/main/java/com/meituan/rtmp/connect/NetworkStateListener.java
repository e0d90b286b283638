/*
 * Callbacks for publish errors, the RTMP URL and disconnection.
 */
package com.meituan.rtmp.connect;

public interface NetworkStateListener {

    void onPublishError(int code, String message);

    void onRtmpUrl(String url);

    void onDisconnected();
}
