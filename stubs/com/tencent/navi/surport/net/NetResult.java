// Stand-in for the Tencent navi support class com.tencent.navi.surport.net.NetResult (not served by any registry).
package com.tencent.navi.surport.net;

/** Outcome of one request: the HTTP status (or -1 when none came back) and the body as text. */
public class NetResult {

    final int statusCode;
    final String data;
    final Exception exception;

    NetResult(int statusCode, String data, Exception exception) {
        this.statusCode = statusCode;
        this.data = data;
        this.exception = exception;
    }

    public boolean success() {
        return exception == null && statusCode >= 200 && statusCode < 300;
    }

    public String getData() {
        return data;
    }
}
