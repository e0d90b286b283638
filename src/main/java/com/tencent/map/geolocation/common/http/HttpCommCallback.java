package com.tencent.map.geolocation.common.http;

/** Result of one posted request: the response body, or why it failed. */
public interface HttpCommCallback {
    void onSuccess(byte[] response);

    void onFail(String reason);
}
