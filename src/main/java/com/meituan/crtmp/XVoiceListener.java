package com.meituan.crtmp;

import com.meituan.rtmp.StatusListener;
import com.meituan.rtmp.connect.NetworkStateListener;

/**
 * Combines the network-state and status callbacks with the voice session's start, stop, error and
 * result events.
 */
public interface XVoiceListener extends NetworkStateListener, StatusListener {
    void onStart2();

    void onStop2();

    void onError(int errCode);

    /**
     * Receives the result as a JSON string.
     */
    void onResult(String json);
}
