package com.meituan.rtmp.connect;

/**
 * Control-message callbacks, separate from ConnectListener, which does not extend this.
 */
public interface ConnectListener2 {

    void onWindowSize(int windowSize);

    void onPeerBandwidth(int peerBandwidth);

    void onPing();
}
