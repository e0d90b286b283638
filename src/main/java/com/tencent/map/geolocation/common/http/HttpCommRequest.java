package com.tencent.map.geolocation.common.http;

/** One POST queued on HttpCommRequestSender: what it is (for the log), its body, where it goes and who hears back. */
public class HttpCommRequest {
    public final String mDesc;
    public final byte[] mDataBytes;
    public final String mUrl;
    public final HttpCommCallback mCallback;

    public HttpCommRequest(String desc, byte[] dataBytes, String url, HttpCommCallback callback) {
        this.mDesc = desc;
        this.mDataBytes = dataBytes;
        this.mUrl = url;
        this.mCallback = callback;
    }
}
