// Stands in for the IM SDK network layer's result type (com.sankuai.xm.network.NetResult): a finished HTTP exchange.
package com.sankuai.xm.network;

import java.util.Map;

public class NetResult {
    public final int statusCode;
    public final String body;
    public final Map<String, String> headers;
    /** The channel the answer came through (8: https, 0: http, else the long connection's flags). */
    public final int networkFlags;

    public NetResult(int statusCode, String body, Map<String, String> headers, int networkFlags) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.networkFlags = networkFlags;
    }
}
