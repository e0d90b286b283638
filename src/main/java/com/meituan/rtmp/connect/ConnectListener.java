package com.meituan.rtmp.connect;

/**
 * Adds chunk size, bandwidth and close events to network-state callbacks.
 */
public interface ConnectListener extends NetworkStateListener {

    void onChunkSize(int packetSize);

    void onBandwidth(int bandwidthLimit);

    void onClose();
}
