// Stand-in for the Tencent map SDK class com.tencent.tencentmap.net.NetResponse (not served by any registry).
package com.tencent.tencentmap.net;

/** What a request brought back: the HTTP status, the body, or the exception that ended it. */
public class NetResponse {

    public int statusCode;
    public byte[] data;
    public Exception exception;
}
