package com.meituan.crtmp;

import com.meituan.rtmp.StatusListener;

/**
 * Combines the publisher's status callbacks with the voice session's recording, permission and
 * connection events.
 */
public interface XVoiceListener extends StatusListener {
    void onStart2();

    void onStop2();

    void onError(int errCode);

    void onRecordPermissionDeny(String msg);

    /**
     * The stream started publishing to the given url.
     */
    void onRtmpBegin(String url);

    void onConnectSuccess();

    void onConnectFailed(int code, String msg);
}
